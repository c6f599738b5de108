/*
 * Dialog button callback that closes the owning browser activity whichever button index was
 * pressed, ending that screen.
 */
package app.browser;

import android.content.DialogInterface;

class ActivityFinishListener implements DialogInterface.OnClickListener {
    final WebBrowserActivity browser;

    ActivityFinishListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.browser.finish();
    }
}
