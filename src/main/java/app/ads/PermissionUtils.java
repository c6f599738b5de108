/*
 * Checks and requests runtime permissions, reporting through a ResultCallback whether every
 * requested permission is already held. On API 23 and above it scans the list, and at the first
 * permission not granted it asks the system for the whole list. Below that level the callback gets
 * true without any check.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import textcodec.StringDecoder;

public class PermissionUtils {
    private static String[] requiredPermissions = {StringDecoder.decode(""), StringDecoder.decode("")};
    private static int requestCode = 2;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null context returns without calling the callback. When a request is needed, context is
     * cast to Activity, so any other context type throws.
     */
    public static void requestPermissions(Context context, ResultCallback permissionCallback, String... permissions) {
        if (context == null) {
            return;
        }
        boolean missing = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // missing stays true if any permission is not yet granted
            int i = 0;
            while (true) {
                if (i >= permissions.length) {
                    missing = false;
                    break;
                } else if (ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    break;
                } else {
                    i++;
                }
            }
            // The callback gets false as soon as the request is issued, not the user's reply. An
            // empty list skips the request and reports true.
            if (missing) {
                ActivityCompat.requestPermissions((Activity) context, permissions, 1);
                if (permissionCallback != null) {
                    permissionCallback.callBack(false);
                }
                return;
            }
            if (permissionCallback != null) {
                permissionCallback.callBack(true);
            }
        } else if (permissionCallback != null) {
            permissionCallback.callBack(true);
        }
    }
}
