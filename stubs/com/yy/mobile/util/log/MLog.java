// Stand-in for the host's logger: writes to Android's log.
package com.yy.mobile.util.log;

import android.util.Log;

public class MLog {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
