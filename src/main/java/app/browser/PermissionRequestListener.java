/*
 * A dialog button that asks Android for WebBrowserActivity.PERMISSIONS through PermissionUtils;
 * the ToastCallback shows a toast only when the result is false.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.PermissionUtils;

/** Asks Android for the download permissions. */
class PermissionRequestListener implements DialogInterface.OnClickListener {
    final WebBrowserActivity browser;

    PermissionRequestListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.requestPermissions(browser, new ToastCallback(browser), WebBrowserActivity.PERMISSIONS);
    }
}
