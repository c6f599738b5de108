package app.ads;

import android.app.Activity;
import android.app.AlertDialog;

import app.browser.R;
import app.browser.WebBrowserActivity;

/** The notice popup. */
public class AdPopupHelper {
    /** Shows the message; its button opens the link. Only a closable notice can be left without it. */
    public static void show(Activity activity, String message, String link, boolean closable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.ajcfedacecp)
                .setMessage(message)
                .setCancelable(closable)
                .setPositiveButton(R.string.cbbhhbdjecd, (dialog, which) -> WebBrowserActivity.openBrowser(activity, link));
        if (closable) {
            builder.setNegativeButton(R.string.cdibbcdbeab, null);
        }
        builder.show();
    }
}
