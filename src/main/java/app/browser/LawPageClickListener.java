/*
 * Makes the website frame visible and loads the decoded string into the law web view. The frame
 * must be shown for that page to be seen.
 */
package app.browser;

import android.view.View;

import textcodec.StringDecoder;

class LawPageClickListener implements View.OnClickListener {

    final WebBrowserActivity browser;

    LawPageClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.websiteFrame.setVisibility(View.VISIBLE);
        browser.lawWebView.loadUrl(StringDecoder.decode(""));
    }
}
