/*
 * Sits in front of the web view helper's client: each callback is passed on to it, with URL
 * filtering before loading and navigation-state updates after each page.
 */
package app.browser;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** Loads in place what the browser may load, through the controller's own client; hands the rest to other apps. */
class BrowserWebViewClient extends WebViewClient {
    final WebBrowserActivity browser;

    BrowserWebViewClient(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (browser.urlCanLoad(url)) {
            return browser.webViewHelper.webViewClient.shouldOverrideUrlLoading(view, url);
        }
        browser.startThirdpartyApp(url);
        // Returning true stops the web view from loading a URL it may not load.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        browser.webViewHelper.webViewClient.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        browser.webViewHelper.webViewClient.onPageFinished(view, url);
        // Marked loaded after the delegate has run, then the navigation buttons are refreshed from
        // the view.
        browser.isPageLoaded = true;
        browser.updateNavigationButtons(view);
    }
}
