package app.browser;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final WebBrowserActivity browser;

    ExitClickListener(WebBrowserActivity paramWebBrowserActivity) {
        browser = paramWebBrowserActivity;
    }

    @Override
    public void onClick(View paramView) {
        browser.exit();
    }
}
