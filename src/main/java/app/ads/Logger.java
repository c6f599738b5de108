package app.ads;

import android.util.Log;

/**
 * Static logging wrapper over android.util.Log that writes only while the private enabled flag is
 * true; that flag defaults to false and nothing in this class assigns it. Calls that carry a
 * throwable log at error level, log without one logs at info, errorLog(tag, e) reuses the tag as
 * the message and skips a null throwable, and e() always uses the fixed tag spn.
 */
public class Logger {

    private static boolean enabled;

    public static void log(String tag, String message) {
        log(tag, message, null);
    }

    public static void log(String tag, String message, Throwable e) {
        if (enabled) {
            if (e != null) {
                Log.e(tag, message, e);
            } else {
                Log.i(tag, message);
            }
        }
    }

    public static void errorLog(String tag, String message) {
        errorLog(tag, message, null);
    }

    public static void errorLog(String tag, String message, Throwable e) {
        if (enabled) {
            if (e != null) {
                Log.e(tag, message, e);
            } else {
                Log.e(tag, message);
            }
        }
    }

    public static void errorLog(String tag, Throwable e) {
        if (enabled && e != null) {
            Log.e(tag, tag, e);
        }
    }

    public static void e(String message) {
        if (enabled) {
            Log.e("spn", message);
        }
    }

    public static void e(Throwable e) {
        if (enabled) {
            Log.e("spn", "", e);
        }
    }
}
