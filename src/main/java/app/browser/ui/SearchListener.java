/*
 * Click handler for the search bar. It passes the web view's current URL to showSearch, which puts
 * it into the activity's search field.
 */
package app.browser.ui;

import android.view.View;

class SearchListener implements View.OnClickListener {
    final BrowserView browserView;

    SearchListener(BrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onClick(View v) {
        browserView.showSearch(browserView.webView.getUrl());
    }
}
