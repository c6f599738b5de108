/*
 * Runs a configurable web browser shell in which flags on AppState switch on a welcome and consent
 * screen, splash, notice, update and timed video ads, a search bar, a navigation bar and
 * pull-to-refresh. onCreate wires the views and listeners and posts a PollingHandler message; init
 * sets up the chosen X5 web view, and jump shows the site area and loads the start page. Page
 * file-upload requests are held in three ValueCallback fields, answered from onActivityResult or
 * cleared by releaseUpload, and each callback is set to null right after its value is delivered.
 * EventBus messages, registered in onCreate and unregistered in onDestroy, let other components
 * load a URL, start a video ad or check orientation.
 */
package app.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import textcodec.StringDecoder;

import app.browser.ui.SlidingWebView;
import app.browser.ui.BrowserController;
import scan.qrcode.activity.CameraUtils;
import scan.qrcode.activity.CaptureActivity;
import app.ads.ImageUtils;
import app.ads.AdPopupHelper;
import app.ads.SplashAdPage;
import app.ads.PermissionUtils;
import app.ads.ToastUtils;
import app.ads.AppUtils;
import app.ads.BaseWelcomePage;
import app.ads.AppConfig;
import app.ads.AdManager;
import app.ads.Event;
import app.ads.PrefsHelper;
import app.ads.RegistrationDialog;
import app.ads.RemoteContent;
import app.ads.ConfigStore;
import app.browser.util.EventBusUtils;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The web view is created only in init, so webView stays null until then; loadUrl, onBackPressed
 * and onNewIntent check for null for that reason, while jump, onReceivedTitle and the download
 * helpers need init to have run first.
 */
