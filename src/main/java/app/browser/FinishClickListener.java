package app.browser;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

    final WebBrowserActivity browser;

    FinishClickListener(WebBrowserActivity paramWebBrowserActivity) {
        browser = paramWebBrowserActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        browser.finish();
    }
}
