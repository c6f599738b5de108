package app.browser.util;

import android.content.Context;

public class BrowserSettings {
    /** Preference keys of the web view's text zoom and of the no-picture mode. */
    public static final String TEXT_SIZE_KEY = "text_size";
    public static final String NO_PICTURE_MODE_KEY = "no_picture_mode";
    /** 0: always load images, 1: only on Wi-Fi, else never. */
    public static int IMAGE_LOAD_MODE = 0;
    public static boolean debugMode = false;

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
