package app.browser;

import android.os.Handler;

class ClipboardClearTask implements Runnable {

    final WebBrowserActivity browser;

    final Handler handler;

    ClipboardClearTask(WebBrowserActivity paramWebBrowserActivity, Handler paramHandler) {
        browser = paramWebBrowserActivity;
        handler = paramHandler;
    }

    @Override
    public void run() {
        browser.clearClipboard();
        handler.postDelayed(this, 2000L);
    }
}
