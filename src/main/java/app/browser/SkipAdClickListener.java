/*
 * Hides the law frame and continues through jump. When consent is required, only an instance built
 * with forceSkip true proceeds, and any other instance ignores the click.
 */
package app.browser;

import android.view.View;

class SkipAdClickListener implements View.OnClickListener {

    final WebBrowserActivity browser;

    final boolean forceSkip;

    SkipAdClickListener(WebBrowserActivity browser, boolean forceSkip) {
        this.browser = browser;
        this.forceSkip = forceSkip;
    }

    @Override
    public void onClick(View view) {
        if (AppState.consentRequired && !forceSkip)
            return;
        browser.lawFrame.setVisibility(View.GONE);
        browser.jump();
    }
}
