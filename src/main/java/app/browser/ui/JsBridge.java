package app.browser.ui;

import android.webkit.JavascriptInterface;

/** The page's bridge: a page hands a file to the app as base64. */
class JsBridge {
    final BrowserController controller;

    JsBridge(BrowserController controller) {
        this.controller = controller;
    }

    @JavascriptInterface
    public void base64ToFile(String fileName, String fileBody) {
        BrowserController.base64ToFile(controller.context, fileName, fileBody);
    }
}
