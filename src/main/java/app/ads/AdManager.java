package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/** Keeps one native express ad loaded ahead, for the exit dialog. */
public class AdManager implements TTAdNative.NativeExpressAdListener {
    private static final AdManager instance = new AdManager();
    private TTNativeExpressAd loadedAd;
    private boolean loading;

    public static AdManager getInstance() {
        return instance;
    }

    /** Returns the ad loaded so far, or null, and loads the next one. */
    public TTNativeExpressAd getAd(Activity activity, String codeId) {
        TTNativeExpressAd ad = loadedAd;
        loadedAd = null;
        if (!loading) {
            loading = true;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(AppUtils.screenWidth, 0)
                    .build();
            AdManager2.get().createAdNative(activity).loadNativeExpressAd(adSlot, this);
        }
        return ad;
    }

    @Override
    public void onError(int code, String message) {
        loading = false;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        loading = false;
        if (ads != null && !ads.isEmpty()) {
            loadedAd = ads.get(0);
            loadedAd.render();
        }
    }
}
