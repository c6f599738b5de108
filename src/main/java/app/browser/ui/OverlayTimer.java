/*
 * A countdown whose ticks do nothing; when it finishes, the chrome client's rotate button, if one
 * exists, is set to GONE, so it also gives up its layout space.
 */
package app.browser.ui;

import android.os.CountDownTimer;
import android.view.View;

/** Hides the rotate button when its time is over. */
class OverlayTimer extends CountDownTimer {
    final BrowserChromeClient chromeClient;

    OverlayTimer(BrowserChromeClient chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (chromeClient.rotateButton != null) {
            chromeClient.rotateButton.setVisibility(View.GONE);
        }
    }
}
