/*
 * Countdown that shows the remaining whole seconds in the browser's countdown text and calls jump
 * when time runs out.
 */
package app.browser;

import android.os.CountDownTimer;

class SkipCountDownTimer extends CountDownTimer {
    final WebBrowserActivity browser;

    SkipCountDownTimer(WebBrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms shows 2.
        this.browser.countDownText.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        this.browser.jump();
    }
}
