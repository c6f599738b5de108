package app.browser;

import android.os.CountDownTimer;
import android.widget.TextView;

class SkipCountDownTimer extends CountDownTimer {
    final WebBrowserActivity outer;

    SkipCountDownTimer(WebBrowserActivity webBrowserActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = webBrowserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView = this.outer.countDownText;
        textView.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    public void onFinish() {
        this.outer.jump();
    }
}
