// Stand-in for the ByteDance/Pangle ad SDK, which no registry serves: only the members the app calls.
// It does no network: every load answers through the caller's listener with a blank placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;
    boolean shown;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return 0;
    }

    public void render() {
    }

    /** A popup ad: the stand-in records that it was shown. */
    public void showInteractionExpressAd(Activity activity) {
        shown = true;
    }
}
