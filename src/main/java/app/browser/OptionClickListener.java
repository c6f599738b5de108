/*
 * Routes choices from an option list. Item 0 opens image capture, item 1 opens the file chooser,
 * and any other index does nothing.
 */
package app.browser;

import android.content.DialogInterface;

class OptionClickListener implements DialogInterface.OnClickListener {

    final WebBrowserActivity browser;

    OptionClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        default:
            return;

        case 0:
            browser.openImageCapture();
            return;

        case 1:
            browser.openFileChooseProcess();
            break;
        }
    }
}
