package app.browser;

import android.content.DialogInterface;

class UploadCancelListener implements DialogInterface.OnCancelListener {

    final WebBrowserActivity browser;

    UploadCancelListener(WebBrowserActivity paramWebBrowserActivity) {
        browser = paramWebBrowserActivity;
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface) {
        browser.releaseUpload();
    }
}
