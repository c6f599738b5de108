package app.browser;

import android.view.View;

import app.ads.AdManager;

class HomeClickListener implements View.OnClickListener {
    final WebBrowserActivity outer;

    HomeClickListener(WebBrowserActivity webBrowserActivity) {
        this.outer = webBrowserActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.outer.webView != null) {
            this.outer.webView.loadUrl(this.outer.homeUrl);
        }
        AdManager.addRandomAd(this.outer.activity);
    }
}
