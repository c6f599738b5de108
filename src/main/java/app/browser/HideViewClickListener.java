package app.browser;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final WebBrowserActivity outer;

    HideViewClickListener(WebBrowserActivity webBrowserActivity) {
        this.outer = webBrowserActivity;
    }

    @Override
    public void onClick(View view) {
        this.outer.websiteFrame.setVisibility(View.GONE);
    }
}
