/*
 * Drives the page's file-upload path. A test calls the web chrome client's onShowFileChooser on
 * the system WebView inside the X5 view, which shows a dialog listing sources; it then feeds back
 * the result of the activity that was started and checks what reaches the page's callback. got
 * holds what that callback last received. ask sets got to an empty array first, so a null
 * afterwards means the page was answered with null. Before each test the browser is set up fresh
 * and the main looper idled for four seconds.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    WebBrowserActivity activity;
    Uri[] got;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** The page's file input asks as the system web view does; returns the list offered. */
    ListView ask(WebView inner) {
        got = new Uri[0];
        // The chooser params are passed as null, so the client builds its list without them.
        shadowOf(inner).getWebChromeClient().onShowFileChooser(inner, uris -> got = uris, null);
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Picks an item of the list; returns the request it starts. */
    Intent pick(int item, Activity activity, int requestCode) {
        // A negative item skips the list, for a caller whose own activity has already started the
        // picker.
        if (item >= 0) {
            shadowOf(ask((WebView) this.activity.webView.getView())).performItemClick(item);
        }
        // getNextStartedActivityForResult removes requests in the order they were started, so
        // requests with other codes are dropped until one carries the wanted code.
        while (true) {
            var started = shadowOf(activity).getNextStartedActivityForResult();
            if (started.requestCode == requestCode) return started.intent;
        }
    }

    @Test
    public void pickedFilesGoBackToThePage() {
        // Item 1 of the list is the file picker; item 0, used by the camera test, starts request
        // code 11.
        assertEquals("File", ask((WebView) activity.webView.getView()).getItemAtPosition(1));
        Intent chooser = pick(1, activity, WebBrowserActivity.REQUEST_FILE_CHOOSER);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://docs/a");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, got);
    }

    @Test
    public void cancellingTheListOrThePickerAnswersNull() {
        ask((WebView) activity.webView.getView());
        ShadowDialog.getLatestDialog().cancel();
        // The cancel reaches the callback through the main looper, hence the idle before checking
        // that got went from the empty array to null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(got);

        Intent chooser = pick(1, activity, WebBrowserActivity.REQUEST_FILE_CHOOSER);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(got);
    }

    @Test
    public void cameraPhotoGoesBackThroughTheFileProvider() {
        Intent camera = pick(0, activity, 11);
        Uri photo = activity.cameraImageUri;
        // replaceAll strips the last path segment, so only the authority (the package name) and
        // the files/ folder are checked, not the generated file name.
        assertEquals("content://" + activity.getPackageName() + "/files/", photo.toString().replaceAll("[^/]+$", ""));
        // The camera result carries no data; the page must get back the Uri that was stored in
        // cameraImageUri before the camera started.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{photo}, got);
    }

    @Test
    public void fileChooserActivityHandsTheFileToItsPage() {
        FileChooserActivity chooserActivity = Robolectric.buildActivity(FileChooserActivity.class).setup().get();
        WebView inner = (WebView) ((com.tencent.smtt.sdk.WebView) chooserActivity.findViewById(R.id.web_filechooser)).getView();
        shadowOf(inner).getWebChromeClient().onShowFileChooser(inner, uris -> got = uris, null);
        Uri file = Uri.parse("content://docs/b");
        // With item -1 nothing is clicked: FileChooserActivity must already have started its
        // picker with request code 0 when its chooser callback ran.
        shadowOf(chooserActivity).receiveResult(pick(-1, chooserActivity, 0), Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, got);
    }
}
