package app.browser.ui;

/** Once the head is laid out, the web view slides by its height. */
class DimensionInitializer implements Runnable {
    final SlidingWebView webView;

    DimensionInitializer(SlidingWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.translateDistance = webView.headLayout.getHeight();
    }
}
