/*
 * Static holder for app-wide state and helpers: the application context, screen metrics, storage
 * paths and a cache of local file names for download URLs. initApp must run first: it stores the
 * context that getInstance returns, measures the screen, loads config and starts the web view
 * engine and, when ads are enabled, the ad SDKs. permissionSuccessByExternalStorage fills
 * externalPath and then decorPath; the order matters because setDecorPath copies externalPath.
 * getLocalName derives a short file name from a URL by suffix matching, but first returns any name
 * stored for that URL by putEndLocalName.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import textcodec.StringDecoder;

import app.browser.R;
import app.browser.AppState;
import app.browser.WebApplication;
import app.browser.WebBrowserActivity;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * AppUtils工具类
 */
public class AppUtils {
    /**
     * Null until initApp assigns it, so getInstance returns null before then.
     */
    private static Context appContext = null;
    /**
     * Tried in array order by getLocalName, only when the single marker string did not match; the
     * first suffix found wins.
     */
    public static String[] primarySuffixes = new String[]{
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode("")};

    /**
     * Tried only when neither the marker nor any primary suffix matched the URL.
     */
    public static String[] secondarySuffixes = new String[]{
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")};

    /**
     * Created lazily by putEndLocalName; getLocalName only reads it and treats null as empty.
     */
    private static Map<String, String> localNameCache;

    //获取本地名字，出错时返回原地址
    public static String getLocalName(String urlPath) {
        // Checked before both suffix arrays, so a URL containing it never reaches the array loops.
        String _temp = StringDecoder.decode("");
        try {
            // A stored entry is returned as is, skipping all derivation, even when the stored
            // value is null.
            if (localNameCache != null && localNameCache.containsKey(urlPath)) {
                return localNameCache.get(urlPath);
            }
            // Default name is the last path segment including its leading slash; a URL with no
            // slash makes lastIndexOf return -1, substring throws, and the catch returns the URL
            // unchanged.
            String localName = urlPath.substring(urlPath.lastIndexOf("/"));
            // Digest of the whole URL, used only as a fallback name when the cut segment still
            // carries query characters.
            String headMd5 = DigestHelper.getMessageDigest(urlPath.getBytes());
            boolean need = false;
            if (urlPath.toLowerCase().contains(_temp)) {
                String _url = urlPath.toLowerCase();
                // Matching runs on a lowercased copy, so it ignores case and the derived name
                // comes out lowercased. The URL is cut right after the first occurrence, dropping
                // any query behind it: for ".../dir/File" + S + "?k=v" with suffix S the name
                // becomes "/file" + S.
                String _temp_local_name = _url.substring(0, _url.indexOf(_temp)) + _temp;
                localName = _temp_local_name.substring(_temp_local_name.lastIndexOf("/"));
                // If "=" or "&" survive the cut, the suffix was found inside a query string, so
                // the digest plus the suffix replaces the segment.
                if (localName.contains("=") || localName.contains("&")) {
                    localName = headMd5 + _temp;
                }
                need = true;
            }
            if (!need) {
                for (int i = 0; i < primarySuffixes.length; i++) {
                    String _url = urlPath.toLowerCase();
                    if (_url.contains(primarySuffixes[i])) {
                        String _temp_local_name = _url.substring(0, _url.indexOf(primarySuffixes[i])) + primarySuffixes[i];
                        localName = _temp_local_name.substring(_temp_local_name.lastIndexOf("/"));
                        if (localName.contains("=") || localName.contains("&")) {
                            localName = headMd5 + primarySuffixes[i];
                        }
                        need = true;
                        // Stops at the first matching primary suffix, so earlier entries take
                        // priority over later ones.
                        break;
                    }
                }
            }
            if (!need) {
                for (int i = 0; i < secondarySuffixes.length; i++) {
                    String _url = urlPath.toLowerCase();
                    if (_url.contains(secondarySuffixes[i])) {
                        String _temp_local_name = _url.substring(0, _url.indexOf(secondarySuffixes[i])) + secondarySuffixes[i];
                        localName = _temp_local_name.substring(_temp_local_name.lastIndexOf("/"));
                        if (localName.contains("=") || localName.contains("&")) {
                            localName = headMd5 + secondarySuffixes[i];
                        }
                        need = true;
                        break;
                    }
                }
            }
            // Keeps the last 30 characters so the suffix survives: a 45-character name keeps
            // characters 15 through 44.
            if (localName.length() > 30) {
                localName = localName.substring(localName.length() - 30, localName.length());
            }
            // Strips the slash left by lastIndexOf along with any other slash.
            urlPath = localName.replace("/", "");
        } catch (Exception e) {
        }
        // Holds the derived name on success and the untouched input if anything above threw.
        return urlPath;
    }
    public static void putEndLocalName(String url, String localName) {
        // First call creates the cache; entries are never removed.
        localNameCache = localNameCache == null ? new HashMap<String, String>() : localNameCache;
        // The first name stored for a URL wins; later calls for the same URL are ignored.
        if (localNameCache.containsKey(url)) {
            return;
        }
        String lastName = null;
        if (localName != null && localName.contains("=")) {
            // Takes the text between the first and second "=" and strips quotes and "]":
            // "attachment; filename=\"a.apk\"" gives "a.apk". A value such as "abc=" splits into
            // one part, so nothing is stored.
            String[] split = localName.split("=");
            if (split != null && split.length >= 2) {
                lastName = split[1].replace("\"", "").replace("]","");
                localNameCache.put(url, lastName);
            }
        } else {
            // A null localName lands here and is stored as null, so getLocalName will later return
            // null for that URL.
            localNameCache.put(url, localName);
        }
    }
    /**
     * 开始下载
     */
    public static void startDownload(String url, final Context activity) {
        ((WebBrowserActivity) activity).down(url);
    }

    /**
     * 设置宽高
     * @param view
     * @param width
     * @param height
     */
    public static void setLayoutParams(View view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Only existing layout params are changed; a view not yet given params is left as it
            // is.
            if (layoutParams != null) {
                layoutParams.height = height;
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static boolean isReady = true;

    /**
     * 设置外部存储路径
     * @param context 参数
     */
    protected static void updateExternalCard(Context context) {
        // "/" marks "not yet set", so the path is built once; later calls keep the first result.
        if (externalPath.equals("/")) {
            if (StorageInfo.externalMemoryAvailable()) {
                String packagename = context.getPackageName();
                File externFile = Environment.getExternalStorageDirectory();
                // Builds a hidden directory under external storage, e.g. "<external
                // dir>/.<package>/".
                String path = getFilePath(externFile) + "." + packagename + "/";
                externalPath = path;
            }
        }
    }

    private static String getFilePath(File file) {
        String path = file.getPath();
        // Guarantees one trailing slash so file names can be appended directly.
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        return path;
    }

    public static void setDecorPath(Context context, boolean record) {
        // Leaves decorPath unchanged when there is no external storage directory or no context.
        if (Environment.getExternalStorageDirectory() == null || context == null)
            return;
        // Copies whatever externalPath holds, so updateExternalCard must run first to get the
        // package directory rather than "/".
        decorPath = externalPath;
        if(decorPath == null)
            return;
        if (!decorPath.endsWith("/")) {
            decorPath = decorPath + "/";
        }
    }

    /**
     * Starts as "/", the marker updateExternalCard checks before replacing it.
     */
    public static String externalPath = "/"; // 保存路径

    /**
     * Empty until setDecorPath runs; afterwards it always ends with "/".
     */
    public static String decorPath = "";

    /**
     * 设置路径
     */
    public static void permissionSuccessByExternalStorage(Context context) {
        updateExternalCard(context);
        setDecorPath(context, true);
    }

    private static void initScreen(Context context) {
        String service = StringDecoder.decode("");
        // Width and height come from the default display; statusBarHeight stays 0 below KitKat
        // because it is set only on newer versions.
        screenWidth = ((WindowManager) context.getSystemService(service)).getDefaultDisplay().getWidth();
        screenHeight = ((WindowManager) context.getSystemService(service)).getDefaultDisplay().getHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = StatusBarUtil.getStatusHeight(context);
        }
    }

    public static int screenWidth; // 手机屏幕宽度

    public static int statusBarHeight; // 状态栏高度

    public static int screenHeight; // 手机屏幕高度

    /**
     * 吐司文案
     * @param context
     * @param text
     */
    public static void showToast(Context context, String text) {
        // An Activity posts the toast to its UI thread, so callers on background threads should
        // pass an Activity; any other context shows it on the calling thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ToastTask(context, text));
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }


    }

    /**
     * 获取环境
     * @return Context
     */
    public static Context getInstance() {
        return appContext;
    }

    /**
     * 初始化app
     * @param context
     */
    public static void initApp(Context context) {
        // Stored first so code started by the calls below can reach the context through
        // getInstance.
        appContext = context;
        initScreen(context); // 保存手机信息

        ConfigStore.getAllConfig(context);

        QbSdk.initX5Environment(context, new WebViewInitListener()); // 腾讯浏览器内核

        // The ad manager and TTAdSdk start only when AppState.adsEnabled is set; the web engine
        // and config load run either way.
        if (AppState.adsEnabled) { // 全局开关
            AdManager.init(appContext);
            // 头条SDK
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(AppState.adAppId)
                            .useTextureView(false)
                            .appName(context.getString(R.string.app_name))
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .allowShowPageWhenScreenLock(true)
                            .directDownloadNetworkType(new int[]{4})
                            .supportMultiProcess(true).build(), null);
        }
    }

