/*
 * Robolectric tests for downloads started from WebBrowserActivity. They cover the page's download
 * listener, the JavaScript bridge's base64ToFile, AppUtils.startDownload with its bar and its
 * pause and cancel buttons, the network prompt shown before a download, and the download records
 * table. setUp fills BODY with 64 KB of seeded random bytes and starts a loopback HttpServer that
 * sends 1 KB, waits on gate, then sends the rest. It then binds FileDownloader's service for the
 * app and starts the activity. tearDown pauses every download, opens the gate and idles so late
 * callbacks run before the server stops. Tests poll with await, which sleeps and advances the main
 * looper between checks.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.ads.AppUtils;
import app.data.download.db.DownloadDao;
import app.data.download.db.DownloadDbHelper;
import app.data.download.db.DownloadInfo;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The shared response body is refilled from seed 6 in every setUp, so its bytes are the same
     * in each test.
     */
    static final byte[] BODY = new byte[64 * 1024];
    /** FileDownloader's service, bound for the host: one for the JVM, as the library's client state is static (a second one would take its message flow). */
    static IBinder service;
    HttpServer server;
    /** The server sends the first 1 KB of a file, then the rest when this opens. */
    volatile CountDownLatch gate = new CountDownLatch(0);
    /**
     * Counts the requests that reach the server, so a test can show that a refused download
     * fetched nothing.
     */
    final AtomicInteger requests = new AtomicInteger();
    WebBrowserActivity activity;

    @Before
    public void setUp() throws Exception {
        new Random(6).nextBytes(BODY);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler declares the full length up front, so while gate is closed a client sees a
        // transfer stalled at 1024 bytes.
        server.createContext("/", ex -> {
            requests.incrementAndGet();
            ex.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(BODY, 0, 1024);
                out.flush();
                // Waits at most 10 s, so a test that never opens the gate still lets the handler
                // finish.
                gate.await(10, TimeUnit.SECONDS);
                out.write(BODY, 1024, BODY.length - 1024);
            } catch (Exception ignored) {
            }
        });
        // A cached pool means a request blocked on gate does not hold up later requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        if (service == null) {
            service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent());
        }
        Application app = RuntimeEnvironment.getApplication();
        // Routes bindService for the service's component to the shared binder, so FileDownloader's
        // bind call reaches that one service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), service);
        activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() throws Exception {
        FileDownloader.getImpl().pauseAll();
        gate.countDown();
        // FileDownloader's callbacks land before Robolectric drops the main looper's messages.
        await(() -> false, 10);
        server.stop(0);
        AppState.isDownloadAllowed = true;
    }

    /**
     * Checks done up to steps times, sleeping 20 ms and advancing the main looper by 200 ms each
     * round; with 10 steps that is about 0.2 s of real time and 2 s of looper time. It returns the
     * last result instead of failing, so a check that is always false just idles.
     */
    static boolean await(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return done.getAsBoolean();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // 100 steps give roughly 2 s of real time and 20 s of looper time; after that the test
        // fails if done is still false.
        assertTrue(await(done, 100));
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    File saved(String url) {
        // The path where a started download is expected to land: the name AppUtils.getLocalName
        // gives for the URL, inside the app's external Downloads folder.
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), AppUtils.getLocalName(url));
    }

    String label() {
        return activity.downloadInfoLabel.getText().toString();
    }

    @Test
    public void pageDownloadShowsBlobToastOrRefusal() throws Exception {
        ShadowWebView system = shadowOf((android.webkit.WebView) activity.webView.getView());
        String url = url("/page.bin");
        // An accepted download is checked by its toast and by the page's last loaded URL, which
        // must equal url written twice in a row.
        system.getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", BODY.length);
        await(() -> ShadowToast.showedToast("Downloading…") && (url + url).equals(system.getLastLoadedUrl()));

        // With downloads disallowed the listener only shows a toast: the last loaded URL stays the
        // earlier one, and no request reached the server during the whole test.
        AppState.isDownloadAllowed = false;
        system.getDownloadListener().onDownloadStart(url("/off.bin"), "", "", "", 0);
        await(() -> ShadowToast.showedToast("Downloads are turned off"));
        assertEquals(url + url, system.getLastLoadedUrl());
        assertEquals(0, requests.get());
    }

    @Test
    public void pageHandsAFileThroughTheBridge() throws Exception {
        Object bridge = shadowOf((android.webkit.WebView) activity.webView.getView()).getJavascriptInterface("");
        // Reflection calls the bridge the way the page would, by method name with two String
        // parameters.
        Method base64ToFile = bridge.getClass().getMethod("base64ToFile", String.class, String.class);
        base64ToFile.setAccessible(true);
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The base64 payload of a data URL is decoded and written under the given name in the
        // Downloads folder, and the file must match BODY byte for byte.
        base64ToFile.invoke(bridge, "page.bin", "data:application/octet-stream;base64," + Base64.encodeToString(BODY, Base64.DEFAULT));
        assertArrayEquals(BODY, Files.readAllBytes(new File(folder, "page.bin").toPath()));

        // Input that cannot be decoded gives a failure toast and leaves no file behind.
        base64ToFile.invoke(bridge, "bad.bin", "not base64!");
        assertEquals("The file could not be saved", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder, "bad.bin").exists());
    }

    @Test
    public void startDownloadSavesTheServedFile() throws Exception {
        String url = url("/file.bin");
        AppUtils.startDownload(url, activity);
        // While the download runs, the bar is visible and the add button is disabled; the bar
        // hides when the download completes, with the label at 100%.
        assertEquals(View.VISIBLE, activity.downloadView.getVisibility());
        assertFalse(activity.downloadAddButton.isEnabled());
        await(() -> activity.downloadView.getVisibility() == View.GONE);
        assertEquals("file.bin 100%", label());
        assertArrayEquals(BODY, Files.readAllBytes(saved(url).toPath()));
    }

    @Test
    public void pauseStopsAndCancelHides() throws Exception {
        // A closed gate holds each response at 1024 bytes, so the label settles at "1024 B" and
        // pause or cancel act in the middle of the transfer.
        gate = new CountDownLatch(1);
        String paused = url("/paused.bin");
        AppUtils.startDownload(paused, activity);
        await(() -> label().equals("paused.bin 1024 B"));
        activity.findViewById(R.id.mSingleDownloadPauseBtn).performClick();
        // Pausing swaps which buttons are enabled, and the label turns into "Pause" followed by
        // the file name.
        assertTrue(activity.downloadAddButton.isEnabled());
        assertFalse(activity.downloadPauseButton.isEnabled());
        await(() -> label().equals("Pause paused.bin"));

        String cancelled = url("/cancelled.bin");
        AppUtils.startDownload(cancelled, activity);
        await(() -> label().equals("cancelled.bin 1024 B"));
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, activity.downloadView.getVisibility());
        assertTrue(activity.downloadAddButton.isEnabled());
        // Opening the gate and idling lets any transfer that had not stopped finish, so the checks
        // below show that neither file was written.
        gate.countDown();
        await(() -> false, 10);
        assertFalse(saved(paused).exists());
        assertFalse(saved(cancelled).exists());
    }

    /**
     * A null network means no active connection; otherwise the network is a connected one of the
     * given type. The prompt task runs directly on the test thread, then the looper idles so its
     * dialog shows, and the newest dialog is returned.
     */
    Dialog prompt(Integer network) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, network, 0, true, NetworkInfo.State.CONNECTED));
        new NetworkPromptTask(activity, activity, url("/prompt.bin")).run();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void networkPromptAsksForWifiOrMobileData() {
        ShadowEnvironment.addExternalDir("sdcard"); // the host's primary volume, which isExternalStorageManager() reads
        ShadowAppOpsManager appOps = shadowOf(activity.getSystemService(AppOpsManager.class));
        int uid = activity.getApplicationInfo().uid;
        // With all-files access set to ignored, confirming the Wi-Fi prompt is expected to open
        // the settings screen that asks for that access.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        shadowOf(activity).clearNextStartedActivities();
        ((AlertDialog) prompt(ConnectivityManager.TYPE_WIFI)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With access allowed, mobile data gives a prompt titled "Mobile data", and its cancel
        // button closes it without starting a download.
        Dialog mobile = prompt(ConnectivityManager.TYPE_MOBILE);
        assertEquals("Mobile data", ((TextView) mobile.findViewById(R.id.tv_tips)).getText().toString());
        mobile.findViewById(R.id.cancel).performClick();
        assertFalse(mobile.isShowing());
        assertEquals(View.GONE, activity.downloadView.getVisibility());

        Dialog wifi = prompt(ConnectivityManager.TYPE_WIFI);
        assertEquals("Download", ((TextView) wifi.findViewById(R.id.tv_tips)).getText().toString());
        // On Wi-Fi the confirm button starts the download, so the download bar becomes visible.
        wifi.findViewById(R.id.sure).performClick();
        assertEquals(View.VISIBLE, activity.downloadView.getVisibility());
        // With no active network no new dialog appears: the newest dialog is still the Wi-Fi one.
        assertSame(wifi, prompt(null));
    }

    @Test
    public void recordsTableHasTheDaoColumns() {
        assertTrue(new DownloadDao(activity).query().isEmpty());
        // sqlite_master holds each table's CREATE statement, and every DAO column must be declared
        // as TEXT in it.
        Cursor c = new DownloadDbHelper(activity).getReadableDatabase()
                .rawQuery("SELECT sql FROM sqlite_master WHERE name = ?", new String[]{""});
        assertTrue(c.moveToFirst());
        for (String column : new String[]{"url", "type", "size", "name", "status", "path", "pkg"}) {
            assertTrue(column, c.getString(0).contains(column + " TEXT"));
        }
        // a failed insert (its SQL names no table) must not leave the database locked by an open transaction
        new DownloadDao(activity).insert(new DownloadInfo());
        new DownloadDbHelper(activity).getWritableDatabase().execSQL("DELETE FROM \"\"");
    }
}