public class WebBrowserActivity extends Activity {
    private static final int MAX_PROGRESS = 100;
    private static final int REQUEST_PERMISSION = 1;
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAILURE = 0;
    private static final int TEXT_SIZE = 14;
    public static final int REQUEST_FILE_CHOOSER = 10000;
    /**
     * Static and set when the class loads, so a back press within two seconds of class loading
     * already counts as the second press in exit and closes the app.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    static String[] PERMISSIONS = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };
    /**
     * Content URI of the file the camera writes into; set by openImageCapture and handed to the
     * pending upload callback when request code 11 returns.
     */
    Uri cameraImageUri;
    private static final String TAG = "==";
    SlidingWebView webView;
    private LinearLayout videoContainer;
    /**
     * Taken from the launching intent's data; jump loads it in place of homeUrl, and it stays null
     * when the intent has no data or the data is not a valid URL.
     */
    private URL initialUrl;
    /**
     * Multi-URI upload callback, answered by request codes 11 and REQUEST_FILE_CHOOSER and by
     * releaseUpload.
     */
    public ValueCallback<Uri[]> filePathCallbackAboveL;
    public Activity activity;
    /**
     * Single-URI upload callback, used as the fallback when filePathCallbackAboveL is null.
     */
    public ValueCallback<Uri> uploadMessage;
    private ImageButton homeButton;
    private ImageButton forwardButton;
    private ImageView qrCodeIcon;
    ViewGroup websiteContainer;
    WebView lawWebView;
    private ImageButton exitButton;
    private ImageButton backButton;
    TextView downloadInfoLabel;
    View downloadView;
    private ImageButton moreButton;
    Button downloadAddButton;
    RelativeLayout addLayout;
    /**
     * Single-URI callback answered only by request code 0 and by releaseUpload.
     */
    private ValueCallback<Uri> filePathCallback;
    FrameLayout lawFrame;
    private SlidingWebView webView1;
    private Button downloadCancelButton;
    /**
     * At most one permission dialog is kept; checkPermission dismisses any earlier one before
     * building a new one.
     */
    private AlertDialog permissionDialog;
    public EditText searchEdit;
    ViewGroup welcomeView;
    TextView countDownText;
    public BrowserController webViewHelper;
    BaseWelcomePage welcomePage;
    Uri lastUri;
    /**
     * Alpha values for the back and forward buttons; updateNavigationButtons dims a button to 120
     * when its history step is not possible.
     */
    private final int ALPHA_DISABLED = 120;
    private final int ALPHA_ENABLED = 255;
    private final int initialState = 0;
    Handler handler = AppConfig.getHandler();
    String homeUrl = "";
    boolean isPageLoaded = false;
    private ProgressBar progressBar = null;
    private boolean fullScreenEnabled = false;
    int loadProgress = 0;
    private String id = StringDecoder.decode("");
    private boolean hasPermission = false;
    /**
     * Receives CODE_SUCCESS 10 ms after onCreate; its pending messages are removed in onDestroy so
     * it cannot act on a destroyed activity.
     */
    Handler timerHandler = new PollingHandler(this);
    public static boolean isNetworkUrl(String url) {
        if (url != null && !url.equals("")) {
            if (url.toLowerCase().startsWith(StringDecoder.decode(""))
                    || url.toLowerCase().startsWith(StringDecoder.decode(""))) {
                return true;
            }
            if (url.split("\\.").length > 2) {
                return true;
            }
        }
        return false;
    }
    /**
     * Lists the activities that handle the decoded action and category, and starts the URL in the
     * first one whose application label, lower-cased with Locale.ROOT, contains one of three
     * markers.
     */
    public static void openBrowser(Context context, String url) {
        String action = StringDecoder.decode("");
        PackageManager packageManager = context.getPackageManager();
        Intent viewIntent = new Intent(action, null);
        viewIntent.addCategory(StringDecoder.decode(""));
        List<ResolveInfo> list = packageManager.queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            for (ResolveInfo resolveInfo : list) {
                String name = packageManager.getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if (name.contains(StringDecoder.decode("")) || name.contains(StringDecoder.decode(""))
                        || name.contains(StringDecoder.decode(""))) {
                    Intent intentbrowser = new Intent();
                    intentbrowser.setAction(action);
                    intentbrowser.setData(Uri.parse(url));
                    intentbrowser.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    context.startActivity(intentbrowser);
                    return;
                }
            }
        }
        // Fallback when no label matches: a chooser is shown only if some activity resolves the
        // intent; otherwise nothing happens and no error is reported.
        Intent intentbrowser = new Intent();
        intentbrowser.setAction(action);
        intentbrowser.setData(Uri.parse(url));
        if (intentbrowser.resolveActivity(context.getPackageManager()) != null) {
            intentbrowser.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intentbrowser, context.getString(R.string.cajabfdcecc)));
        }
    }
    /**
     * Starts UMeng only when a key is configured, and asks for permissions at start only when
     * AppState asks for it; onCreate calls this only after consent is known.
     */
    final void givePermissionEx() {
        if (!AppState.umengAppKey.equals("")) {
            UMConfigure.init(this, 1, null);
        }
        if (AppState.permissionsAtStart) {
            ImageUtils.givePermission(this, false);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setRequestedOrientation(AppState.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // When the launch only brings an existing task to the front, this new instance finishes at
        // once so the running one keeps its state; nothing below runs in that case.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Consent is read from stored config; with the welcome screen disabled there is no consent
        // step, so the user is treated as having agreed.
        boolean isAgreed = ConfigStore.getConfig(this, StringDecoder.decode(""), StringDecoder.decode("")).equals(StringDecoder.decode(""));
        if(!AppState.welcomeEnabled){
            isAgreed = true;
        }
        if (isAgreed) {
            givePermissionEx();
        }
        // requestWindowFeature must come before setContentView below, which is why the full-screen
        // setup sits ahead of the layout inflation.
        if (AppState.fullScreen) {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        {
            AppConfig.setStatusBarColor(this, Color.parseColor(AppState.statusBarColor));
            setContentView(R.layout.eiaifechegt);
            homeUrl = AppState.homeUrl;
            // Registering here is matched by the unregister in onDestroy; the message method only
            // receives events while registered.
            EventBusUtils.register(this);
            Intent initialIntent = getIntent();
            if (initialIntent != null) {
                // When the intent has no data, getData returns null and the resulting exception is
                // swallowed by the second catch, leaving initialUrl null so homeUrl is used.
                try {
                    initialUrl = new URL(initialIntent.getData().toString());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                }
            }
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ex) {
        }
        {
            adInfoText = findViewById(R.id.txtAdInfo);
            welcomeView = findViewById(R.id.divWelcome);
            websiteContainer = findViewById(R.id.divWebsite);
            webView1 = findViewById(R.id.webview1);
        }
        if (!AppState.screenshotsAllowed) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        initButtonListeners();
        // Exactly one of webView1 and the pull-to-refresh frame is visible, and init picks
        // webview2 or webview1 to match the same flag.
        PtrClassicFrameLayout layout = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        this.webView1.setVisibility(AppState.pullToRefreshEnabled ? View.GONE : View.VISIBLE);
        layout.setVisibility(AppState.pullToRefreshEnabled ? View.VISIBLE : View.GONE);
        layout.setLastUpdateTimeRelateObject(this);
        layout.setPtrHandler(new RefreshHandler(this, layout));
        // Posts CODE_SUCCESS to PollingHandler after 10 ms, so its work runs after onCreate has
        // finished laying out the views.
        timerHandler.sendEmptyMessageDelayed(CODE_SUCCESS, 10);
        if (AppState.isAdEnabled) {
            AdManager.getInstance().getAd(this, AppState.nativeAdSlotId);
        }
        if (AppState.noticeEnabled) {
            AdPopupHelper.show(this, AppState.noticeMessage, AppState.noticeLink, AppState.noticeClosable);
        }
        if (AppState.updateCheckEnabled) {
            RemoteContent.show(this, AppState.updateUrl, AppState.updateCheckForced);

        }
        if (AppState.isBackEnabled) {
            RegistrationDialog.show(this);
        }
        // videoAdMinutes is parsed as an integer; a non-numeric value throws here and stops
        // onCreate, and zero or less means no timed video ad.
        if (Integer.parseInt(AppState.videoAdMinutes) > 0) {
            popVideoAd();
        }
        welcomeView.setVisibility(AppState.welcomeEnabled ? View.VISIBLE : View.GONE);

        final EditText mCommandEdit = new EditText(this);
        mCommandEdit.setOnTouchListener(new IgnoreTouchListener(this));
        downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        downloadAddButton = findViewById(R.id.mSingleDownloadAddBtn);
        downloadPauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        downloadCancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadView = findViewById(R.id.divDownload);
        if (!AppState.screenshotsAllowed) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Without a welcome screen the consent views, countdown and skip listeners below are never
        // looked up or wired.
        if(!AppState.welcomeEnabled){
            return;
        }
        addLayout = findViewById(R.id.rl_add);
        welcomeImage = findViewById(R.id.iv_welcome);
        lawWebView = findViewById(R.id.deecibdeedp);
        lawFrame = findViewById(R.id.iv_Law);
        disagreeText = findViewById(R.id.tv_disagree);
        agreeText = findViewById(R.id.tv_agree);
        websiteFrame = findViewById(R.id.frmWebsite);
        countDownText = findViewById(R.id.counterDown);
        // Consent is still needed: the countdown is hidden and the law frame with agree and
        // disagree is shown; otherwise the law frame is hidden and the welcome flow starts.
        if (!isAgreed && AppState.consentRequired) {
            if (countDownText != null) {
                countDownText.setVisibility(View.GONE);
            }
            if (lawFrame != null) {
                lawFrame.setVisibility(View.VISIBLE);
            }
        } else {
            if (lawFrame != null) {
                lawFrame.setVisibility(View.GONE);
            }
            initWelcome();
        }
        {
            findViewById(R.id.tv_disagree).setOnClickListener(new ToastClickListener(this));
            findViewById(R.id.tv_agree).setOnClickListener(new ConsentClickListener(this));
            findViewById(R.id.iv_welcome).setOnClickListener(new SkipAdClickListener(this, isAgreed));
            findViewById(R.id.counterDown).setOnClickListener(new SkipAdClickListener(this, isAgreed));
            findViewById(R.id.linkLaws).setOnClickListener(new LawPageClickListener(this));
            findViewById(R.id.linkPrivate).setOnClickListener(new LawPageClickListener(this));
            findViewById(R.id.btnCloseWeb).setOnClickListener(new HideViewClickListener(this));
        }
        // The condition reduces to isAgreed or no consent required; the 3000 ms countdown ticks
        // each 1000 ms, and its visibility is a separate flag from whether it runs.
        countDownText.setVisibility(View.GONE);
        if ((AppState.consentRequired && isAgreed)
                || !AppState.consentRequired) {
            countDownText.setVisibility(AppState.skipCountdownVisible ? View.VISIBLE : View.GONE);
            new SkipCountDownTimer(this,3000,1000).start();
        }
    }
    TextView agreeText;
    TextView disagreeText;
    FrameLayout websiteFrame;
    /**
     * Returns true only when access is already granted; otherwise it shows a dialog and returns
     * false at once, so a caller must check again after the user acts. On Android R and later it
     * checks all-files access, on versions above M a single runtime permission, and on M or older
     * it always returns true.
     */
    public boolean checkPermission() {
        hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.effjbbdfefi)
                        .setMessage(R.string.gcadaebfegl)
                        .setNegativeButton(R.string.cdibbcdbeab, new CancelDismissListener(this))
                        .setPositiveButton(R.string.cbbhhbdjecd, new OpenSettingsClickListener(this))
                        .create();
                permissionDialog.show();

            } else {
                hasPermission = true;
            }
        } else {
            // The test is strictly greater than M, so API level M itself falls to the else branch
            // and counts as granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this,
                        StringDecoder.decode(""))
                        != PackageManager.PERMISSION_GRANTED) {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                        permissionDialog = null;
                    }
                    permissionDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.effjbbdfefi)
                            .setMessage(R.string.gcadaebfegl)
                            .setPositiveButton(R.string.cbbhhbdjecd, new PermissionRequestListener(this))
                            .create();
                    permissionDialog.show();
                } else {
                    hasPermission = true;
                }
            } else {
                hasPermission = true;
            }
        }
        return hasPermission;
    }
    public void hideWelcome() {
        welcomeView.setVisibility(View.GONE);
    }
    Button downloadPauseButton;
    ImageView welcomeImage;
    /**
     * Shows the download panel and clicks the add button straight away, so the download starts
     * without a user tap; the cancel and pause buttons are wired afterwards for the same panel.
     */
    public void down(String url) {
        downloadView.setVisibility(View.VISIBLE);
        downloadAddButton.setOnClickListener(new DownloadClickListener(this, url));
        downloadAddButton.performClick();
        downloadCancelButton.setOnClickListener(new CancelDownloadClickListener(this));
        downloadPauseButton.setOnClickListener(new PauseDownloadClickListener(this));
    }
    /**
     * Re-reads stored consent: if consent is required but not stored, the activity relaunches
     * itself and finishes; otherwise the splash ad, when ads are on, is loaded into addLayout.
     */
    private void initWelcome() {
        if (AppState.consentRequired
                && !ConfigStore.getConfig(this, StringDecoder.decode(""), StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
            startActivity(new Intent(this, WebBrowserActivity.class));
            finish();
        } else {
            if (AppState.isAdEnabled) {
                welcomePage = new SplashAdPage(this);
                welcomePage.load(addLayout);
            }
        }
    }
    /**
     * Needs init to have set webView; it loads initialUrl when the launch carried one, otherwise
     * homeUrl, and then hides the welcome view.
     */
    final void jump() {
        websiteContainer.setVisibility(View.VISIBLE);
        if (initialUrl == null) {
            webView.loadUrl(homeUrl);
        } else {
            webView.loadUrl(initialUrl.toString());
        }
        welcomeView.setVisibility(View.GONE);
    }
    /**
     * Converts minutes to milliseconds for the timer, so 5 minutes gives 5 * 1000 * 60 = 300000
     * ms, with a tick every 1000 ms.
     */
    private void popVideoAd() {
        if (AppState.videoAdCountdownVisible) {
            adInfoText.setVisibility(View.VISIBLE);
        }
        int milliseconds = Integer.parseInt(AppState.videoAdMinutes) * 1000 * 60;
        new VideoAdTimer(this, milliseconds, 1000).start();
    }
    TextView adInfoText;
    /**
     * Treats the value as seconds and splits it into hours, minutes and seconds; 3725 becomes 62
     * minutes and 5 seconds, then 1 hour and 2 minutes, so the text is hour, minute and second
     * each followed by its unit suffix. Zero hours or minutes are left out, but seconds are always
     * shown.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour > 0 ? hour + StringDecoder.decode("") : "") + (minute > 0 ? minute + StringDecoder.decode("") : "") + second + StringDecoder.decode("");
    }
    public void openImageChooserActivity() {
        ImageUtils.givePermission(this);
        selectImage();
    }
    /**
     * Creates a file in internal storage named by the current time, exposes it through
     * FileProvider with the package-based authority, and asks the camera to write into it; the
     * result returns as request code 11.
     */
    final void openImageCapture() {
        String captureAction = StringDecoder.decode("");
        Intent imageCapture =
                new Intent(captureAction);
        File file = new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decode(""));
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
        // Any failure, such as a missing FileProvider setup, is shown as a toast and all pending
        // upload callbacks are released so the page is not left waiting.
        try {
            Intent intent = new Intent(captureAction);
            cameraImageUri = FileProvider.getUriForFile(this,
                    getPackageName() + StringDecoder.decode(""), file);
            intent.putExtra(StringDecoder.decode(""), cameraImageUri);
            startActivityForResult(intent, 11);
        } catch (Exception e) {
            ToastUtils.showLongToast(this, e.getMessage());
            releaseUpload();
        }
    }
    private void afterOpenCamera() {
        addImageGallery(new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decode("")));
    }
    /**
     * Adds a MediaStore images row that holds the given absolute path and a type value.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), file.getAbsolutePath());
        values.put(StringDecoder.decode(""), StringDecoder.decode(""));
        getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * Opens a system chooser for the decoded action, category and type; the pick returns as
     * REQUEST_FILE_CHOOSER.
     */
    final void openFileChooseProcess() {
        Intent camera = new Intent(StringDecoder.decode(""));
        camera.addCategory(StringDecoder.decode(""));
        camera.setType(StringDecoder.decode(""));
        Intent chooser = Intent.createChooser(camera,
                StringDecoder.decode(""));
        startActivityForResult(chooser, REQUEST_FILE_CHOOSER);
    }
    /**
     * Offers two choices whose handling lives in OptionClickListener; cancelling the dialog goes
     * through UploadCancelListener.
     */
    protected void selectImage() {
        final String[] items = new String[]{getString(R.string.fddgedabeit),
                getString(R.string.ifcffedcean)};
        new AlertDialog.Builder(this)
                .setItems(items, new OptionClickListener(this))
                .setOnCancelListener(new UploadCancelListener(this))
                .show();

    }
    /**
     * Answers every pending upload callback with an empty or null value and drops it, ending the
     * page's file request so a later one can start fresh.
     */
    final void releaseUpload() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(Uri.parse(""));
            filePathCallback = null;
        }
        if (filePathCallbackAboveL != null) {
            filePathCallbackAboveL.onReceiveValue(null);
            filePathCallbackAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, StringDecoder.decode("") + requestCode + StringDecoder.decode("") + resultCode + StringDecoder.decode("") + intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (filePathCallback != null) {

                        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null; }
                    break;
                case 11:
                    if (filePathCallbackAboveL != null) {
                        // The multi-URI callback is preferred; the single one gets the same camera
                        // URI only when no multi-URI request is pending.
                        filePathCallbackAboveL.onReceiveValue(new Uri[]{cameraImageUri});
                        filePathCallbackAboveL = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(cameraImageUri);
                        uploadMessage = null;
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            releaseUpload();
        }
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        // Both callbacks may already have been answered by releaseUpload after a cancel, in which
        // case there is nothing left to deliver.
        if (null == uploadMessage && null == filePathCallbackAboveL) {
            return;
        }
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
        if (filePathCallbackAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }
    /**
     * Builds the URI array for the multi-URI callback: every ClipData item when several files were
     * picked, but a single data string replaces that list when present. A result other than OK, or
     * no intent, delivers null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_FILE_CHOOSER
                || filePathCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallbackAboveL.onReceiveValue(results);
        filePathCallbackAboveL = null;
    }
    public void fullScreen(boolean enable) {
    }

    public void checkFullScreen() {
        fullScreenEnabled = PrefsHelper.getBoolean(this, "", false);
        fullScreen(fullScreenEnabled);
    }
    /**
     * The search and navigation bars are only toggled when they are configured visible, so a bar
     * hidden by config stays hidden when full screen ends.
     */
    public void showFullScreen(boolean enable) {
        if (AppState.searchBarVisible) {
            findViewById(R.id.topSearchBar).setVisibility(enable ? View.GONE : View.VISIBLE);
        }
        if (AppState.navigationBarVisible) {
            findViewById(R.id.bottomNavigateBar).setVisibility(enable ? View.GONE : View.VISIBLE);
        }
        findViewById(R.id.progressBar1).setVisibility(enable ? View.GONE : View.VISIBLE);
        setStatusBarVisibility(!enable);
    }
    /**
     * setFlags with FLAG_FULLSCREEN as the mask clears the flag when the value is 0 and sets it
     * otherwise, leaving other window flags alone.
     */
    private void setStatusBarVisibility(boolean isVisible) {
        int flag = isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    public boolean isFullScreenMode() {
        return fullScreenEnabled;
    }
    /**
     * Adds one full-size container to the decor view the first time; the null check keeps later
     * calls from adding another.
     */
    private void initVideoView() {
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) getWindow().getDecorView()).addView(
                    videoContainer,
                    params);
        }
    }
    /**
     * Reflects the view's history in the buttons by alpha only; the listeners on them are
     * unchanged.
     */
    final void updateNavigationButtons(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack())
            backButton.setAlpha(ALPHA_ENABLED);
        else
            backButton.setAlpha(ALPHA_DISABLED);
        if (view.canGoForward())
            forwardButton.setAlpha(ALPHA_ENABLED);
        else
            forwardButton.setAlpha(ALPHA_DISABLED);
    }
    /**
     * Steps back through page history first, and only falls to exit when there is none.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            exit();
        }
    }
    /**
     * Portrait forces the window out of full screen and landscape into it, swapping
     * FLAG_FORCE_NOT_FULLSCREEN and FLAG_FULLSCREEN so the two never stay set together.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                break;
        }
    }
    /**
     * Sets the bar's maximum to 100 so page progress maps straight onto it; if the custom drawable
     * cannot be loaded the default one stays.
     */
    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(MAX_PROGRESS);
        try {
            Drawable drawable = this.getResources().getDrawable(R.drawable.ajaidaceegg);
            progressBar.setProgressDrawable(drawable);
        } catch (Exception e) {
        }
    }
    /**
     * Without the exit dialog, back must be pressed twice within 2000 ms: the first press shows a
     * toast and records the time, and a second press 1500 ms later finishes the activity and ends
     * the process. With the dialog, a loaded native ad is shown in an ad dialog, and otherwise a
     * plain message dialog asks the user.
     */
    public void exit() {
        if (!AppState.exitDialogEnabled) {
            if ((System.currentTimeMillis() - lastBackPressTime) > (2000)) {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.ciicifjcedf), Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        } else {
            if(AppState.isAdEnabled){
                TTNativeExpressAd ttNativeExpressAd = AdManager.getInstance().getAd(this, AppState.nativeAdSlotId);
                if (ttNativeExpressAd != null) {
                    final AdDialog adDialog = new AdDialog(this);
                    adDialog.setPositiveButton(getString(R.string.hecfjccfedm), new ActivityFinishListener(this));
                    adDialog.setAd(ttNativeExpressAd);
                    adDialog.show();
                } else {
                    new MessageDialog(this)
                            .setTitleEx(activity.getString(R.string.effjbbdfefi))
                            .setMessageEx(getString(R.string.dcecgdgeefg))
                            .setNegativeButton(activity.getString(R.string.cbbhhbdjecd), new FinishDialogListener(this))
                            .setPositiveButton(getString(R.string.fdffffjbedb), new RandomAdClickListener(this))
                            .show();
                }
            }else{
                new MessageDialog(this)
                        .setTitleEx(activity.getString(R.string.effjbbdfefi))
                        .setMessageEx(getString(R.string.dcecgdgeefg))
                        .setNegativeButton(activity.getString(R.string.cbbhhbdjecd), new FinishClickListener(this))
                        .setPositiveButton(getString(R.string.fdffffjbedb), new RandomAdConfirmListener(this))
                        .show();
            }
        }
    }
    /**
     * Copies the page title into the search field, so searchEdit must already be bound; a title
     * containing any of four markers makes the web view load a fixed URL instead.
     */
    public void onReceivedTitle(String title) {
        searchEdit.setText(title);
        if (title.contains(StringDecoder.decode("")) || title.contains(StringDecoder.decode("")) || title.contains(StringDecoder.decode(""))|| title.contains(StringDecoder.decode(""))) {
            webView.loadUrl(StringDecoder.decode(""));
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Only the first grant result is checked, which matches the single permission
                // requested with REQUEST_PERMISSION.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                } else {
                    hasPermission = false;
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Writes the current clip back and then sets the text to null, clearing what was copied; any
     * exception, including one from a missing clip, is ignored.
     */
    public void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decode(""));
        if (clipboard != null) {
            try {
                ClipData clip = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clip);
                clipboard.setText(null);
            } catch (Exception e) {
            }
        }
    }
    final void init() {
        // Uses webview2 inside the pull-to-refresh frame or webview1 otherwise, matching the
        // visibility set in onCreate, and stretches it to fill its parent.
        webView = findViewById(AppState.pullToRefreshEnabled ? R.id.webview2 : R.id.webview1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // When long press is disabled, long clicks are handled by WebLongClickListener, and a
        // clipboard-clearing task is posted 2000 ms later with its own handler passed in.
        if (!AppState.isLongClickEnabled) {
            webView.setOnLongClickListener(new WebLongClickListener(this));
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new ClipboardClearTask(this, delayHandler), 2000);
        }
        // The progress bar must be bound before BrowserController is built, because the controller
        // is given the progressBar reference.
        initProgressBar();
        webView.setWebViewPage(this);
        webView.setDownloadListener(new BrowserDownloadListener(this));
        webViewHelper = new BrowserController(this, webView, progressBar, activity);
        ImageUtils.saveBitmap(this, webView);
        initProgressBar();
        webView.setWebViewClient(new BrowserWebViewClient(this));
        // JavaScript, DOM storage, app cache and geolocation are enabled, with their data kept in
        // private app directories; zoom and multiple windows are turned off.
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // With no welcome screen the start page loads at once; otherwise loading waits for the
        // welcome flow.
        if (!AppState.welcomeEnabled) {
            jump();
        }
        long startTime = System.currentTimeMillis();
        String costMessage = StringDecoder.decode("") + (System.currentTimeMillis() - startTime);
        TbsLog.d(StringDecoder.decode(""), costMessage);
        // createInstance must run before getInstance, so the sync call has to stay after it.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();
    }
    /**
     * Only runs when the X5 extension is available; with no extension the call is skipped and the
     * page keeps default full-screen behaviour.
     */
    private void enableX5FullscreenFunc() {
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decode(""), true);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 2);
            webView.getX5WebViewExtension()
                    .invokeMiscMethod(StringDecoder.decode(""), data);
        }
    }
    /**
     * Parses the link as an intent URI, marks it browsable and clears the component and selector
     * so the target is found only through intent filters. Any parse or start failure is logged and
     * the link is dropped.
     */
    final void startThirdpartyApp(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // Fall back to a plain intent when no activity handles the parsed one
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                if (url.contains(StringDecoder.decode(""))) {
                    intent = new Intent(StringDecoder.decode(""));
                    intent.setData(Uri.parse(url));
                } else {
                    intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
    /**
     * Binds the toolbar views and their listeners and sets bar visibility from AppState; onCreate
     * calls it before anything reads searchEdit.
     */
    private void initButtonListeners() {
        backButton = findViewById(R.id.btnBack1);
        forwardButton = findViewById(R.id.btnForward1);
        exitButton = findViewById(R.id.btnExit1);
        homeButton = findViewById(R.id.btnHome1);
        searchEdit = findViewById(R.id.search_text);
        moreButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);
        findViewById(R.id.topSearchBar).setVisibility(AppState.searchBarVisible ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(AppState.navigationBarVisible ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(new GoBackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        searchEdit.setOnKeyListener(new EnterKeyListener(this));
        moreButton.setOnClickListener(new ReloadAdClickListener(this));
        searchEdit.setOnFocusChangeListener(new TitleFocusListener(this));
        searchEdit.addTextChangedListener(new InputTextWatcher(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        qrCodeIcon.setOnClickListener(new QrCodeClickListener(this));
    }
    /**
     * Opens the QR scanner only when the camera can be used; otherwise a short toast is shown.
     */
    final void openCamera() {
        if (CameraUtils.isCameraCanUse()) {
            startActivity(new Intent(this, CaptureActivity.class));
        } else {
            Toast.makeText(this, getString(R.string.ffedfbabeba), Toast.LENGTH_SHORT)
                    .show();
        }
    }
    /**
     * Back while a video is in full screen first clears the flag, restores orientation and shows
     * the bars; when the page handles full screen and has history, it also goes back a page and
     * consumes the key. Every other case falls to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && WebApplication.videoFullscreen) {
            WebApplication.videoFullscreen = false;
            setRequestedOrientation(AppState.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showFullScreen(false);
            if(AppState.pageHandlesFullscreen){
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        updateNavigationButtons(webView);
                    }
                    return true;
                }
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    final void requestPermissions() {
        PermissionUtils.requestPermissions(this, new ToastCallback(this), StringDecoder.decode(""));
    }
    /**
     * Calls before init are ignored; otherwise the input is normalised by formatUrl and the view
     * takes focus.
     */
    public void loadUrl(String url) {
        if (webView == null) {
            return;
        }
        webView.loadUrl(formatUrl(url));
        webView.requestFocus();
    }
    public String formatUrl(String str) {
        String url = str;
        if (isNetworkUrl(url)) {
            String httpTag = StringDecoder.decode("");
            if (url != null && url.contains(httpTag)) {
                // replaceAll takes the tag as a regular expression and removes every occurrence
                // before a single tag is put back at the front.
                String suffix = url.replaceAll(httpTag, "");
                if (!suffix.equals("")) {
                    url = httpTag + suffix;
                }
            }
            String httpsTag = StringDecoder.decode("");
            if (url != null && url.contains(httpsTag)) {
                String suffix = url.replaceAll(httpsTag, "");
                if (!suffix.equals("")) {
                    url = httpsTag + suffix;
                }
            }
            if (url != null) {
                if (url.contains(StringDecoder.decode(""))) {
                    String suffix = url.replaceAll(StringDecoder.decode(""), "");
                    if (!suffix.equals("")) {
                        url = httpTag + suffix;
                    }
                }
            }
            if (url != null) {
                if (url.contains(StringDecoder.decode(""))) {
                    String suffix = url.replaceAll(StringDecoder.decode(""), "");
                    if (!suffix.equals("")) {
                        url = httpTag + suffix;
                    }
                }
            }
            // url cannot be null here, because isNetworkUrl returns false for null and so that
            // input never reaches this branch.
            if (!(url.contains(httpTag) || url.contains(httpsTag))) {
                url = httpTag + url;
            }
        } else if (url != null) {
            url = AppState.searchUrlPrefix + url;
        } else {
            url = "";
        }
        return url;
    }
    /**
     * Runs on the main thread; the three checks are separate ifs, so each matching code acts on
     * the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(Event<String> event) {
        if (event.getCode() == WebApplication.loadUrlCode) {
            loadUrl(event.getData());
        }
        if (event.getCode() == WebApplication.videoAdCode) {
            popVideoAd();
        }
        if (event.getCode() == WebApplication.fullscreenVideoCode) {
            checkVertical();
        }
    }
    /**
     * Checks orientation over 1500 ms with a tick every 500 ms.
     */
    private void checkVertical() {
        new OrientationTimer(this, 1500, 500).start();
    }
    /**
     * A launch that reaches the running instance loads the new data URL in the existing view; it
     * is ignored before init, and getIntent still returns the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent == null) return;
        if (webView != null) {
            if (intent.getData() != null) {
                webView.loadUrl(intent.getData().toString());
            }
        }
    }
    /**
     * Returns true only for URLs starting with one of four prefixes.
     */
    final boolean urlCanLoad(String url) {
        return url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""));
    }
    /**
     * For URLs with the matching prefix, builds a script with the URL put in twice and a prefix
     * added, then posts it to the web view's queue through UrlLoader.
     */
    private void downBlobUrl(String url) {
        if (url.startsWith(StringDecoder.decode(""))) {
            String blobJs = StringDecoder.decode("")
                    + url
                    + StringDecoder.decode("")
                    + url
                    + StringDecoder.decode("");
            blobJs = StringDecoder.decode("") + blobJs;
            webView.post(new UrlLoader(this, blobJs));
        }
    }
    /**
     * Returns false when downloads are off or the URL is not treated as a download. Blob-style
     * URLs go to the script path and return true; other URLs are fetched with GET to read response
     * headers, which blocks the calling thread. A missing first header, or one with the marker,
     * means no download; the second header is stored for naming the file, and a prompt is posted
     * to the main thread.
     */
    public boolean isDownloadUrl(Context context, final String url) {
        if (!AppState.isDownloadAllowed) {
            AppUtils.showToast(context, context.getString(R.string.ffaaegddeat));
            return false;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            AppUtils.showToast(this, context.getString(R.string.hegfahfgejq));
            downBlobUrl(url);
            return true;
        }
        HttpURLConnection connection = null;
        try {
            URL url1 = new URL(url);
            connection = (HttpURLConnection) url1.openConnection();
            connection.setRequestMethod("GET");
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            List<String> contentDispositionValues = headerFields.get(StringDecoder.decode(""));
            if (contentDispositionValues == null
                    || contentDispositionValues.toString()
                    .contains(StringDecoder.decode(""))) {
                return false;
            }
            List<String> disposition = headerFields.get(StringDecoder.decode(""));
            if(disposition!=null){
                String contentDisposition = disposition.toString();
                AppUtils.putEndLocalName(url,contentDisposition);
            }
            // The finally block also disconnects, so the connection is closed on every path,
            // including the early returns.
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        AppConfig.runInMainThread(new NetworkPromptTask(this, context, url));
        return true;
    }
    /**
     * Pending PollingHandler messages are removed first, then the web view is destroyed and
     * EventBus registration ends, so no later event touches a dead activity.
     */
    @Override
    protected void onDestroy() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            webView.destroy();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
