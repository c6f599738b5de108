/*
 * Loads the search box text as a URL on the down action of Enter. Returning false leaves the key
 * event unconsumed, so other handlers still receive it.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {

    final WebBrowserActivity browser;

    EnterKeyListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
            browser.loadUrl(browser.searchEdit.getText().toString());
        return false;
    }
}
