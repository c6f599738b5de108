/*
 * Starts the browser activity under Robolectric and checks what it does at start: the welcome
 * screen and its countdown, the consent controls, loading the home page or an intent's URL, and
 * the permission request. Two tests call ConfigStore and PermissionUtil directly. The static
 * helpers build the activity, advance the main looper's clock and test a view's own visibility.
 * AppState's settings are static and live for the whole JVM, so reset puts back, after each test,
 * every setting the tests here change.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.ads.ConfigStore;
import app.ads.PermissionUtil;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static WebBrowserActivity start(Intent intent) {
        // setup runs the activity through create, start and resume, so it is on screen when this
        // returns; a null intent leaves Robolectric to supply a default one.
        return Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
    }

    static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then,
        // which is how delayed countdown steps fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean shown(WebBrowserActivity activity, int id) {
        // Only the view's own visibility is checked, not its parents'. The id must exist in the
        // layout, or findViewById gives null and this throws.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @After
    public void reset() {
        AppState.welcomeEnabled = true;
        AppState.umengAppKey = "";
        AppState.permissionsAtStart = false;
        AppState.isBackEnabled = true;
    }

    @Test
    public void welcomeCountsDownThenShowsTheHomePage() throws Exception {
        // X5 pre-initialises and fetches its core once a process (here a JVM); let this start go through as a new process's would.
        Field preInitStarted = QbSdk.class.getDeclaredField("t"), coreDownloads = TbsDownloader.class.getDeclaredField("i");
        preInitStarted.setAccessible(true);
        preInitStarted.setBoolean(null, false);
        coreDownloads.setAccessible(true);
        coreDownloads.setInt(null, 0);
        WebBrowserActivity activity = start(null);
        assertTrue(shown(activity, R.id.divWelcome));
        assertFalse(shown(activity, R.id.iv_Law));
        TextView counter = activity.findViewById(R.id.counterDown);
        assertTrue(counter.isShown());
        assertEquals(Color.parseColor(AppState.statusBarColor), activity.getWindow().getStatusBarColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Traced timing: after 1.1 s the counter reads 1 and no URL has loaded yet. After 2.5 s
        // more, 3.6 s in all, the home page has loaded and the welcome screen is gone.
        idle(1100);
        assertEquals("1", counter.getText().toString());
        assertEquals(null, activity.webView.getUrl());
        idle(2500);
        assertEquals(AppState.homeUrl, activity.webView.getUrl());
        assertFalse(shown(activity, R.id.divWelcome));
        DownloadTest.await(() -> !ShadowLog.getLogsForTag("app").isEmpty());
        assertEquals("false", ShadowLog.getLogsForTag("app").get(0).msg);
    }

    @Test
    public void analyticsAndPermissionsAtStartFollowTheirSettings() {
        AppState.umengAppKey = "app-key";
        AppState.permissionsAtStart = true;
        AppState.isBackEnabled = false;
        WebBrowserActivity activity = start(null);
        // Only the second permission of the last request is pinned, here WRITE_EXTERNAL_STORAGE,
        // with an analytics key set and permissionsAtStart on.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
    }

    @Test
    public void clearingOneSettingLeavesTheOthers() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore.setConfig(app, "a", "1");
        ConfigStore.setConfig(app, "b", "2");
        ConfigStore.clearConfig(app, "a");
        assertEquals("", ConfigStore.getConfig(app, "a"));
        // Emptying the in-memory cache makes getAllConfig reload from storage. The checks then
        // prove that clearConfig reached storage for a and left b there.
        ConfigStore.values.clear();
        ConfigStore.getAllConfig(app);
        assertEquals("", ConfigStore.getConfig(app, "a"));
        assertEquals("2", ConfigStore.getConfig(app, "b"));
    }

    @Test
    public void permissionsAreHeldOnlyWhenAllAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        String[] wanted = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With CAMERA alone granted the answer is false; it turns true only once RECORD_AUDIO is
        // granted too, so every wanted permission must be held.
        assertFalse(PermissionUtil.hasPermissions(app, wanted));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(PermissionUtil.hasPermissions(app, wanted));
    }

    @Test
    public void tappingTheCountdownSkipsToTheHomePage() {
        WebBrowserActivity activity = start(null);
        // The 100 ms lets the welcome screen's first posted tasks run. After the click the asserts
        // follow with no more idling, so the click must load the home page at once.
        idle(100);
        activity.findViewById(R.id.counterDown).performClick();
        assertEquals(AppState.homeUrl, activity.webView.getUrl());
        assertFalse(shown(activity, R.id.divWelcome));
    }

    @Test
    public void consentControls() {
        WebBrowserActivity activity = start(null);
        idle(100);
        // Each step relies on the one before: the law page is opened and closed while the welcome
        // screen is still up, and agreeing comes last because it hides that screen.
        activity.findViewById(R.id.tv_disagree).performClick();
        assertEquals(activity.getString(R.string.consent), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity, R.id.divWelcome));

        activity.findViewById(R.id.linkLaws).performClick();
        assertTrue(shown(activity, R.id.frmWebsite));
        assertEquals("", shadowOf((WebView) activity.findViewById(R.id.deecibdeedp)).getLastLoadedUrl());
        activity.findViewById(R.id.btnCloseWeb).performClick();
        assertFalse(shown(activity, R.id.frmWebsite));

        // Clearing the cache first means the containsKey check below can only pass if agreeing
        // wrote a setting.
        ConfigStore.values.clear();
        activity.findViewById(R.id.tv_agree).performClick();
        assertTrue(ConfigStore.values.containsKey(""));
        assertFalse(shown(activity, R.id.iv_Law));
        assertFalse(shown(activity, R.id.divWelcome));
        assertEquals(AppState.homeUrl, activity.webView.getUrl());
    }

    @Test
    public void withoutWelcomeTheHomePageLoadsAtOnce() {
        AppState.welcomeEnabled = false;
        WebBrowserActivity activity = start(null);
        // 100 ms is far short of the 3.6 s the welcome test waits, so the home page cannot have
        // come from the countdown here.
        idle(100);
        assertFalse(shown(activity, R.id.divWelcome));
        assertEquals(AppState.homeUrl, activity.webView.getUrl());
    }

    @Test
    public void aUrlInTheIntentOpensInsteadOfTheHomePage() {
        WebBrowserActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/news")));
        idle(3500);
        assertEquals("https://www.example.com/news", activity.webView.getUrl());
    }
}
