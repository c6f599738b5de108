/*
 * Robolectric tests for RegistrationDialog. A wrong key or an empty key is refused with a message,
 * and the registration dialog is shown again beneath that message. Cancel finishes the activity. A
 * past expiry date first shows an expired dialog, whose negative button leads on to registration.
 * register opens the dialog with the app's version and cache directory and returns the newest
 * dialog; enter fills in a key, presses OK and checks the order of the shown dialogs.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

import app.browser.AppState;
import app.browser.R;
import app.browser.WebBrowserActivity;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    static WebBrowserActivity start() {
        return Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
    }

    static AlertDialog register(WebBrowserActivity activity) {
        RegistrationDialog.showRegister(activity, AppState.versionName, AppState.cacheDir);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Enters the key, presses OK and returns the refusal message; the registration dialog is back beneath it. */
    static AlertDialog enter(AlertDialog dialog, String key) {
        // The key field is taken to be the layout's last child; the first child is the version
        // text that one test checks.
        LinearLayout layout = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) layout.getChildAt(layout.getChildCount() - 1)).setText(key);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so that both the refusal and the re-shown registration dialog exist
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The second-newest shown dialog must be a new registration dialog that is showing, not
        // the one just closed by OK; the newest is the refusal.
        Dialog back = shown.get(shown.size() - 2);
        assertTrue(back.isShowing());
        assertNotSame(dialog, back);
        return (AlertDialog) shown.get(shown.size() - 1);
    }

    @Test
    public void aWrongKeyIsRefusedAndTheDialogComesBack() {
        WebBrowserActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        AlertDialog dialog = register(activity);
        LinearLayout layout = (LinearLayout) shadowOf(dialog).getView();
        // The first child shows the version followed by the platform line separator, e.g. "1.0\n"
        // on Unix for version 1.0.
        assertEquals(AppState.versionName + System.lineSeparator(), ((TextView) layout.getChildAt(0)).getText().toString());
        AlertDialog refusal = enter(dialog, "0123456789");
        assertEquals("The key is not valid.", shadowOf(refusal).getMessage());
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!refusal.isShowing());
    }

    @Test
    public void anEmptyKeyIsRefused() {
        AlertDialog refusal = enter(register(start()), "");
        assertEquals("Please enter a key.", shadowOf(refusal).getMessage());
    }

    @Test
    public void cancelLeavesTheApp() {
        WebBrowserActivity activity = start();
        register(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPassedExpiryShowsTheExpiredDialogWhichLeadsToRegistration() {
        WebBrowserActivity activity = start();
        // An expiry one day (86400000 ms) before now, written in Date.toString form, makes show()
        // take the expired path.
        RegistrationDialog.setConfig(activity, "", new Date(System.currentTimeMillis() - 86400000L).toString());
        RegistrationDialog.show(activity);
        AlertDialog expired = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.expired_title),
                shadowOf(expired).getTitle());
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest dialog is now a different one that is showing: the registration dialog the
        // negative button leads to.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertNotSame(expired, ShadowAlertDialog.getLatestDialog());
    }
}
