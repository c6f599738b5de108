package app.browser;

import android.view.View;

import textcodec.StringDecoder;

class LawPageClickListener implements View.OnClickListener {

    final WebBrowserActivity browser;

    LawPageClickListener(WebBrowserActivity paramWebBrowserActivity) {
        browser = paramWebBrowserActivity;
    }

    @Override
    public void onClick(View paramView) {
        browser.websiteFrame.setVisibility(0);
        browser.lawWebView.loadUrl(StringDecoder.decode(""));
    }
}
