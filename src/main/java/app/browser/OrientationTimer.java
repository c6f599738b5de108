/*
 * A countdown with empty ticks; when it finishes and the shared WebApplication.videoFullscreen
 * flag is still true, it requests portrait or landscape according to fullscreenVideoPortrait.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

/** Once a page's video has gone fullscreen, turns the screen as fullscreen video wants it. */
class OrientationTimer extends CountDownTimer {
    final WebBrowserActivity browser;

    OrientationTimer(WebBrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Read at the end, so a video that left fullscreen in the meantime leaves the orientation
        // unchanged.
        if (WebApplication.videoFullscreen) {
            browser.setRequestedOrientation(WebApplication.fullscreenVideoPortrait
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
