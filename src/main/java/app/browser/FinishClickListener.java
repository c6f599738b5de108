/*
 * Dialog button handler that finishes the browser activity whatever the which index is, which
 * closes the whole browser screen.
 */
package app.browser;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

    final WebBrowserActivity browser;

    FinishClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.finish();
    }
}
