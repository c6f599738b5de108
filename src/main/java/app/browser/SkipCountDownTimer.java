package app.browser;

import android.os.CountDownTimer;
import android.widget.TextView;

class SkipCountDownTimer extends CountDownTimer {
    final WebBrowserActivity browser;

    SkipCountDownTimer(WebBrowserActivity browser, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browser = browser;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView = this.browser.countDownText;
        textView.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        this.browser.jump();
    }
}
