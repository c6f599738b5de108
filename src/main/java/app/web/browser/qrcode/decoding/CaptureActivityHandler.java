/*
 * Runs a decode loop between the main thread and a private decode thread. A request asks
 * CameraManager for one preview frame, the frame is decoded on the decode thread, and the outcome
 * comes back as a message that either ends the loop with the result or asks for the next frame.
 * Only one frame is in flight at a time.
 */
package app.web.browser.qrcode.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import app.web.browser.qrcode.camera.CameraManager;
import scan.qrcode.activity.CaptureActivity;

/**
 * Decodes the camera's preview frames with zxing on a thread of its own and hands a result to the activity;
 * a frame with no code asks for the next one.
 */
public class CaptureActivityHandler extends Handler {
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    private final CaptureActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleMessage and the calls into the activity run on the UI
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With no formats given, or an empty list, only QR codes are looked for.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats != null && !decodeFormats.isEmpty()
                ? decodeFormats : java.util.EnumSet.of(BarcodeFormat.QR_CODE));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // Started before getLooper is read, since getLooper on a thread that hasn't started
        // returns null.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        // CameraManager.init and openDriver must have run before this: get would otherwise return
        // null, and without an open camera no frame ever arrives.
        CameraManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    private boolean decode(Message message) {
        byte[] data = (byte[]) message.obj;
        Result result = null;
        try {
            // The frame's width and height arrive in arg1 and arg2; the whole frame is used as the
            // crop, and the source reads its first width × height bytes as luminance.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, message.arg1, message.arg2, 0, 0, message.arg1, message.arg2, false))));
        } catch (Exception e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            running = false;
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == DECODE_FAILED) {
            requestFrame();
        }
    }

    public void quitSynchronously() {
        // Set first, so results still posted to the main thread are ignored while the decode
        // thread shuts down.
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the decode thread; an interruption is passed on by
            // restoring the thread's interrupt flag.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
