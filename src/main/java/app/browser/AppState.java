package app.browser;

/**
 * The app's configuration, read by the code under these names. The defaults are the shipped config.
 */
public class AppState {
    /** Home page. */
    public static String userId = "https://www.example.org/";
    /** Prefix that turns typed words into a search URL. */
    public static String userName = "https://www.example.org/search?q=";
    /** Status bar colour. */
    public static String downloadUrl = "#37474F";
    /** Minutes between full-screen video ads; 0 turns the repeat timer off. */
    public static String viewCount = "0";
    /** Ad app id, then the ad slot ids: full-screen video, popup, native express. */
    public static String scoreValue = "0";
    public static String likeCount = "0";
    public static String coinCount = "0";
    public static String clickCount = "0";
    /** Update-check URL. */
    public static String shareUrl = "https://www.example.org/update.xml";
    /** Registration message and link. */
    public static String versionName = "Please register this copy.";
    public static String cacheDir = "https://www.example.org/register";
    /** Notice popup: message, link, and whether it may be closed without the link. */
    public static String searchKeyword = "";
    public static String lastUrl = "";
    public static boolean isCameraOpen = true;
    /** Umeng app key; blank leaves analytics off. */
    public static String referrer = "";

    public static boolean isAdEnabled = false;
    public static boolean adsEnabled = false;
    public static boolean adEnabled = false;
    public static boolean isCountdownVisible = false;
    /** Welcome screen. */
    public static boolean isNetworkOk = true;
    /** Privacy consent on the welcome screen. */
    public static boolean isHistoryEnabled = true;
    public static boolean isTimerRunning = true;
    /** Registration check. */
    public static boolean isBackEnabled = true;
    /** Update check, and whether it runs more than once a day. */
    public static boolean isVerified = false;
    public static boolean isDialogShowing = false;
    /** Notice popup. */
    public static boolean isLocked = false;
    /** Portrait (else landscape). */
    public static boolean isAutoPlay = true;
    /** Full screen without a title. */
    public static boolean isSaved = false;
    /** False marks the window secure. */
    public static boolean isInitialized = true;
    /** Pull-to-refresh frame around the web view. */
    public static boolean isCountingDown = false;
    /** Top search bar and bottom navigation bar. */
    public static boolean isPermissionGranted = true;
    public static boolean isPremium = true;
    /** False blocks long presses and clears the clipboard (anti-copy). */
    public static boolean isLongClickEnabled = true;
    public static boolean isDownloadAllowed = true;
    /** Exit asks in a dialog (else press twice). */
    public static boolean isSwipeEnabled = false;
    /** Fullscreen video is left to the page. */
    public static boolean isNightMode = false;
    /** Asks for permissions at start. */
    public static boolean isSoundOn = false;
}
