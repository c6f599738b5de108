package app.browser;

import android.view.View;
import android.widget.Toast;

/** Disagree: the app can't go on without the consent. */
class ToastClickListener implements View.OnClickListener {
    final WebBrowserActivity browser;

    ToastClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(browser, R.string.consent, Toast.LENGTH_SHORT).show();
    }
}
