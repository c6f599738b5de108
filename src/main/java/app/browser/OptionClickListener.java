package app.browser;

import android.content.DialogInterface;

class OptionClickListener implements DialogInterface.OnClickListener {

    final WebBrowserActivity browser;

    OptionClickListener(WebBrowserActivity paramWebBrowserActivity) {
        browser = paramWebBrowserActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        switch (paramInt) {
        default:
            return;

        case 0:
            browser.openImageCapture();
            return;

        case 1:
            browser.openFileChooseProcess();
            break;
        }
    }
}
