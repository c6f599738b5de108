package app.browser;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.smtt.sdk.QbSdk;

import app.ads.AdManager2;
import app.ads.AppConfig;
import app.ads.ConfigStore;
import app.ads.WebViewInitListener;

public class WebApplication extends Application {
    /** Event codes: load a URL, show the repeat video ad, a video went fullscreen. */
    public static final int timeoutCode = 1;
    public static final int sessionCode = 2;
    public static final int eventCode = 3;
    /** True while a page's video is fullscreen. */
    public static boolean isDebug = false;
    /** Orientation of fullscreen video. */
    public static boolean isPortrait = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.context = this;
        ConfigStore.GetAllConfig(this);
        QbSdk.initX5Environment(this, new WebViewInitListener());
        FileDownloader.setup(this);
        if (AppState.adsEnabled) {
            AdManager2.init(this);
        }
    }
}
