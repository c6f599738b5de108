/*
 * Dialog button handler that grants geolocation to the stored origin. It passes allow and retain
 * both as true, so the grant is also remembered. The button index is ignored, so any button using
 * this listener grants access.
 */
package app.browser.ui;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient browserChromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeoPermissionClickListener(BrowserChromeClient browserChromeClient, GeolocationPermissionsCallback
            callback, String origin) {
        this.browserChromeClient = browserChromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, true);
    }
}
