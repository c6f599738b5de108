/*
 * Negative-button handler for JavaScript dialogs. Clicking it cancels the page's pending JsResult,
 * so the script sees the dialog as dismissed; a null result is ignored.
 */
package app.browser.ui;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class CancelListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult result;

    CancelListener(BrowserChromeClient browserChromeClient, JsResult jsResult) {
        this.chromeClient = browserChromeClient;
        this.result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.cancel();
        }
    }
}
