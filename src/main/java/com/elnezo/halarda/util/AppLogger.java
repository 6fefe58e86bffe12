/*
 * Sends a message to logcat at debug level under the given tag.
 */
package com.elnezo.halarda.util;

import android.util.Log;

public class AppLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
