package app.browser;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {

    final WebBrowserActivity browser;

    EnterKeyListener(WebBrowserActivity paramWebBrowserActivity) {
        browser = paramWebBrowserActivity;
    }

    @Override
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
        if (paramInt == 66 && paramKeyEvent.getAction() == 0)
            browser.loadUrl(browser.searchEdit.getText().toString());
        return false;
    }
}
