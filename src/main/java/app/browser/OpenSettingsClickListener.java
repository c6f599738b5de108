/*
 * A dialog button handler that sends the user to the system page for this app's all-files-access
 * permission.
 */
package app.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the settings screen that grants access to all files. */
class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final WebBrowserActivity browser;

    OpenSettingsClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package: URI names this app, so the page opens on its own switch; this settings
        // action exists from API 30 on.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + browser.getPackageName()));
        browser.startActivity(intent);
    }
}
