package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which Maven Central does
 * not serve. It offers the two calls the app makes and, instead of sending events to Firebase, keeps
 * them in memory in the order they were logged, so a run can print them.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Records the event as its name, followed by its parameters when there are any, for example
     * "share_click {source=Level Screen Link}".
     */
    public void logEvent(String name, Bundle params) {
        String event = name;
        if (params != null && !params.isEmpty()) {
            List<String> pairs = new ArrayList<>();
            for (String key : params.keySet())
                pairs.add(key + "=" + params.get(key));
            Collections.sort(pairs);
            event += " {" + TextUtils.join(", ", pairs) + "}";
        }
        loggedEvents.add(event);
    }

    /**
     * The events logged so far in this process, oldest first.
     */
    public List<String> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }
}
