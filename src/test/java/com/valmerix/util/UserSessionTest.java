/*
 * Checks under Robolectric that UserSession reports no user (null data, id 0) while its store is
 * empty, then reads back the token and user JSON written straight into the "user_session"
 * preferences.
 */
package com.valmerix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valmerix.datamodels.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void readsTheSessionThatSignInStored() {
        Context context = RuntimeEnvironment.getApplication();
        UserSession session = new UserSession(context);
        assertNull(session.getUserData());
        assertEquals(0, session.getUserId());

        // commit() writes synchronously, so the values are stored before the asserts; since the
        // session was built before this write, they pass only if its getters read the store when
        // called.
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putString("token", "tok-42")
                .putString("user_data", "{\"userId\":42,\"name\":\"Asha\",\"mobileVerified\":true}")
                .commit();

        assertEquals("tok-42", session.getToken());
        UserData user = session.getUserData();
        assertEquals("Asha", user.getName());
        assertTrue(user.isMobileVerified());
        assertEquals(42, session.getUserId());
    }
}
