/*
 * A tap flips the requested orientation of the chrome client's page activity between landscape and
 * portrait; browserPage.context must be an Activity.
 */
package app.browser.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

/** The rotate button over a fullscreen video: each tap turns the screen. */
class RotateClickListener implements View.OnClickListener {
    final BrowserChromeClient chromeClient;

    RotateClickListener(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) chromeClient.browserPage.context;
        // Any value other than landscape, such as unspecified, goes to landscape first, and the
        // next tap gives portrait.
        activity.setRequestedOrientation(
                activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
