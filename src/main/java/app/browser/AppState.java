package app.browser;

/**
 * The app's configuration. The defaults are the shipped config.
 */
public class AppState {
    /** Home page. */
    public static String homeUrl = "https://www.example.org/";
    /** Prefix that turns typed words into a search URL. */
    public static String searchUrlPrefix = "https://www.example.org/search?q=";
    /** Status bar colour. */
    public static String statusBarColor = "#37474F";
    /** Minutes between full-screen video ads; 0 turns the repeat timer off. */
    public static String videoAdMinutes = "0";
    /** Ad app id, then the ad slot ids: full-screen video, popup, and the native express and splash ads. */
    public static String adAppId = "0";
    public static String videoAdSlotId = "0";
    public static String popupAdSlotId = "0";
    public static String nativeAdSlotId = "0";
    /** Update-check URL. */
    public static String updateUrl = "https://www.example.org/update.xml";
    /** Registration message and link. */
    public static String versionName = "Please register this copy.";
    public static String cacheDir = "https://www.example.org/register";
    /** Notice popup: message, link, and whether it may be closed without the link. */
    public static String noticeMessage = "";
    public static String noticeLink = "";
    public static boolean noticeClosable = true;
    /** Umeng app key; blank leaves analytics off. */
    public static String umengAppKey = "";

    /** Splash ad on the welcome screen, ad in the exit dialog, rotate button over fullscreen video. */
    public static boolean isAdEnabled = false;
    /** The ad SDK: its set-up, full-screen video and popup ads. */
    public static boolean adsEnabled = false;
    /** Whether a loaded splash ad is shown. */
    public static boolean splashAdEnabled = false;
    /** Countdown to the next full-screen video ad. */
    public static boolean videoAdCountdownVisible = false;
    /** Welcome screen. */
    public static boolean welcomeEnabled = true;
    /** Privacy consent on the welcome screen. */
    public static boolean consentRequired = true;
    public static boolean skipCountdownVisible = true;
    /** Registration check. */
    public static boolean isBackEnabled = true;
    /** Update check, and whether it runs more than once a day. */
    public static boolean updateCheckEnabled = false;
    public static boolean updateCheckForced = false;
    /** Notice popup. */
    public static boolean noticeEnabled = false;
    /** Portrait (else landscape). */
    public static boolean portrait = true;
    /** Full screen without a title. */
    public static boolean fullScreen = false;
    /** False marks the window secure. */
    public static boolean screenshotsAllowed = true;
    /** Pull-to-refresh frame around the web view. */
    public static boolean pullToRefreshEnabled = false;
    /** Top search bar and bottom navigation bar. */
    public static boolean searchBarVisible = true;
    public static boolean navigationBarVisible = true;
    /** False blocks long presses and clears the clipboard (anti-copy). */
    public static boolean isLongClickEnabled = true;
    public static boolean isDownloadAllowed = true;
    /** Exit asks in a dialog (else press twice). */
    public static boolean exitDialogEnabled = false;
    /** Fullscreen video is left to the page. */
    public static boolean pageHandlesFullscreen = false;
    /** Asks for permissions at start. */
    public static boolean permissionsAtStart = false;
}
