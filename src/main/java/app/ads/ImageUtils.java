package app.ads;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.browser.AppState;

public class ImageUtils {
    /** The save modes of ImageSaveClickListener, by index. */
    static final Bitmap.CompressFormat[] FORMATS = {
            Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.PNG, Bitmap.CompressFormat.WEBP};
    static final String[] SUFFIXES = {".jpg", ".png", ".webp"};

    /** Asks for the storage and camera permissions that an upload needs. */
    public static void givePermission(Activity activity) {
        givePermission(activity, true);
    }

    public static void givePermission(Activity activity, boolean camera) {
        if (camera) {
            PermissionUtils.requestPermissions(activity, null, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            PermissionUtils.requestPermissions(activity, null, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /** Offers to save the image under a long press, unless long presses are blocked. */
    public static void saveBitmap(Activity activity, WebView webView) {
        if (AppState.isLongClickEnabled) {
            webView.setOnLongClickListener(new ImageLongClickListener(activity, webView));
        }
    }

    /** Saves the image at the URL off the main thread, in the given save mode. */
    public static void saveBitmap(Activity activity, String url, int saveMode) {
        ThreadPoolManager.getThreadProxyPool().execute(new SaveImageTask(url, activity, saveMode));
    }

    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap getBitmap(Activity activity, String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the picture into the pictures folder, adds it to the media store and tells the user. */
    public static void saveToSystemGallery(Activity activity, Bitmap bitmap, int saveMode) {
        if (bitmap == null) {
            AppUtils.showToast(activity, "The image could not be read");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + SUFFIXES[saveMode]);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(FORMATS[saveMode], 100, out);
        } catch (Exception e) {
            AppUtils.showToast(activity, "The image could not be saved");
            return;
        }
        FileUtils.addToMediaStore(activity, file);
        AppUtils.showToast(activity, "Saved to " + file.getAbsolutePath());
    }
}
