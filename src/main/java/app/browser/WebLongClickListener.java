package app.browser;

import android.view.View;

/** Anti-copy: swallows long presses in the page. */
class WebLongClickListener implements View.OnLongClickListener {
    final WebBrowserActivity browser;

    WebLongClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
