/*
 * Robolectric tests for the startup update check and the notice dialog, both switched on through
 * static AppState flags. reset restores those flags and stops the local HTTP server after each
 * test. The update test serves an update XML from a JDK HttpServer on a free loopback port, points
 * AppState.updateUrl at it and starts the activity. It then checks that the file was fetched
 * exactly once and that no dialog appeared. The notice test registers a browser that can resolve
 * the notice link and checks that the notice's button starts a chooser wrapping that link.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.browser.AppState;
import app.browser.WebBrowserActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {
    HttpServer server;

    @After
    public void reset() {
        AppState.updateCheckEnabled = false;
        AppState.noticeEnabled = false;
        AppState.updateUrl = "https://www.example.org/update.xml";
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theUpdateCheckReadsTheServedXmlAndShowsNothing() throws Exception {
        byte[] xml = "<update><version>2</version><close>no</close><message>New</message><url>u</url></update>"
                .getBytes(StandardCharsets.UTF_8);
        AtomicInteger served = new AtomicInteger();
        // Port 0 lets the OS pick a free port, and the real port is read back into updateUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update.xml", exchange -> {
            exchange.sendResponseHeaders(200, xml.length);
            exchange.getResponseBody().write(xml);
            exchange.close();
            // served counts completed responses, so the loop below knows when the fetch has
            // happened.
            served.incrementAndGet();
        });
        server.start();
        AppState.updateCheckEnabled = true;
        AppState.updateUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/update.xml";
        Robolectric.buildActivity(WebBrowserActivity.class).setup();
        // Polls up to 100 times, 50 ms apart, for the request, then waits 200 ms more and runs the
        // main looper so any dialog the response would trigger has a chance to appear.
        for (int i = 0; i < 100 && served.get() == 0; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, served.get());
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing is expected to listen on loopback port 1, so a failed fetch must yield an empty
        // string rather than throw.
        assertEquals("", RemoteContent.getStringContent("http://127.0.0.1:1/update.xml"));
    }

    @Test
    public void theNoticeShowsItsMessageAndItsButtonOpensTheLink() {
        AppState.noticeEnabled = true;
        AppState.noticeMessage = "Maintenance tonight";
        AppState.noticeLink = "https://www.example.org/notice";
        // Registers a fake browser activity for the notice link, so the package manager can
        // resolve the view intent.
        Intent view = new Intent("").setData(Uri.parse(AppState.noticeLink));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Main";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(view, browser);
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Maintenance tonight", shadowOf(notice).getMessage());
        assertTrue(shadowOf(notice).isCancelable());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is a chooser whose EXTRA_INTENT carries the view intent for the
        // notice link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppState.noticeLink, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }
}
