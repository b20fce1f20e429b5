package com.valmerix.util;

import android.util.Log;

/**
 * Debug log lines of the app, under the caller's tag.
 */
public class Logger {

    private Logger() {
    }

    /**
     * A null message is logged as "null" (android.util.Log refuses null).
     */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
