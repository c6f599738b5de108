/*
 * Robolectric tests of the ads in WebBrowserActivity, driven by advancing the main looper's clock.
 * start turns ads on through ExitTest.adsOn and builds the activity, and the subscriber records
 * event codes once a test registers. After every test, reset restores ads off, a video interval of
 * "0", a hidden countdown and no subscription.
 */
package app.ads;

import static app.browser.ExitTest.adsOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.browser.AppState;
import app.browser.R;
import app.browser.WebApplication;
import app.browser.WebBrowserActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(Event<String> event) {
        events.add(event.getCode());
    }

    static WebBrowserActivity start() {
        adsOn(true);
        return Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
    }

    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @After
    public void reset() {
        adsOn(false);
        AppState.videoAdMinutes = "0";
        AppState.videoAdCountdownVisible = false;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Test
    public void theSplashAdShowsOnTheWelcomeScreenUntilItsTimeIsOver() {
        WebBrowserActivity activity = start();
        // After one second the splash ad is the only child of its container; by four seconds the
        // welcome screen is gone and the home URL is loaded.
        idle(1);
        ViewGroup container = activity.findViewById(R.id.rl_add);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).isShown());
        idle(3);
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
        assertEquals(AppState.homeUrl, activity.webViewHelper.webView.getUrl());
    }

    @Test
    public void theHomeButtonCountsTowardVideoAndPopupAds() {
        WebBrowserActivity activity = start();
        idle(4);
        // Runs after the splash; the interval is set to "1" and the cached ad cleared, so the
        // eighth press's caching can be seen.
        AppState.videoAdMinutes = "1";
        AdManager.cachedAd = null;
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        for (int press = 1; press <= 8; press++) {
            activity.findViewById(R.id.btnHome1).performClick();
            idle(1);
            // The list only grows, so the video ad event first appears at the fifth press and
            // stays; an ad is cached from the eighth press on.
            assertEquals(press >= 5, events.contains(WebApplication.videoAdCode));
            assertEquals(press >= 8, AdManager.cachedAd != null);
        }
        assertEquals(AppState.homeUrl, activity.webViewHelper.webView.getUrl());
    }

    @Test
    public void theRepeatTimerCountsDownThenShowsAVideoAdAndStartsAgain() {
        // Set before start, so the activity builds the timer with its countdown shown.
        AppState.videoAdMinutes = "1";
        AppState.videoAdCountdownVisible = true;
        WebBrowserActivity activity = start();
        TextView info = activity.findViewById(R.id.txtAdInfo);
        assertTrue(info.isShown());
        idle(30);
        // After 30 seconds the text reads 29, whole seconds truncated from what is left.
        assertEquals("29", info.getText().toString());
        assertEquals("110", activity.formatLongToTimeStr(3660L)); // 1 h 1 min 0 s, each unit a hidden (blank) string
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Two seconds past the remaining thirty: the video ad event has been posted, and the
        // countdown shows more than 50 again.
        idle(32);
        assertTrue(events.contains(WebApplication.videoAdCode));
        assertTrue(Integer.parseInt(info.getText().toString()) > 50);
    }

    @Test
    public void withAdsOffNoAdIsAsked() {
        // Built without start, so ads stay off as reset left them.
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();

        idle(1);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rl_add)).getChildCount());
        assertFalse(activity.findViewById(R.id.txtAdInfo).isShown());
    }
}
