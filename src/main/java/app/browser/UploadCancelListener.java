/*
 * Cancel handler that calls the browser's releaseUpload whenever the dialog it is attached to is
 * cancelled.
 */
package app.browser;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

    final WebBrowserActivity browser;

    UploadCancelListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        browser.releaseUpload();
    }
}
