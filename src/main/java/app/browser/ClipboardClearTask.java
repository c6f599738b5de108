/*
 * Clears the browser's clipboard and then reposts itself on the same handler after 2000 ms, so
 * once posted it repeats until it is removed from that handler.
 */
package app.browser;

import android.os.Handler;

class ClipboardClearTask implements Runnable {

    final WebBrowserActivity browser;

    final Handler handler;

    ClipboardClearTask(WebBrowserActivity browser, Handler handler) {
        this.browser = browser;
        this.handler = handler;
    }

    @Override
    public void run() {
        browser.clearClipboard();
        handler.postDelayed(this, 2000L);
    }
}
