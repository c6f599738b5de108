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

    public static boolean hasPermission(Context context, String str) {
        return ContextCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Context context, ResultCallback permissionCallback, String... strArr) {
        if (context == null) {
            return;
        }
        boolean z = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // z stays true if any permission is not yet granted
            int length = strArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    z = false;
                    break;
                } else if (ActivityCompat.checkSelfPermission(context, strArr[i]) != PackageManager.PERMISSION_GRANTED) {
                    break;
                } else {
                    i++;
                }
            }
            if (z) {
                ActivityCompat.requestPermissions((Activity) context, strArr, 1);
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