    /**
     * 获取meta-data
     * @param context
     * @param name
     * @return String
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An empty string comes back for a missing key, and also when metaData is null,
            // because the resulting exception is caught.
            return appInfo.metaData.getString(name, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 计算摘要并转为大写十六进制字符串
     * @param s
     * @return
     */
    public static String md5(String s) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(s)) return "";
        try {
            // 创建一个提供信息摘要算法的对象
            MessageDigest md = MessageDigest.getInstance("");

            // 计算后获得字节数组
            byte[] bytes = md.digest(s.getBytes());

            // 把数组每一字节（一个字节占八位）换成16进制连成字符串
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking turns the signed byte into 0..255 and one-digit results get a leading
                // zero: byte -1 becomes 255 and "ff", byte 10 becomes "a" and then "0a".
                int i = b & 0xff;
                // 换成16进制
                String str = Integer.toHexString(i);
                if (str.length() == 1) {
                    builder.append("0");
                }
                builder.append(str);
            }
            // Uppercased, so the two bytes above give "FF0A".
            return builder.toString().toUpperCase();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the digest algorithm is unavailable.
        return "";
    }

    public static void openUrl(Context context, String url) {
        // The context is not used; the URL travels in an event tagged WebApplication.loadUrlCode
        // and is loaded by whichever subscriber handles that code.
        Event<String> loadUrlEvent = new Event<String>(WebApplication.loadUrlCode);
        loadUrlEvent.setData(url);
        EventBus.sendEvent(loadUrlEvent);
    }

    /**
     * 释放图片背景
     * @param imageView
     */
    public static void releaseImageViewResource(View imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getBackground();
        // Only a bitmap background is released; other drawables and any image content are left
        // alone.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDraw = (BitmapDrawable) drawable;
            Bitmap bmp = bmpDraw.getBitmap();
            // Skipping an already recycled bitmap keeps repeated calls harmless; the view still
            // holds the drawable, which cannot be drawn once recycled.
            if (bmp != null && (!bmp.isRecycled())) {
                bmp.recycle();
            }
        }
    }

    /**
     * 跳转activity
     * @param curActivity
     * @param cls
     */
    public static void goActivity(Activity curActivity, Class<?> cls) {
        // Always clears the task, so the target becomes the only activity and back does not return
        // here.
        goActivity(curActivity, cls, true);
    }

    /**
     * 跳转activity
     * @param curActivity
     * @param cls
     * @param b
     */
    public static void goActivity(Context curActivity, Class<?> cls, boolean b) {
        if (curActivity == null) {
            return;
        }
        try {
            Intent intent = new Intent(curActivity, cls);
            if (b) {
                // NEW_TASK also lets a non-Activity context start the activity; CLEAR_TASK
                // finishes every activity already in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            curActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
