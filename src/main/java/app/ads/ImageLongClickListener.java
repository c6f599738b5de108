/*
 * Attached as the web view's long-press listener: it asks the view what was pressed and, for an
 * image or a linked image, lists save choices handled by ImageSaveClickListener with the hit
 * result.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

/** Offers to save the image under a long press in the page. */
class ImageLongClickListener implements View.OnLongClickListener {
    static final String[] CHOICES = {"Save as JPEG", "Save as PNG", "Save as WEBP", "Cancel"};
    final Activity activity;
    final WebView webView;

    ImageLongClickListener(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View view) {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null || (result.getType() != WebView.HitTestResult.IMAGE_TYPE
                && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            // Returning false leaves the long press unconsumed, so the view's default handling
            // runs for text and links.
            return false;
        }
        new AlertDialog.Builder(activity)
                .setItems(CHOICES, new ImageSaveClickListener(this, result))
                .show();
        return true;
    }
}
