/*
 * Checks whether the camera can be opened by trying to open it and then releasing it straight
 * away.
 */
package scan.qrcode.activity;

import android.hardware.Camera;

public class CameraUtils {

    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            // A null camera counts as not usable, just as a thrown exception does.
            canUse = mCamera != null;
        } catch (Exception e) {
            canUse = false;
        }
        // The camera is released only on success, so the probe does not keep the device open for
        // other callers.
        if (canUse) {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return canUse;
    }

}
