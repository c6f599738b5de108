/*
 * Message handler driving the browser. A message with what 1 runs init. A message with what 0,
 * once the page is loaded, loads a URL built from two decoded strings around the loadProgress
 * counter and then increments the counter. Any other value only reaches the base handler.
 */
package app.browser;

import android.os.Handler;
import android.os.Message;

import textcodec.StringDecoder;

class PollingHandler extends Handler {
    final WebBrowserActivity browser;

    PollingHandler(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            // message 1 triggers initialisation
            if (what == 1) {
                this.browser.init();
            }
        } else if (!this.browser.isPageLoaded) {
            // A what 0 message before the page is loaded returns here, skipping
            // super.handleMessage.
            return;
        } else {
            String url = StringDecoder.decode("") + Integer.toString(this.browser.loadProgress) + StringDecoder.decode("");
            if (this.browser.webView != null) {
                this.browser.webView.loadUrl(url);
            }
            this.browser.loadProgress++;
        }
        super.handleMessage(message);
    }
}
