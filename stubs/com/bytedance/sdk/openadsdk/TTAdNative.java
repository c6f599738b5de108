// Stand-in for the ByteDance/Pangle ad SDK, which no registry serves: only the members the app calls.
// It does no network: every load answers through the caller's listener with a blank placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The blank placeholder that stands for an ad's creative. */
    static View placeholder(Context context, AdSlot slot) {
        TextView view = new TextView(context);
        view.setText("Ad " + slot.getCodeId());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        return view;
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        MAIN.post(() -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(placeholder(context, slot)))));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
            listener.onRewardVideoAdLoad(ad);
        });
    }

    /**
     * The timeout is ignored, and onTimeout and onError are never called. The real SDK loads the
     * splash ad over the network and calls onTimeout when loading outlasts that timeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        MAIN.post(() -> listener.onSplashAdLoad(new TTSplashAd(placeholder(context, slot))));
    }
}
