package app.browser;

import app.ads.ResultCallback;
import app.ads.ToastUtils;

/** Tells the user when Android has not granted a permission. */
class ToastCallback implements ResultCallback {
    final WebBrowserActivity browser;

    ToastCallback(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void callBack(Boolean isOk) {
        if (!isOk) {
            ToastUtils.showToast(browser, "The permission is not granted");
        }
    }
}
