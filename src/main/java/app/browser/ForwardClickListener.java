/*
 * Moves the browser's web view one page forward and then refreshes its navigation buttons; when
 * the web view is null or has no forward history, a click does nothing.
 */
package app.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final WebBrowserActivity browser;

    ForwardClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        if (browser.webView != null && browser.webView.canGoForward()) {
            browser.webView.goForward();
            browser.updateNavigationButtons(browser.webView);
        }
    }
}
