package app.browser;

import android.view.View;

class SkipAdClickListener implements View.OnClickListener {

    final WebBrowserActivity browser;

    final boolean forceSkip;

    SkipAdClickListener(WebBrowserActivity paramWebBrowserActivity, boolean paramBoolean) {
        browser = paramWebBrowserActivity;
        forceSkip = paramBoolean;
    }

    @Override
    public void onClick(View paramView) {
        if (AppState.consentRequired && !forceSkip)
            return;
        browser.lawFrame.setVisibility(8);
        browser.jump();
    }
}
