/*
 * Robolectric tests for leaving WebBrowserActivity: the exit dialog with and without ads, EventBus
 * unregistration on destroy, and the first back press at the first page. adsOn sets the three
 * static ad flags together and initialises AdManager when turning them on. reset switches the exit
 * dialog and ads off after each test, so the static state does not reach other tests.
 */
package app.browser;

import static app.browser.BrowseTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    public static void adsOn(boolean on) {
        AppState.isAdEnabled = on;
        AppState.adsEnabled = on;
        AppState.splashAdEnabled = on;
        if (on) {
            AdManager.init(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void reset() {
        AppState.exitDialogEnabled = false;
        adsOn(false);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theFinishButtonOfTheExitDialogLeaves() {
        AppState.exitDialogEnabled = true;
        WebBrowserActivity activity = home();
        activity.findViewById(R.id.btnExit1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        assertEquals(activity.getString(R.string.dcecgdgeefg), text(dialog, R.id.content_text));
        // In this dialog the sure button keeps the app open and cancel finishes the activity, as
        // the two clicks below show.
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnExit1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClosedScreenGetsNoMoreEvents() {
        ActivityController<WebBrowserActivity> screen = Robolectric.buildActivity(WebBrowserActivity.class).setup();
        // The activity registers with the default EventBus during setup and must unregister on
        // destroy, so a destroyed screen receives no more posted events.
        assertTrue(EventBus.getDefault().isRegistered(screen.get()));
        screen.destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }

    @Test
    public void theFirstBackAtTheFirstPageOnlyWarns() {
        WebBrowserActivity activity = home();
        // At the first page a single back press only shows a toast, and the activity keeps
        // running.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.ciicifjcedf), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withAdsThePreloadedAdShowsInTheExitDialog() {
        AppState.exitDialogEnabled = true;
        adsOn(true);
        WebBrowserActivity activity = home();
        activity.findViewById(R.id.btnExit1).performClick();
        Dialog adDialog = ShadowDialog.getLatestDialog();
        assertTrue(adDialog instanceof AdDialog);
        // The preloaded ad sits as the only child of rl_content.
        assertEquals(1, ((ViewGroup) adDialog.findViewById(R.id.rl_content)).getChildCount());

        // A second exit click gives a plain MessageDialog instead, whose sure button keeps the app
        // open.
        activity.findViewById(R.id.btnExit1).performClick();
        Dialog noAdYet = ShadowDialog.getLatestDialog();
        assertTrue(noAdYet instanceof MessageDialog);
        noAdYet.findViewById(R.id.sure).performClick();
        assertFalse(activity.isFinishing());

        // Confirming the first dialog, the one holding the ad, finishes the activity even though
        // it was opened earlier.
        adDialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
