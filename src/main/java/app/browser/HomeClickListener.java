/*
 * Home button handler: loads the browser's home URL in the web view, then requests a random ad for
 * the activity.
 */
package app.browser;

import android.view.View;

import app.ads.AdManager;

class HomeClickListener implements View.OnClickListener {
    final WebBrowserActivity browser;

    HomeClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        // When webView is null only the navigation is skipped; the ad call below still runs.
        if (this.browser.webView != null) {
            this.browser.webView.loadUrl(this.browser.homeUrl);
        }
        AdManager.addRandomAd(this.browser.activity);
    }
}
