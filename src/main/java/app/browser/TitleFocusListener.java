package app.browser;

import android.view.View;

/** The address bar shows the page's URL while it is being edited. */
class TitleFocusListener implements View.OnFocusChangeListener {
    final WebBrowserActivity browser;

    TitleFocusListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && browser.webView != null && browser.webView.getUrl() != null) {
            browser.searchEdit.setText(browser.webView.getUrl());
            browser.searchEdit.selectAll();
        }
    }
}
