/*
 * Wires a SlidingWebView to its page activity and keeps the load state around it. The constructor
 * builds the page and chrome clients, then init applies web settings, text zoom, image blocking
 * and progress bar styling before attaching both clients to the view. Pages requested through
 * loadUrl are recorded in history. PageWebViewClient calls refreshProgress for in-place
 * navigations and hides the bar when a page finishes. Fields such as context, progressBar, webView
 * and pageCallback are package-visible so the client and listener classes here can read them
 * directly.
 */
package app.browser.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import textcodec.StringDecoder;

import app.browser.R;
import app.browser.WebBrowserActivity;
import app.browser.util.BrowserSettings;
import app.browser.filter.ForbidRule;
import app.ads.AppConfig;
import app.ads.BaseWebView;
import app.ads.NetworkState;
import app.ads.PrefsHelper;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BrowserController {
    /**
     * Holds every URL passed to loadUrl while webView was non-null, in call order and with
     * duplicates kept; navigations that bypass loadUrl are not added.
     */
    private ArrayList<String> history;
    String currentUrl;
    /**
     * The value is a zoom percentage. It needs settings to be assigned by initWebSettings first,
     * otherwise settings is still null here.
     */
    public void setTextSize(int textSize) {
        settings.setTextZoom(textSize);
    }
    ProgressBar progressBar;
    public int progress = 0;
    View customView;
    Context context;
    private WebSettings settings;
    ValueAnimator progressAnimator;
    private boolean noPictureMode = false;
    IX5WebChromeClient.CustomViewCallback customViewCallback;
    View placeholderView, fullScreenContainer;
    public WebViewClient webViewClient;
    public SlidingWebView webView;
    public WebChromeClient webChromeClient;
    public WebBrowserActivity pageCallback;
    private ValueCallback<Uri> uploadFile;
    private int offsetPixels;
    private List<String> forbidList;
    private List<ForbidRule> forbidRules;
    ResultCallback resultCallback;
    /**
     * The clients are created before init because init attaches them to the web view, and init
     * runs last so every field it reads is already set.
     */
    public BrowserController(WebBrowserActivity pageCallback, SlidingWebView webView, ProgressBar
            progressBar, Context context) {
        this.history = new ArrayList<>();
        this.webViewClient = new PageWebViewClient(this);
        this.webChromeClient = new BrowserChromeClient(this);

        this.pageCallback = pageCallback;
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;
        this.init();
    }

    /**
     * Each of the length characters is picked uniformly by index 0 to 35 from a decoded alphabet,
     * so that string must hold at least 36 characters. The result is a decoded prefix followed by
     * those characters, so length 8 gives the prefix plus 8 characters.
     */
    static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);

        for (int i = 0; i < length; ++i) {
            int number = random.nextInt(36);
            sb.append(StringDecoder.decode("").charAt(number));
        }

        return StringDecoder.decode("") + sb.toString();
    }

    /**
     * The context is cast to WebBrowserActivity, so any other Context type throws
     * ClassCastException. The DownloadTask is posted to that activity's UI thread.
     */
    public static void base64ToFile(Context context, String fileName, String fileBody) {
        ((WebBrowserActivity) context).runOnUiThread(new DownloadTask(context, fileBody, fileName));
    }

    private void init() {
        // This must run first because it assigns settings, which the text zoom and image blocking
        // depend on.
        this.initWebSettings(webView);

        this.progressBar.setProgress(0);
        this.progressBar.setMax(100);
        this.progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        this.progressBar.setPadding(-5, 0, -5, 0);
        this.progressBar.setSecondaryProgress(0);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.setWebChromeClient(this.webChromeClient);
        this.offsetPixels = this.context.getResources().getDimensionPixelSize(R.dimen.offset_size);

    }

    /**
     * The stored text size is read back with the current AppConfig value as the default. Anything
     * below 50 is replaced by defaultTextSize and written back, so a stored 30 becomes the default
     * while a stored 120 is kept.
     */
    private void initWebSettings(BaseWebView webView) {
        this.settings = webView.getSettings();
        webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decode(""));
        // loadImage reads the settings field, so it has to follow the assignment above.
        loadImage();
        AppConfig.textSize = PrefsHelper.getInt(AppConfig.getContext(), BrowserSettings.TEXT_SIZE_KEY, AppConfig.textSize);
        if (AppConfig.textSize < 50) {
            AppConfig.textSize = AppConfig.defaultTextSize;
            PrefsHelper.putInt(AppConfig.getContext(), BrowserSettings.TEXT_SIZE_KEY, AppConfig.textSize);
        }
        setTextSize(AppConfig.textSize);
        webView.setSetting();
    }

    /**
     * Reads the stored no-picture preference, which falls back to false when it has never been
     * saved.
     */
    public void initNopicture() {
        noPictureMode = PrefsHelper.getBoolean(AppConfig.getContext(), BrowserSettings.NO_PICTURE_MODE_KEY, false);

    }

    private android.webkit.ValueCallback<Uri[]> filePathCallback;

    public void setForbidList(List<String> forbidList) {
        this.forbidList = forbidList;
    }

    public void setForbidRules(List<ForbidRule> forbidRules) {
        this.forbidRules = forbidRules;
    }

    public boolean inCustomView() {
        return customView != null;
    }

    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }

    final void addHistory(WebView webView, String url) {
    }

    /**
     * Restarts the bar from zero and animates it only to 95 over 400 ms. PageWebViewClient hides
     * the bar once the page finishes.
     */
    public void refreshProgress() {
        this.progress = 0;
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.VISIBLE);
        this.anim(0, 95, 400);
    }

    /**
     * Any running animator loses its update listeners before it is cancelled, so it stops writing
     * progress values while the new animator takes over.
     */
    final void anim(int from, int to, int duration) {
        if (this.progressAnimator != null && this.progressAnimator.isRunning()) {
            this.progressAnimator.removeAllUpdateListeners();
            this.progressAnimator.cancel();
        }

        this.progressAnimator = ValueAnimator.ofInt(from, to);
        this.progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
        this.progressAnimator.addListener(new ProgressAnimEnd(this));
        this.progressAnimator.setDuration(duration);
        this.progressAnimator.setInterpolator(new DecelerateInterpolator());
        this.progressAnimator.start();
    }

    private void loadImage() {
        // Because && binds tighter than ||, network images load for mode 0, or for mode 1 only
        // while wifi is available. For example, mode 1 without wifi blocks images, and mode 2
        // always blocks them.
        if (BrowserSettings.IMAGE_LOAD_MODE == 0 || BrowserSettings.IMAGE_LOAD_MODE == 1 && NetworkState.wifiAvailable) {
            this.settings.setBlockNetworkImage(false);
        } else {
            this.settings.setBlockNetworkImage(true);
        }

    }

    /**
     * Does nothing when there is no web view, and in that case the URL is not recorded.
     */
    public void loadUrl(String url) {
        if (this.webView != null) {
            this.webView.loadUrl(url);
            this.history.add(url);
        }
    }

    public void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    public void onResume() {
        if (this.webView != null) {
            this.webView.onResume();
            // resumeTimers restarts JavaScript timers, which the WebView API treats as global
            // across all web views.
            this.webView.resumeTimers();
        }
    }

    public ValueCallback<Uri> getUploadFile() {
        return this.uploadFile;
    }

    public void setUploadFile(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }
}
