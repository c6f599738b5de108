/*
 * Each tick shows the remaining whole seconds, formatted by the browser, in its ad text view; when
 * the countdown ends, a full-screen ad is shown.
 */
package app.browser;

import android.os.CountDownTimer;

import app.ads.AdManager;

/** Counts down to the next full-screen video ad. */
class VideoAdTimer extends CountDownTimer {
    final WebBrowserActivity browser;

    VideoAdTimer(WebBrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,900 ms left shows as 59 seconds.
        browser.adInfoText.setText(browser.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        AdManager.showFullAd(browser);
    }
}
