package app.browser;

import android.content.DialogInterface;

import app.ads.AdManager;

class RandomAdConfirmListener implements DialogInterface.OnClickListener {

    final WebBrowserActivity browser;

    RandomAdConfirmListener(WebBrowserActivity paramWebBrowserActivity) {
        browser = paramWebBrowserActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        AdManager.addRandomAd(true, browser.activity);
    }
}
