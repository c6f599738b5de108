/*
 * Each click is forwarded to the browser activity's openCamera; the clicked view is not looked at.
 */
package app.browser;

import android.view.View;

class QrCodeClickListener implements View.OnClickListener {
    final WebBrowserActivity browser;

    QrCodeClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.openCamera();
    }
}
