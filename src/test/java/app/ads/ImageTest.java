/*
 * Robolectric tests, run with native graphics, that cover image and drawing features of the
 * browser screen. They check that a long-pressed data-URL image is saved, that a toast is posted
 * from a background thread, that long presses are swallowed when the long-click flag is off, the
 * GameSurfaceView render loop, and the BrowserView search bar. The helpers start the activity and
 * run its delayed startup work, fake a long press through the shadow web view's hit-test result,
 * and poll for results that arrive asynchronously.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.SurfaceHolder;

import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

import app.browser.AppState;
import app.browser.R;
import app.browser.WebBrowserActivity;
import app.browser.ui.BrowserView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest {
    @After
    public void reset() {
        // AppState fields are static, so a test that turns long clicks off would otherwise carry
        // that setting into the tests run after it.
        AppState.isLongClickEnabled = true;
    }

    static WebBrowserActivity start() {
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        // Advances the main looper by 4 seconds of simulated time, so work the activity posts with
        // a delay of up to 4 seconds has run before the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    /**
     * Long-presses the page's inner web view over the image at url; returns whether the press was taken. Robolectric's
     * web view provider drops performLongClick, so this calls the view's long-click listener as a device's provider does.
     */
    static boolean longPressImage(WebBrowserActivity activity, String url) {
        // findViewById returns the SDK WebView wrapper, and its getView() yields the
        // android.webkit.WebView that Robolectric shadows.
        android.webkit.WebView inner = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.webview1)).getView();
        // Sets the hit-test result that a long-click handler can query, which marks an image at
        // url as lying under the press.
        shadowOf(inner).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
        return shadowOf(inner).getOnLongClickListener().onLongClick(inner);
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s in all), and runs queued main-looper work
     * each round so results posted from other threads get delivered; the test fails if done is
     * still false afterwards.
     */
    static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void longPressOnDataImageSavesItAsChosen() throws Exception {
        // A 3x2 image filled with red, so the saved file can be checked for its size and for a
        // pixel after decoding.
        Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        WebBrowserActivity activity = start();
        assertTrue(longPressImage(activity, "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
        // Item 1 of the long-press dialog's list is the save choice here; the save finishes
        // asynchronously, so the test polls for its toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved to "));
        // The toast text after the prefix is the saved file's path, e.g. "Saved to
        // /x/Pictures/a.png" gives "/x/Pictures/a.png".
        String path = ShadowToast.getTextOfLatestToast().substring("Saved to ".length());
        assertTrue(path.endsWith(".png") && path.contains("Pictures"));
        byte[] bytes = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(3, saved.getWidth());
        assertEquals(2, saved.getHeight());
        // (2, 1) is the last pixel of the 3x2 image.
        assertEquals(Color.RED, saved.getPixel(2, 1));
    }

    @Test
    public void aToastFromAPooledWorkerShowsAndTheWorkerGoesOn() throws Exception {
        // Starts with no cached toast, so the call does not depend on state left by another test.
        ToastUtils.cachedToast = null;
        Thread worker = new Thread(() -> ToastUtils.showToast(RuntimeEnvironment.getApplication(), "Saved"));
        worker.setDaemon(true);
        worker.start();
        // The join has a 5 s limit, so a showToast call that blocked the thread would leave the
        // worker alive and fail the check below.
        worker.join(5000);
        assertFalse(worker.isAlive());
        waitUntil(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void antiCopySwallowsLongPressEvenOnImage() {
        AppState.isLongClickEnabled = false;
        WebBrowserActivity activity = start();
        // The press still reports as handled (true), yet no dialog appears: the listener consumes
        // the event without acting on the image.
        assertTrue(longPressImage(activity, "data:image/png;base64,AAAA"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void gameSurfaceDrawsBackgroundAndCallsCallbackOnlyWhenEnabled() throws Exception {
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Robolectric's holder gives no canvas; this one draws into a bitmap as a device surface would.
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(frame);
            }
        };
        // Overriding getHolder makes the view draw through the fake holder and so into frame.
        GameSurfaceView view = new GameSurfaceView(RuntimeEnvironment.getApplication()) {
            @Override
            public SurfaceHolder getHolder() {
                return holder;
            }
        };
        AtomicLong calls = new AtomicLong();
        view.setRenderCallback((canvas, time) -> calls.incrementAndGet());
        // With rendering disabled the view must still paint its black background; the test waits
        // for black at (0,0), then 100 ms more, to show that the callback stays uncalled.
        view.renderEnabled = false;
        view.surfaceCreated(holder);
        waitUntil(() -> frame.getPixel(0, 0) == Color.BLACK);
        Thread.sleep(100);
        assertEquals(0, calls.get());
        view.renderEnabled = true;
        waitUntil(() -> calls.get() > 0);
        // Lets the view stop its drawing before the test ends.
        view.surfaceDestroyed(holder);
    }

    @Test
    public void browserViewSearchBarPutsItsPageUrlInAddressBar() {
        WebBrowserActivity activity = start();
        BrowserView browserView = new BrowserView(activity);
        // Once the page has a URL, clicking the search background must copy that URL into the
        // activity's address bar and give it focus.
        browserView.getWebView().loadUrl("https://www.example.org/other");
        browserView.getView().findViewById(R.id.rl_searchbg).performClick();
        assertEquals("https://www.example.org/other", activity.searchEdit.getText().toString());
        assertTrue(activity.searchEdit.hasFocus());
    }
}
