/*
 * Asks the user to confirm a download before it starts and picks the prompt by connection type.
 * The browser's permission check must pass first. On Wi-Fi the prompt names the file taken from
 * the URL, and confirming goes to WifiDownloadConfirmListener. On any other available network the
 * prompt uses fixed resource text, and confirming goes to DownloadConfirmListener. Both cancel
 * buttons only dismiss, and with no network nothing is shown.
 */
package app.browser;

import android.content.Context;

import app.ads.AppUtils;
import app.ads.NetworkState;

class NetworkPromptTask implements Runnable {
    final WebBrowserActivity browser;
    final Context context;
    final String url;

    NetworkPromptTask(WebBrowserActivity browser, Context context, String url) {
        this.browser = browser;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        // Without the permission the task ends silently and no prompt appears.
        if (!this.browser.checkPermission()) {
            return;
        }
        // Wi-Fi is tested first, so the else-if branch is reached only when Wi-Fi is unavailable.
        if (NetworkState.isWifiAvailable(this.context)) {
            String localName = AppUtils.getLocalName(this.url);
            MessageDialog messageDialog = new MessageDialog(this.context, true);
            messageDialog.setTitleEx(this.browser.getString(R.string.wifi_prompt_title));
            // setCancelable(false) overrides the true passed to the constructor, so neither Back
            // nor an outside touch closes the prompt; the user must press a button.
            messageDialog.setCancelable(false);
            // The format resource receives the name returned by AppUtils.getLocalName as its
            // argument.
            messageDialog.setMessageEx(String.format(this.context.getString(R.string.wifi_prompt_message), localName)).setPositiveButton(this.context.getString(R.string.confirm), new WifiDownloadConfirmListener(this)).setNegativeButton(this.context.getString(R.string.cancel), new NetworkCancelListener(this)).show();
        } else if (NetworkState.isNetworkAvailable(this.context)) {
            // Failures while building or showing this prompt are swallowed, so the download is
            // then simply not offered.
            try {
                MessageDialog messageDialog = new MessageDialog(this.context, true);
                messageDialog.setCancelable(false);
                messageDialog.setTitleEx(R.string.network_prompt_title);
                messageDialog.setMessageEx(R.string.network_prompt_message).setPositiveButton(this.context.getString(R.string.confirm), new DownloadConfirmListener(this)).setNegativeButton(this.context.getString(R.string.cancel), new NetworkCancelListener(this)).show();
            } catch (Exception e) {
            }
        }
    }
}
