/*
 * Shows a confirmation dialog on the UI thread for a web page's permission request, listing the
 * current page host and each requested resource on its own line. Confirming asks for the matching
 * system permission and grants the page every requested resource. Refusing, or any failure while
 * building the dialog, denies the request.
 */
package app.browser.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.browser.MessageDialog;
import app.browser.R;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

import java.net.URL;

class PermissionRequestRunnable implements Runnable {
    final BrowserChromeClient chromeClient;
    final PermissionRequest request;

    PermissionRequestRunnable(BrowserChromeClient browserChromeClient, PermissionRequest permissionRequest) {
        this.chromeClient = browserChromeClient;
        this.request = permissionRequest;
    }

    @Override
    public void run() {
        final String[] resources = this.request.getResources();
        final PermissionRequest permissionRequest = this.request;
        String host = "";
        // A null or malformed URL leaves host empty, so the message then starts with a blank line.
        try {
            host = new URL(this.chromeClient.browserPage.webView.getUrl()).getHost();
        } catch (Exception ignored) {
        }
        try {
            new MessageDialog(this.chromeClient.browserPage.context)
                    .setTitleEx(this.chromeClient.browserPage.context.getString(R.string.ajcfedacecp))
                    .setMessageEx(host + "\n" + TextUtils.join("\n", resources))
                    .setPositiveButton(this.chromeClient.browserPage.context.getString(R.string.cbbhhbdjecd), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The system request is only started here; grant follows immediately
                            // and does not wait for PermissionCallback's result.
                            chromeClient.requestPermissions(resources);
                            permissionRequest.grant(resources);
                        }
                    })
                    .setNegativeButton(this.chromeClient.browserPage.context.getString(R.string.cdibbcdbeab), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionRequest.deny();
                        }
                    })
                    .show();
        } catch (Exception e) {
            permissionRequest.deny();
        }
    }
}
