/*
 * Click handler for the icon in BrowserView's layout. It reloads the view's web view and does
 * nothing while that is null.
 */
package app.browser.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final BrowserView browserView;

    ReloadClickListener(BrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onClick(View v) {
        if (browserView.webView != null) {
            browserView.webView.reload();
        }
    }
}
