/*
 * Reloads the current page when the web view exists and then, whether or not it does, calls
 * AdManager.addRandomAd with true and the browser's activity.
 */
package app.browser;

import android.view.View;

import app.ads.AdManager;

class ReloadAdClickListener implements View.OnClickListener {
    final WebBrowserActivity browser;

    ReloadAdClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        if (browser.webView != null) {
            browser.webView.reload();
        }
        AdManager.addRandomAd(true, browser.activity);
    }
}
