/*
 * Writes each action code to the debug log under the tag ActionLogger.
 */
package com.google.ads;

import android.util.Log;

/**
 * Logs the action codes that the screens pass: 1 on a tap, 3 when the help dialog shows.
 */
public final class ActionLogger {
    public static void log(int action) {
        Log.d("ActionLogger", "action " + action);
    }
}
