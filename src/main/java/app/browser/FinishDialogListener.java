/*
 * Dialog button callback that finishes the browser activity when clicked, regardless of which
 * button index the dialog reports.
 */
package app.browser;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final WebBrowserActivity browser;

    FinishDialogListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.browser.finish();
    }
}
