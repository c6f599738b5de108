/*
 * Requests a splash ad for the welcome page with a 3-second timeout and arms its own timer of the
 * same length, so the listener hears of a timeout if adLoaded is still false by then; destroy
 * cancels that timer and empties the container. AdManager.init must have run before load.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;

import app.browser.AppState;

/** The welcome page's splash ad. */
public class SplashAdPage extends BaseWelcomePage {
    private static final int TIMEOUT = 3000;
    boolean adLoaded = false;
    final Handler handler = new Handler(Looper.getMainLooper());
    RelativeLayout splashContainer;

    public SplashAdPage(Activity activity) {
        super(activity);
    }

    @Override
    public void load(RelativeLayout adLayout) {
        splashContainer = adLayout;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppState.nativeAdSlotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        SplashAdListener listener = new SplashAdListener(this);
        AdManager.get().createAdNative(activity).loadSplashAd(adSlot, listener, TIMEOUT);
        handler.postDelayed(() -> {
            if (!adLoaded) {
                listener.onTimeout();
            }
        }, TIMEOUT);
    }

    @Override
    public void destroy() {
        // Removes the pending timeout so it can't fire into a page that has been destroyed.
        handler.removeCallbacksAndMessages(null);
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
    }
}
