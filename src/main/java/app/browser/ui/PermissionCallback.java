/*
 * Receives the outcome of the system permission request started by
 * BrowserChromeClient.requestPermissions, and shows a decoded toast message only when the
 * permission was refused.
 */
package app.browser.ui;

import textcodec.StringDecoder;

import app.ads.ResultCallback;
import app.ads.ToastUtils;

class PermissionCallback implements ResultCallback {
    final BrowserChromeClient chromeClient;

    PermissionCallback(BrowserChromeClient browserChromeClient) {
        this.chromeClient = browserChromeClient;
    }

    @Override
    public void callBack(Boolean result) {
        if (!result) {
            ToastUtils.showToast(this.chromeClient.browserPage.context, StringDecoder.decode(""));
        }
    }
}
