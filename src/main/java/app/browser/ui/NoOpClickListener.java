/*
 * onClick has an empty body, so tapping this button adds no work to the dialog's own handling and
 * grants nothing.
 */
package app.browser.ui;

import android.content.DialogInterface;

/** Grants nothing; the dialog closes. */
class NoOpClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;

    NoOpClickListener(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
