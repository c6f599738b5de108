/*
 * Inflated from layout XML, it applies BaseWebView's setSetting in its constructor, so the
 * settings are in place before any page is loaded.
 */
package app.browser.main.ads;

import android.content.Context;
import android.util.AttributeSet;

import app.ads.BaseWebView;

/** The web view of FileChooserActivity. */
public class FileChooserWebView extends BaseWebView {
    public FileChooserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSetting();
    }
}
