/*
 * Dialog button callback that only dismisses the dialog it belongs to; onClick does not touch the
 * stored browser reference.
 */
package app.browser;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final WebBrowserActivity browser;

    CancelDismissListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
