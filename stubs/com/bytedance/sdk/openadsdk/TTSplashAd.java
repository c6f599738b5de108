// Stand-in for the ByteDance/Pangle ad SDK, which no registry serves: only the members the app calls.
// It does no network: every load answers through the caller's listener with a blank placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    static final long SHOW_MILLIS = 3000;
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    /** The splash shows, then its time runs over. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        TTAdNative.MAIN.post(() -> listener.onAdShow(view, 0));
        TTAdNative.MAIN.postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
    }
}
