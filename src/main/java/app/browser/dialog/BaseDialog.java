/*
 * A themed Dialog that keeps its constructor's context in mContext for subclasses.
 */
package app.browser.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
