/*
 * Click handler that hides the browser's website frame with GONE, so the frame also stops taking
 * layout space.
 */
package app.browser;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final WebBrowserActivity browser;

    HideViewClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        this.browser.websiteFrame.setVisibility(View.GONE);
    }
}
