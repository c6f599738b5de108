/*
 * Loads one fixed URL into the browser's web view when run; webView must already be non-null by
 * then.
 */
package app.browser;

class UrlLoader implements Runnable {
    final WebBrowserActivity browser;
    final String url;

    UrlLoader(WebBrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void run() {
        browser.webView.loadUrl(url);
    }
}
