/*
 * Dialog button handler that confirms a pending JavaScript dialog result. It does nothing when the
 * result is null and never checks which button was pressed.
 */
package app.browser.ui;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient browserChromeClient;
    final JsResult result;

    JsConfirmClickListener(BrowserChromeClient browserChromeClient, JsResult result) {
        this.browserChromeClient = browserChromeClient;
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (result != null) {
            result.confirm();
        }
    }
}
