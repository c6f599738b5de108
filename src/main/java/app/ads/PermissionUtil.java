/*
 * Checks and requests runtime permissions. hasPermissions is true only when some entry is checked
 * and every checked entry is granted; null or empty entries are skipped, each checked result is
 * logged, and checking stops at the first denial. requestPermissions asks only when that check
 * fails.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import textcodec.StringDecoder;

public class PermissionUtil {
    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean isHasPermission=false;
        if ((context == null)) {
            return isHasPermission;
        }
        if ((permissions == null) ||(permissions.length <= 0)) {
            return isHasPermission;
        }
        // An array holding only null or empty entries returns false, since no entry ever sets the
        // flag.
        for (String permission : permissions) {
            if ((permission == null) || (permission.equals(""))) {
                continue;
            }
            int hasRet = context.checkSelfPermission(permission);
            if (hasRet == PackageManager.PERMISSION_GRANTED) {
                isHasPermission=true;
            } else {
                isHasPermission=false;
            }
            String log=permission+":"+isHasPermission;
            Log.i(StringDecoder.decode(""),log);
            if (!isHasPermission) {
                break;
            }
        }
        return isHasPermission;
    }

    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        if ((context == null)) {
            return;
        }
        if (permissions == null) {
            return;
        }
        if ((permissions == null) ||(permissions.length <= 0)) {
            return;
        }
        if (hasPermissions(context,permissions)) {
            return;
        }
        // The cast throws for a non-Activity context; the answer arrives in that activity's
        // onRequestPermissionsResult under requestCode.
        Activity activity = (Activity) context;
        activity.requestPermissions(permissions,requestCode);

    }
}
