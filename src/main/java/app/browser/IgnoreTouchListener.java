package app.browser;

import android.view.MotionEvent;
import android.view.View;

class IgnoreTouchListener implements View.OnTouchListener {
    final WebBrowserActivity outer;

    IgnoreTouchListener(WebBrowserActivity webBrowserActivity) {
        this.outer = webBrowserActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
