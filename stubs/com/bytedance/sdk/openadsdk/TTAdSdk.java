// Stand-in for the ByteDance/Pangle ad SDK, which no registry serves: only the members the app calls.
// It does no network: every load answers through the caller's listener with a blank placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface InitCallback {
        void success();
    }

    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        manager = new TTAdManager();
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
