/*
 * Robolectric tests for browsing through WebBrowserActivity: the address bar, the back and forward
 * buttons, page callbacks, the more button, the QR icon and pull-to-refresh. home starts the
 * activity through StartTest.start and idles 3.5 s so delayed startup work has run. system returns
 * the shadow of the inner platform web view, whose invocation counters and stored clients the
 * tests read. type enters text and presses Enter in the search field.
 */
package app.browser;

import static app.browser.StartTest.idle;
import static app.browser.StartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.webkit.WebView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import scan.qrcode.activity.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    static WebBrowserActivity home() {
        WebBrowserActivity activity = start(null);
        idle(3500);
        return activity;
    }

    static ShadowWebView system(WebBrowserActivity activity) {
        // activity.webView wraps the platform view, and its getView() is the
        // android.webkit.WebView that Robolectric shadows.
        return shadowOf((WebView) activity.webView.getView());
    }

    static void type(WebBrowserActivity activity, String text) {
        activity.searchEdit.setText(text);
        // Only an Enter key-down is dispatched, so the field must act on key-down to submit.
        activity.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void typedTextLoadsAsTyped() {
        WebBrowserActivity activity = home();
        type(activity, "www.example.org");
        // Input is loaded exactly as typed: no scheme is added to a host name, and plain words are
        // not turned into a search URL.
        assertEquals("www.example.org", activity.webView.getUrl());
        type(activity, "hello world");
        assertEquals("hello world", activity.webView.getUrl());
    }

    @Test
    public void backAndForwardMoveInHistoryAndDimWhenTheyCant() {
        WebBrowserActivity activity = home();
        ImageButton back = activity.findViewById(R.id.btnBack1);
        ImageButton forward = activity.findViewById(R.id.btnForward1);
        // With no history the shadow reports that it cannot go back, so the first click must not
        // call goBack.
        back.performClick();
        assertEquals(0, system(activity).getGoBackInvocations());
        system(activity).setCanGoBack(true);
        back.performClick();
        assertEquals(1, system(activity).getGoBackInvocations());
        // After the click the back icon is fully opaque (255), while forward, which cannot go
        // forward, is dimmed to 120.
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());
        forward.performClick();
        assertEquals(0, system(activity).getGoForwardInvocations());
        // The system back key also goes back in history once going back is possible, which raises
        // the count to 2.
        activity.onBackPressed();
        assertEquals(2, system(activity).getGoBackInvocations());
    }

    @Test
    public void pageCallbacksReachTheAddressBarAndTheProgressBar() {
        WebBrowserActivity activity = home();
        WebView page = (WebView) activity.webView.getView();
        ProgressBar progress = activity.findViewById(R.id.progressBar1);
        // Calling the stored clients directly stands in for page events: an overridden URL shows
        // the progress bar, page start writes the URL into the address bar, the title then
        // replaces it, and finishing hides the bar and sets isPageLoaded.
        system(activity).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.example.org/c");
        assertTrue(progress.isShown());
        system(activity).getWebViewClient().onPageStarted(page, "https://www.example.org/c", null);
        assertEquals("https://www.example.org/c", activity.searchEdit.getText().toString());
        system(activity).getWebChromeClient().onReceivedTitle(page, "Example");
        assertEquals("Example", activity.searchEdit.getText().toString());
        // getUrl stays empty because the callbacks were called by hand and nothing was actually
        // loaded.
        assertEquals("", activity.webView.getUrl());
        system(activity).getWebViewClient().onPageFinished(page, "https://www.example.org/c");
        assertFalse(progress.isShown());
        assertTrue(activity.isPageLoaded);
    }

    @Test
    public void moreReloadsAndTheQrIconOpensTheScanner() {
        WebBrowserActivity activity = home();
        activity.findViewById(R.id.btnMore).performClick();
        // The more button reloads the current page once.
        assertEquals(1, system(activity).getReloadInvocations());
        activity.findViewById(R.id.QR_code_icon).performClick();
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullingDownLoadsTheHomePage() throws Exception {
        AppState.pullToRefreshEnabled = true;
        try {
            WebBrowserActivity activity = start(null);
            PtrFrameLayout frame = activity.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
            // The refresh handler is a private field of PtrFrameLayout, so reflection reads it to
            // trigger a refresh without a drag gesture.
            Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            handler.setAccessible(true);
            ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
            assertEquals(AppState.homeUrl, activity.webView.getUrl());
            idle(3500);
            // After 3.5 s of idling the activity's web view is the one with id webview2, and a
            // refresh from it must still load the home page, even after another address was typed.
            assertEquals(R.id.webview2, activity.webView.getId());
            type(activity, "www.example.org/d");
            ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
            assertEquals(AppState.homeUrl, activity.webView.getUrl());
        } finally {
            // Restored in finally because the flag is static and would carry over into later tests
            // if an assertion failed.
            AppState.pullToRefreshEnabled = false;
        }
    }
}
