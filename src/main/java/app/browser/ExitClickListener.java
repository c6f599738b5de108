/*
 * Click handler that forwards the press to the browser activity's exit method.
 */
package app.browser;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final WebBrowserActivity browser;

    ExitClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.exit();
    }
}
