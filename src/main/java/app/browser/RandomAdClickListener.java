package app.browser;

import android.content.DialogInterface;

import app.ads.AdManager;

class RandomAdClickListener implements DialogInterface.OnClickListener {

    final WebBrowserActivity browser;

    RandomAdClickListener(WebBrowserActivity paramWebBrowserActivity) {
        browser = paramWebBrowserActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        AdManager.addRandomAd(true, browser.activity);
    }
}
