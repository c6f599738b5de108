/*
 * The constructor adds a hidden view, as tall as the status bar and pinned to the top, to the
 * window's decor view; setStatusBarTintEnabled shows or hides it and setStatusBarTintColor paints
 * it.
 */
package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar on Android 4.4 with a view of the bar's height laid over the top of the window.
 */
public class StatusBarTint {
    private final View tintView;
    private final Activity activity;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        tintView.setBackgroundColor(color);
    }

    public void setStatusBarDarkMode(boolean dark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is changed and the other flags are kept; setting it asks
        // for dark status bar icons, so dark refers to the icons.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
