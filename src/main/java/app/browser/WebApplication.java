package app.browser;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.ConfigStore;
import app.ads.WebViewInitListener;

public class WebApplication extends Application {
    /** Event codes: load a URL, show the repeat video ad, a video went fullscreen. */
    public static final int loadUrlCode = 1;
    public static final int videoAdCode = 2;
    public static final int fullscreenVideoCode = 3;
    /** True while a page's video is fullscreen. */
    public static boolean videoFullscreen = false;
    /** Orientation of fullscreen video. */
    public static boolean fullscreenVideoPortrait = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.context = this;
        ConfigStore.getAllConfig(this);
        QbSdk.initX5Environment(this, new WebViewInitListener());
        FileDownloader.setup(this);
        if (AppState.adsEnabled) {
            AdManager.init(this);
        }
    }
}
