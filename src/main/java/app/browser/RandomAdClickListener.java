package app.browser;

import android.content.DialogInterface;

import app.ads.AdManager2;

class RandomAdClickListener implements DialogInterface.OnClickListener {

    final WebBrowserActivity browser;

    RandomAdClickListener(WebBrowserActivity paramWebBrowserActivity) {
        browser = paramWebBrowserActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        AdManager2.addRandomAd(true, browser.activity);
    }
}
