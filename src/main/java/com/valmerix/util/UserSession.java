package com.valmerix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valmerix.datamodels.UserData;

/**
 * The signed-in user as sign-in left it in the "user_session" preferences: the API token under
 * "token" and the user's UserData as JSON under "user_data". Both are absent when signed out.
 */
public class UserSession {
    private final SharedPreferences preferences;

    public UserSession(Context context) {
        preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return preferences.getString("token", null);
    }

    /**
     * Null when signed out.
     */
    public UserData getUserData() {
        String json = preferences.getString("user_data", null);
        return json == null ? null : new Gson().fromJson(json, UserData.class);
    }

    /**
     * 0 when signed out.
     */
    public int getUserId() {
        UserData userData = getUserData();
        return userData == null ? 0 : userData.getUserId();
    }
}
