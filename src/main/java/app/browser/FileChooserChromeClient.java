/*
 * Hands each of the page's file requests to FileChooserActivity: both callbacks keep the page's
 * result callback in an activity field, one for a single Uri and one for a Uri array, and then
 * start the activity's chooser process.
 */
package app.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/** Hands a file request of FileChooserActivity's page to its chooser. */
class FileChooserChromeClient extends WebChromeClient {
    final FileChooserActivity activity;

    FileChooserChromeClient(FileChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.uploadMessage = uploadMsg;
        activity.openFileChooseProcess();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        activity.uploadMessageAboveL = filePathCallback;
        activity.openFileChooseProcess();
        // Returning true tells the web view the app has taken the request and will call
        // filePathCallback itself.
        return true;
    }
}
