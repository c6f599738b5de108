package app.browser;

import android.os.Handler;
import android.os.Message;

import textcodec.StringDecoder;

class PollingHandler extends Handler {
    final WebBrowserActivity outer;

    PollingHandler(WebBrowserActivity webBrowserActivity) {
        this.outer = webBrowserActivity;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            // message 1 triggers initialisation
            if (what == 1) {
                this.outer.init();
            }
        } else if (!this.outer.isPageLoaded) {
            return;
        } else {
            String url = StringDecoder.decode("") + Integer.toString(this.outer.loadProgress) + StringDecoder.decode("");
            if (this.outer.webView != null) {
                this.outer.webView.loadUrl(url);
            }
            this.outer.loadProgress++;
        }
        super.handleMessage(message);
    }
}
