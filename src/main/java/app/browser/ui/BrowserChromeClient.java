/*
 * Handles callbacks from the SDK WebView for one browser page and routes them to
 * BrowserController, the hosting activity and shared static flags. JavaScript alerts and confirms,
 * web permission requests and geolocation prompts are answered through MessageDialog instances
 * whose listeners resolve the pending result. Fullscreen video is a paired flow: onShowCustomView
 * attaches the page's view to the window's decor view and stores it with its callback on
 * browserPage, and onHideCustomView detaches it, calls that callback and restores the web view.
 * Progress, titles and file-chooser requests are forwarded to the page or the activity.
 */
package app.browser.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import textcodec.StringDecoder;

import app.browser.R;
import app.browser.util.BrowserSettings;
import app.browser.MessageDialog;
import app.browser.AppState;
import app.ads.PermissionUtils;
import app.ads.Event;
import app.ads.EventBus;
import app.browser.WebApplication;
import app.browser.WebBrowserActivity;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class BrowserChromeClient extends WebChromeClient {
    /**
     * The page this client serves. Every callback reads or writes its fields, and its context is
     * cast to Activity, so it must be one.
     */
    final BrowserController browserPage;
    List<Pair<Integer, Integer>> pairList = new ArrayList<>();
    /**
     * Overlay button that exists only while fullscreen video plays with ads enabled. It is null
     * otherwise and is cleared in onHideCustomView.
     */
    Button rotateButton;

    BrowserChromeClient(BrowserController browserPage) {
        this.browserPage = browserPage;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Below Lollipop the request is left unanswered. Otherwise the dialog is built in
        // PermissionRequestRunnable and posted with runOnUiThread, so it is created on the UI
        // thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) browserPage.context).runOnUiThread(new PermissionRequestRunnable(this, request));
        }
    }


    /**
     * Maps web permission resource names to one system permission string by substring matching.
     * When several resources match, the last assignment wins. If none match, str stays empty and
     * no system request is made. The outcome is reported to PermissionCallback.
     */
    final void requestPermissions(String[] resources) {
        String str = "";
        for (String resource : resources) {
            if (resource.contains(StringDecoder.decode("")) || resource.contains(StringDecoder.decode(""))) {
                str = StringDecoder.decode("");
            }
            if (resource.contains(StringDecoder.decode("")) || resource.contains(StringDecoder.decode(""))) {
                str = StringDecoder.decode("");
            }
        }
        if (!"".equals(str)) {
            PermissionUtils.requestPermissions(browserPage.context, new PermissionCallback(this), str);
        }

    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        // Returning true tells the WebView that the app shows the dialog itself, so one of the
        // buttons must resolve the result. If building or showing the dialog throws, the result is
        // cancelled here so the script is not left waiting.
        try {
            new MessageDialog(browserPage.context).setTitleEx(browserPage.context.getString(R.string.ajcfedacecp)).setMessageEx(message).setPositiveButton(browserPage.context.getString(R.string.cbbhhbdjecd), new JsConfirmClickListener(this, result)).setNegativeButton(browserPage.context.getString(R.string.cdibbcdbeab), new CancelListener(this, result)).show();
        } catch (Exception ignored) {
            result.cancel();
        }
        return true;
    }


    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        try {
            // The message wraps the host of the currently loaded URL. A null or malformed URL
            // throws inside the try, and then no dialog appears and the callback is not invoked
            // here. Confirming hands the callback and origin to GeoPermissionClickListener.
            new MessageDialog(browserPage.context).setTitleEx(browserPage.context.getString(R.string.ajcfedacecp)).setMessageEx(StringDecoder.decode("") + new URL(browserPage.webView.getUrl()).getHost() + StringDecoder.decode("")).setPositiveButton(StringDecoder.decode(""), new GeoPermissionClickListener(this, callback, origin)).setNegativeButton(StringDecoder.decode(""), new NoOpClickListener(this)).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Returns true so the page waits for the dialog. The negative button cancels the result
        // through CancelListener.
        new MessageDialog(browserPage.context).setTitleEx(browserPage.context.getString(R.string.fibccdbjefq)).setMessageEx(message).setTitleIcon(R.drawable.bifjeebjeck).setPositiveButton(browserPage.context.getString(R.string.cbbhhbdjecd), new JsConfirmClickListener(this, result)).setNegativeButton(browserPage.context.getString(R.string.cdibbcdbeab), new CancelListener(this, result)).show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // The fullscreen event is sent before the view is attached, and the superclass runs last.
        EventBus.sendEvent(new Event<>(WebApplication.fullscreenVideoCode));
        showVideoFullScreen(view, callback);
        super.onShowCustomView(view, callback);
    }

    /**
     * Orientation comes from WebApplication.fullscreenVideoPortrait. The activity's own fullscreen
     * mode is switched on only when the context is a WebBrowserActivity.
     */
    private void showVideoFullScreen(View view, IX5WebChromeClient.CustomViewCallback callback) {
        WebApplication.videoFullscreen=true;
        int orientation = WebApplication.fullscreenVideoPortrait ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        ((Activity) browserPage.context).setRequestedOrientation(orientation);
        if (browserPage.context instanceof WebBrowserActivity) {
            ((WebBrowserActivity) browserPage.context).showFullScreen(true);
        }
        // When the page handles fullscreen itself, the view is declined at once through its
        // callback and nothing is attached.
        if (AppState.pageHandlesFullscreen) {
            callback.onCustomViewHidden();
        } else {
            browserPage.webView.setVisibility(View.GONE);
            // Only one custom view is held. A second one is declined through its callback while
            // the first stays attached, and the method returns before the ad button is added.
            if (browserPage.customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // A view can have only one parent, so it is detached first; otherwise addView would
            // throw IllegalStateException.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            browserPage.customView = view;
            ((ViewGroup) ((Activity) browserPage.context).getWindow().getDecorView()).addView(browserPage.customView, params);
            // The callback is kept so onHideCustomView can report the view as hidden.
            browserPage.customViewCallback = callback;
        }
        if (AppState.isAdEnabled) {
            // A new button is created on each entry. Its 105 x 35 dp size, its 35 dp top margin
            // and its right alignment are converted to pixels with dp2px.
            rotateButton = new Button(browserPage.context);

            RelativeLayout.MarginLayoutParams layoutParams = new RelativeLayout.MarginLayoutParams(
                    BrowserSettings.dp2px(this.browserPage.context, 105),
                    BrowserSettings.dp2px(this.browserPage.context, 35)
            );
            layoutParams.setMargins(0, BrowserSettings.dp2px(this.browserPage.context, 35), 0, 0);
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(layoutParams);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rotateButton.setText(StringDecoder.decode(""));
            rotateButton.setLayoutParams(buttonParams);
            ((ViewGroup) ((Activity) browserPage.context).getWindow().getDecorView()).addView(rotateButton);
            rotateButton.setOnClickListener(new RotateClickListener(this));
            // The label reflects the orientation at this moment: one decoded text for landscape
            // and another for anything else.
            rotateButton.setText(Objects.equals(((Activity) browserPage.context).getResources().getConfiguration().orientation, Configuration.ORIENTATION_LANDSCAPE) ? StringDecoder.decode("") : StringDecoder.decode(""));
            rotateButton.setVisibility(View.VISIBLE);
            rotateButton.bringToFront();
            // OverlayTimer receives this client and the values 60 * 1000 = 60000 and 1000.
            OverlayTimer timer = new OverlayTimer(this, 60 * 1000, 1000);
            // 启动定时器
            timer.start();
        }

    }

    @Override
    public void onHideCustomView() {
        // With page-handled fullscreen no view was attached, so only the ad button is cleaned up.
        // Otherwise an empty customView returns before that cleanup.
        if (!AppState.pageHandlesFullscreen) {
            if (browserPage.customView == null) {
                return;
            }
            WebApplication.videoFullscreen = false;
            ((Activity) browserPage.context).setRequestedOrientation(AppState.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            browserPage.customView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) browserPage.context).getWindow().getDecorView()).removeView(browserPage.customView);
            // customView is cleared before the stored callback runs. The callback was set together
            // with the view in showVideoFullScreen, so it is non-null here.
            browserPage.customView = null;
            browserPage.customViewCallback.onCustomViewHidden();
            browserPage.webView.setVisibility(View.VISIBLE);
            if (browserPage.context instanceof WebBrowserActivity) {
                ((WebBrowserActivity) browserPage.context).showFullScreen(false);
            }
        }
        if (rotateButton != null) {
            ((ViewGroup) ((Activity) browserPage.context).getWindow().getDecorView()).removeView(rotateButton);
            rotateButton = null;
        }

    }


    @Override
    public void onProgressChanged(WebView webView, int i) {
        // Once the stored progress reaches 95 and the new value is at least 40, anim runs from the
        // stored progress to 100. For example, stored 96 and new 50 trigger anim(96, 100, 100) and
        // hide the progress bar, but the web view is made visible only from 60.
        if (browserPage.progress >= 95 && i >= 40) {
            browserPage.anim(browserPage.progress, 100, 100);
        }
        if (i >= 40 && browserPage.progressBar.getVisibility() == View.VISIBLE) {
            browserPage.progressBar.setVisibility(View.GONE);
        }
        if (i >= 60 && browserPage.webView.getVisibility() != View.VISIBLE) {
            browserPage.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, i);
    }


    /**
     * The openFileChooser overloads cover older WebView callback signatures. Each one stores a
     * single-Uri callback in the activity's uploadMessage and opens the chooser. The context must
     * be a WebBrowserActivity, or the cast throws.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        ((WebBrowserActivity) browserPage.context).uploadMessage = uploadMsg;
        ((WebBrowserActivity) browserPage.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        ((WebBrowserActivity) browserPage.context).uploadMessage = uploadMsg;
        ((WebBrowserActivity) browserPage.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        ((WebBrowserActivity) browserPage.context).uploadMessage = uploadMsg;
        ((WebBrowserActivity) browserPage.context).openImageChooserActivity();
    }


    /**
     * The newer signature stores the multi-Uri callback in filePathCallbackAboveL instead, and
     * returns true to tell the WebView that the app will answer it.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        ((WebBrowserActivity) browserPage.context).filePathCallbackAboveL = filePathCallback;
        ((WebBrowserActivity) browserPage.context).openImageChooserActivity();
        return true;

    }


    @Override
    public View getVideoLoadingProgressView() {
        // The loading view is inflated once and cached on browserPage, so later calls return the
        // same view.
        if (browserPage.fullScreenContainer == null) {
            LayoutInflater inflater = LayoutInflater.from(browserPage.context);
            browserPage.fullScreenContainer = inflater.inflate(R.layout.fbedaacbegf, null);
        }
        return browserPage.fullScreenContainer;
    }


    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        // The title string s is recorded in history and stored in currentUrl, then passed to
        // pageCallback when one is set.
        browserPage.addHistory(webView, s);
        browserPage.currentUrl = s;
        if (browserPage.pageCallback != null) {
            browserPage.pageCallback.onReceivedTitle(browserPage.currentUrl);
        }

    }


    @Override
    public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
        return super.onCreateWindow(webView, b, b1, message);
    }


    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }


    @Override
    public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
        super.onReceivedTouchIconUrl(webView, s, b);
    }
}
