/*
 * Writes log lines under the "spn" tag when the class level is at least the method's level. Debug
 * mode sets LEVEL_ERROR, the highest value, so every method logs; otherwise LEVEL_NONE silences
 * all of them, including errors.
 */
package app.ads;

import android.util.Log;

import app.browser.util.BrowserSettings;

public class SpnLogger {
    public static final int LEVEL_NONE = 0;
    private static final int LEVEL_VERBOSE = 1;
    private static final int LEVEL_DEBUG = 2;
    private static final int LEVEL_INFO = 3;
    private static final int LEVEL_WARN = 4;
    private static final int LEVEL_ERROR = 5;

    /**
     * Read once when the class initializes, so changing BrowserSettings.debugMode later has no
     * effect.
     */
    private static int level = BrowserSettings.debugMode ? LEVEL_ERROR : LEVEL_NONE;

    public static void v(String msg) {
        if (level >= LEVEL_VERBOSE) {
            Log.v("spn", msg);
        }
    }

    public static void d(String msg) {
        if (level >= LEVEL_DEBUG) {
            Log.d("spn", msg);
        }
    }

    public static void i(String msg) {
        if (level >= LEVEL_INFO) {
            Log.i("spn", msg);
        }
    }

    public static void w(String msg) {
        if (level >= LEVEL_WARN) {
            Log.w("spn", msg);
        }
    }

    public static void w(Throwable throwable) {
        if (level >= LEVEL_WARN) {
            Log.w("spn", "", throwable);
        }
    }

    /**
     * A null message drops the throwable as well and nothing is logged; e(String, Throwable)
     * behaves the same.
     */
    public static void w(String msg, Throwable throwable) {
        if (level >= LEVEL_WARN) {
            if (msg != null) {
                Log.w("spn", msg, throwable);
            }
        }
    }

    public static void e(String msg) {
        if (level >= LEVEL_ERROR) {
            Log.e("spn", msg);
        }
    }

    public static void e(Throwable throwable) {
        if (level >= LEVEL_ERROR) {
            Log.e("spn", "", throwable);
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (level >= LEVEL_ERROR) {
            if (msg != null) {
                Log.e("spn", msg, throwable);
            }
        }
    }
}
