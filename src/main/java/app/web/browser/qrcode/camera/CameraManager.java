/*
 * Keeps one CameraManager and one open Camera in static fields. init must run before get returns
 * non-null; openDriver opens the camera and binds its preview surface; startPreview and
 * requestPreviewFrame then deliver frames; stopPreview and closeDriver undo this. The preview
 * methods and closeDriver do nothing while no camera is open.
 */
package app.web.browser.qrcode.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/** Opens the camera, runs its preview and hands preview frames to a decoder. */
public class CameraManager {
    private static CameraManager cameraManager;
    private static Camera camera;
    private final Context context;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public static Camera getCamera() {
        return camera;
    }

    /**
     * When a camera is already open, the call returns at once and the new holder is not attached.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none, which becomes the IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            // Cleared so that a frame already requested does not reach the handler after the
            // preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /** Sends the next preview frame to the handler as message `what`: the frame's bytes, width and height. */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null) {
            // One-shot: each call delivers at most one frame, so the caller must ask again for
            // every frame it wants.
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            });
        }
    }
}
