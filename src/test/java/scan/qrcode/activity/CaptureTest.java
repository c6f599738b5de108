/*
 * Tests the QR scanner activity end to end. ZXing generates a QR code of URL, which is fed in
 * either as a picked image file or as camera preview frames. The test then checks that the scanner
 * finishes and the browser's X5 web view has loaded the URL. The browser is started first and,
 * since tearDown unregisters it from the default EventBus, it stays registered there until then.
 * Decoding happens while other threads work, so untilClosed alternates short sleeps with runs of
 * the main looper until the scanner finishes.
 */
package scan.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import app.browser.R;
import app.browser.WebBrowserActivity;
import app.web.browser.qrcode.camera.CameraManager;
import app.web.browser.qrcode.decoding.CaptureActivityHandler;
import textcodec.StringDecoder;

/** The QR scanner: a code from a picked image or a preview frame opens in the browser; the flash control. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {
    private static final String URL = "http://127.0.0.1/qr";
    private WebBrowserActivity browser;
    private CaptureActivity capture;

    @Before
    public void setUp() {
        // Only create runs, so the camera surface is not set up unless a test calls surfaceCreated
        // itself.
        capture = Robolectric.buildActivity(CaptureActivity.class).create().get();
    }

    @After
    public void tearDown() {
        // The handler may be null here, as in tests that only pick an image.
        if (capture.getHandler() != null) {
            ((CaptureActivityHandler) capture.getHandler()).quitSynchronously();
        }
        CameraManager.get().closeDriver();
        if (browser != null) {
            EventBus.getDefault().unregister(browser);
        }
    }

    private WebView startBrowser() {
        browser = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The X5 view is kept so its URL can be read after the scanner closes.
        return browser.findViewById(R.id.webview1);
    }

    /** A QR code of URL; in UTF-8 (with its ECI), as many generators write it. */
    private static BitMatrix qr(int width, int height) throws Exception {
        return new QRCodeWriter().encode(URL, BarcodeFormat.QR_CODE, width, height,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
    }

    /** Runs the main looper until the scanner closes, while other threads work. */
    private void untilClosed(Runnable step) throws InterruptedException {
        // At most 200 rounds of a 20 ms sleep, about 4 s of real time, and the loop stops as soon
        // as the scanner is finishing. Each round runs the main looper's due tasks first, so
        // results posted back from other threads are handled, then runs the step.
        for (int i = 0; i < 200 && !capture.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            step.run();
        }
    }

    private void pick(File image) throws InterruptedException {
        // Request code 100 is the image-pick result the scanner handles; the picked file's Uri is
        // passed as the data.
        capture.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        untilClosed(() -> { });
    }

    @Test
    public void pickedQrImageOpensItsUrlInTheBrowser() throws Exception {
        WebView webView = startBrowser();
        BitMatrix m = qr(300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Dark modules, true in the matrix, become opaque black pixels and the rest opaque
                // white.
                bitmap.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File png = new File(capture.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the saved file holds exactly these pixels; for PNG the quality
            // argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(png);
        assertTrue(capture.isFinishing());
        assertEquals(URL, webView.getUrl());
    }

    @Test
    public void pickedImageWithoutCodeClosesTheScannerWithAToast() throws Exception {
        File blank = new File(capture.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            // A new ARGB_8888 bitmap starts with every pixel zero, so this image holds no code.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(blank);
        assertTrue(capture.isFinishing());
        assertEquals(StringDecoder.decode(""), ShadowToast.getTextOfLatestToast());
    }

    /** A preview frame as the device gives it: the one-shot callback fires once. */
    private static void frame(byte[] nv21) {
        Camera camera = CameraManager.getCamera();
        shadowOf(camera).invokePreviewCallback(nv21);
        // Clearing the callback after one frame means the next frame is only delivered if the
        // scanner asks again, as on a device.
        camera.setOneShotPreviewCallback(null);
    }

    @Test
    public void previewFramesAreDecodedUntilOneHoldsTheUrl() throws Exception {
        WebView webView = startBrowser();
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.scanner_view)).getHolder());
        assertTrue(shadowOf(CameraManager.getCamera()).isPreviewing());
        Camera.Size size = CameraManager.getCamera().getParameters().getPreviewSize();
        // NV21 is a full-size luminance plane followed by a half-size chroma plane, width * height
        // * 3 / 2 bytes; a 640x480 preview, for example, would need 460800.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        byte[] code = blank.clone();
        BitMatrix m = qr(size.width, size.height);
        for (int i = 0; i < size.width * size.height; i++) {
            // Only the luminance plane is written, row by row: index i is pixel (i % width, i /
            // width), with 0 for dark modules and 255 for light ones. The chroma half stays zero.
            code[i] = (byte) (m.get(i % size.width, i / size.width) ? 0 : 255);
        }
        // Because untilClosed stops once the scanner is finishing, the URL check below fails if
        // this blank frame closed the scanner.
        frame(blank);
        // the code reaches the decoder only if the blank frame made the handler ask for the next one
        untilClosed(() -> frame(code));
        assertTrue(capture.isFinishing());
        assertEquals(URL, webView.getUrl());
    }

    @Test
    public void flashSwitchesTheTorchModeAndItsDrawable() {
        View flash = capture.findViewById(R.id.rl_middle);
        // The camera must be open before the click, because the flash mode is read back from its
        // parameters.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.scanner_view)).getHolder());
        flash.performClick();
        assertEquals(R.drawable.deacefadeac, shadowOf(flash.getBackground()).getCreatedFromResId());
        // the "on" mode is a hidden string: blank here
        assertEquals(StringDecoder.decode(""), CameraManager.getCamera().getParameters().getFlashMode());
        flash.performClick();
        assertEquals(R.drawable.cdfgecgbeak, shadowOf(flash.getBackground()).getCreatedFromResId());
        // A second click must return the mode to FLASH_MODE_OFF and swap back to the other
        // drawable.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, CameraManager.getCamera().getParameters().getFlashMode());
    }
}
