package app.browser;

import android.view.View;

import textcodec.StringDecoder;

import app.ads.ConfigStore;

/** Agree: stores the consent where onCreate reads it and goes on to the home page. */
class ConsentClickListener implements View.OnClickListener {
    final WebBrowserActivity browser;

    ConsentClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        ConfigStore.setConfig(browser, StringDecoder.decode(""), StringDecoder.decode(""));
        browser.lawFrame.setVisibility(View.GONE);
        browser.jump();
    }
}
