/*
 * Dialog button handler that asks the ad manager to add a random ad for the browser activity with
 * the flag true. The button index is ignored.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.AdManager;

class RandomAdClickListener implements DialogInterface.OnClickListener {

    final WebBrowserActivity browser;

    RandomAdClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, browser.activity);
    }
}
