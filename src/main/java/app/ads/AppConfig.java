/*
 * Holds app-wide statics: a Handler bound to the main looper, so runInMainThread posts its task to
 * run later on the UI thread from any thread, and a Context that stays null until other code
 * assigns it.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppConfig {
    public static final int defaultTextSize = 100;
    /** Text zoom of the web view, in percent. */
    public static int textSize = defaultTextSize;
    public static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }

    public static Context getContext() {
        return context;
    }

    public static void runInMainThread(Runnable task) {
        handler.post(task);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, false, color);
    }
}
