/*
 * Moves the browser's web view one page back and then refreshes its navigation buttons; when the
 * web view is null or has no back history, a click does nothing.
 */
package app.browser;

import android.view.View;

class GoBackClickListener implements View.OnClickListener {
    final WebBrowserActivity browser;

    GoBackClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        if (browser.webView != null && browser.webView.canGoBack()) {
            browser.webView.goBack();
            browser.updateNavigationButtons(browser.webView);
        }
    }
}
