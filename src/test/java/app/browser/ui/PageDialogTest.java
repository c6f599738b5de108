/*
 * Checks the dialogs and fullscreen handling of the browser's web chrome client. The test calls
 * the client's callbacks directly on the system WebView inside the X5 view, then presses buttons
 * on whichever dialog ShadowDialog reports as latest. answers collects, in call order, what each
 * fake JsResult, PermissionRequest or geolocation callback received, so one list assertion checks
 * a whole sequence. reset puts back the two static flags the fullscreen test changes.
 */
package app.browser.ui;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.*;
import android.widget.Button;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.browser.*;

@RunWith(RobolectricTestRunner.class)
public class PageDialogTest {
    WebBrowserActivity activity;
    WebView inner;
    WebChromeClient client;
    final List<Object> answers = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        inner = (WebView) activity.webViewHelper.webView.getView();
        // The client is whatever WebChromeClient the shadow recorded on the inner view after four
        // seconds of looper time.
        client = shadowOf(inner).getWebChromeClient();
    }

    @After
    public void reset() {
        AppState.isAdEnabled = false;
        WebApplication.videoFullscreen = false;
    }

    /** Clicks a button of the dialog on screen; returns its title and text. */
    String answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Title and message are read before the click, because the click must dismiss the dialog,
        // as assertFalse then checks.
        String text = ((TextView) dialog.findViewById(R.id.tv_tips)).getText() + ": "
                + ((TextView) dialog.findViewById(R.id.content_text)).getText();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return text;
    }

    @Test
    public void alertOkConfirmsAndConfirmCancelCancels() {
        // The JsResult's receiver runs when the result is confirmed or cancelled, so pressing OK
        // records getResult as true.
        client.onJsAlert(inner, "", "Hello", new JsResult(result -> answers.add(result.getResult())));
        assertEquals("Notice: Hello", answer(R.id.sure));
        assertEquals(List.of(true), answers);
        JsResult confirm = new JsResult(result -> answers.add(result.getResult()));
        client.onJsConfirm(inner, "", "Sure?", confirm);
        assertEquals("Confirm: Sure?", answer(R.id.cancel));
        assertTrue(shadowOf(confirm).wasCancelled());
    }

    @Test
    public void permissionDialogsGrantOnlyWhatTheUserAllows() {
        inner.loadUrl("https://cam.test/page");
        String[] wanted = {PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://cam.test/"); }
            public String[] getResources() { return wanted; }
            public void grant(String[] resources) { answers.add(resources); }
            public void deny() { answers.add("denied"); }
        };
        client.onPermissionRequest(request);
        // The message joins the origin's host and each requested resource with spaces, here
        // cam.test followed by both capture resources.
        assertEquals("Notice: cam.test " + wanted[0] + " " + wanted[1], answer(R.id.sure));
        // The second, identical request is refused, so deny appends denied after the granted
        // array.
        client.onPermissionRequest(request);
        answer(R.id.cancel);

        GeolocationPermissions.Callback geo = (origin, allow, retain) -> answers.add(origin + allow);
        client.onGeolocationPermissionsShowPrompt("https://cam.test/", geo);
        // Cancelling the first prompt adds nothing to answers, as the final list shows: only the
        // second prompt, confirmed, calls back, and with allow true.
        assertTrue(answer(R.id.cancel).contains("cam.test"));
        client.onGeolocationPermissionsShowPrompt("https://cam.test/", geo);
        answer(R.id.sure);
        // List.equals compares the granted array by identity, so this passes only if grant
        // received the very array that getResources returned.
        assertEquals(List.of(wanted, "denied", "https://cam.test/true"), answers);
    }

    void assertPageShown(int visibility) {
        // The search bar, the bottom bar and the X5 view itself must all share the given
        // visibility.
        for (View view : new View[]{activity.findViewById(R.id.topSearchBar),
                activity.findViewById(R.id.bottomNavigateBar), activity.webViewHelper.webView}) {
            assertEquals(visibility, view.getVisibility());
        }
    }

    @Test
    public void fullscreenVideoHidesThePageAndLeavingRestoresIt() {
        AppState.isAdEnabled = true;
        View video = new View(activity);
        client.onShowCustomView(video, () -> answers.add("hidden"));
        assertTrue(WebApplication.videoFullscreen);
        assertPageShown(View.GONE);
        // The video hangs on the window's decor view rather than the page layout, which is why the
        // page's own views can be GONE while it shows.
        assertSame(activity.getWindow().getDecorView(), video.getParent());
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Each click flips the requested orientation, starting from the landscape that showing the
        // video set.
        Button rotate = ((BrowserChromeClient) activity.webViewHelper.webChromeClient).rotateButton;
        rotate.performClick();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        rotate.performClick();
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        client.onHideCustomView();
        // Two seconds of looper time also run any work onHideCustomView posted. Afterwards the
        // video view and the rotate button are detached and portrait is restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("hidden"), answers);
        assertPageShown(View.VISIBLE);
        assertNull(video.getParent());
        assertNull(rotate.getParent());
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
