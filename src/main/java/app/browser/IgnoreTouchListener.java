/*
 * Touch listener that returns false for every event, so each touch continues to the view's normal
 * handling.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

class IgnoreTouchListener implements View.OnTouchListener {
    final WebBrowserActivity browser;

    IgnoreTouchListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
