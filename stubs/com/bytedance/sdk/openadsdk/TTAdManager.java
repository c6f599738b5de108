// Stand-in for the ByteDance/Pangle ad SDK, which no registry serves: only the members the app calls.
// It does no network: every load answers through the caller's listener with a blank placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
