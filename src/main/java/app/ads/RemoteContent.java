/*
 * Fetches remote text and reads the installed version code. show requests two runtime permissions
 * above Lollipop, then starts UpdateChecker on a new thread with the update id and the isUpdate
 * flag. getStringContent reads a whole URL body into a string and getAppVersionCode reads this
 * package's version code; each returns an empty string or 0 instead of throwing.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import textcodec.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RemoteContent {

    public static void show(final Activity context, final String updateId, final boolean isUpdate) {

        // The permission request is asynchronous, so the checker thread starts without waiting for
        // the answer.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            String permission = StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(context, permission
            ) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(context,
                        new String[]{StringDecoder.decode(""),
                                permission},
                        1);
            }
        }
        new Thread(new UpdateChecker(isUpdate, context, updateId)).start();
    }


    public static String getStringContent(String url) {
        StringBuilder inputReader = new StringBuilder();
        HttpURLConnection connection = null;
        try {
            URL siteUrl = new URL(url);
            connection = (HttpURLConnection) siteUrl.openConnection();
            // getInputStream throws on error HTTP statuses and connection failures, and the catch
            // turns these into an empty string.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            inputReader.setLength(0);
            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            inputReader.append(bos.toString());
            String content = inputReader.toString();
            // Removes one leading character when the body starts with the decoded prefix.
            if (content.startsWith(StringDecoder.decode(""))) {
                content = content.substring(1);
            }
            return content;

        } catch (Exception e) {
            return "";
        } finally {
            // Disconnect runs on success and failure alike; callers cannot tell an empty body from
            // a failed request.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Looks the package up through the application context and widens the int versionCode to long;
     * a null application context or any lookup failure returns 0.
     */
    public static long getAppVersionCode(Context context) {
        try {
            //--------get version of the app
            Context othercontext = null;
            othercontext = context.getApplicationContext();

            if (null == othercontext) return 0;

            PackageManager manager = othercontext.getPackageManager();

            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;

        } catch (Exception e) {
            return 0;
        }
    }
}
