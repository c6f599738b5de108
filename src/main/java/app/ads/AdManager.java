/*
 * Wraps the ad SDK in static helpers: init starts the SDK once with a config built from AppState,
 * and get throws a RuntimeException until then, so every ad call must come after init. The ad
 * methods build an AdSlot and load a reward video or an interaction ad through get. A singleton
 * instance prefetches native express ads, handing out one ad per getAd call while the SDK calls
 * back into its listener methods.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import textcodec.StringDecoder;

import app.browser.R;
import app.browser.AppState;
import app.browser.WebApplication;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Hashtable;
import java.util.List;

/** Sets up the ad SDK and shows its ads; keeps one native express ad loaded ahead, for the exit dialog. */
public class AdManager implements TTAdNative.NativeExpressAdListener {

    private static boolean initialized;
    private static Hashtable<String, String> cache = new Hashtable<>();
    private static boolean firstCallDone = false;
    private static int adCounter = 0;
    static TTNativeExpressAd cachedAd;

    public static TTAdManager get() {
        if (!initialized)
            throw new RuntimeException(StringDecoder.decode(""));
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context), null);
            initialized = true;
        }
    }


    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AppState.adAppId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(context.getString(R.string.jghcadddehp))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(new int[]{4}) //允许直接下载的网络状态集合
                .supportMultiProcess(false)
                .build();
    }

    public static void showFullAd(Activity activity) {
        // The ad switch is checked before get(), so with ads off this returns even if init never
        // ran.
        if (!AppState.adsEnabled)
            return;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppState.videoAdSlotId)
                .setSupportDeepLink(true)
               .setExpressViewAcceptedSize(500, 500)
              .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        get()
                .createAdNative(activity)
                .loadRewardVideoAd(adSlot, new RewardVideoListener(activity));
    }


    static void showRepeatAd() {
        // Integer.parseInt throws NumberFormatException if videoAdMinutes isn't a whole number;
        // any value above 0 posts the video-ad code through the app's EventBus.
        if (Integer.parseInt(AppState.videoAdMinutes) > 0) {
            EventBus.sendEvent(new Event<>(WebApplication.videoAdCode));
        }
    }

    public static void addRandomAd(Activity context) {
        if (!AppState.adsEnabled)
            return;

        // The very first call after process start shows nothing and does not advance the counter.
        if (!firstCallDone) {
            firstCallDone = true;
            return;
        }

        // The counter grows on every later call and multiples of 7 are checked first, so calls
        // counted 4 and 8 show a full-screen ad, 7 and 14 a popup, and 28, a multiple of both, a
        // popup.
        if (++adCounter % 7 == 0)
            addPopupAd(context);
        else if (adCounter % 4 == 0)
            showFullAd(context);
    }

    public static void addRandomAd(boolean searchByHand, Activity context) {
        if (!AppState.adsEnabled)
            return;

        // Math.random() * 10000 + 1 lies in [1, 10001), so the cast gives 1 to 10000 and the
        // remainder is 0 or 1: a draw of 0.1234 gives 1235, odd, so a full-screen ad.
        int index = (int) (Math.random() * 10000 + 1) % 2;
        if (index == 0)
            addPopupAd(context);
        else if (index == 1)
            showFullAd(context);
    }

    public static void addPopupAd(Activity context) {
        if (!AppState.adsEnabled)
            return;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppState.popupAdSlotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize( 2*AppUtils.screenWidth/3, AppUtils.screenWidth) //期望模板广告view的大小
                .setImageAcceptedSize(2, 3)
                .build();
        get()
                .createAdNative(context)
                .loadInteractionExpressAd(adSlot, new ExpressAdListener(context));
    }

    static void bindAdListener(TTNativeExpressAd ad) {
        ad.getInteractionType();
    }

    private static final AdManager instance = new AdManager();
    private TTNativeExpressAd loadedAd;
    private boolean loading;

    public static AdManager getInstance() {
        return instance;
    }

    /** Returns the ad loaded so far, or null, and loads the next one. */
    public TTNativeExpressAd getAd(Activity activity, String codeId) {
        // The held ad is cleared before returning, so each loaded ad is handed out at most once;
        // the first call returns null.
        TTNativeExpressAd ad = loadedAd;
        loadedAd = null;
        // Only one load runs at a time; the flag is cleared in both onError and
        // onNativeExpressAdLoad, so a failed load lets the next getAd try again.
        if (!loading) {
            loading = true;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(AppUtils.screenWidth, 0)
                    .build();
            get().createAdNative(activity).loadNativeExpressAd(adSlot, this);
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
            // Only the first ad is kept, and it is rendered now so it is ready by the next getAd.
            loadedAd = ads.get(0);
            loadedAd.render();
        }
    }
}
