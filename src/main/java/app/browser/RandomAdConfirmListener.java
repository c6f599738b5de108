/*
 * Confirm handler that makes the same ad manager call with true for the browser activity,
 * whichever button index was pressed.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.AdManager;

class RandomAdConfirmListener implements DialogInterface.OnClickListener {

    final WebBrowserActivity browser;

    RandomAdConfirmListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, browser.activity);
    }
}
