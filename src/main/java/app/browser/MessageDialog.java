/*
 * Custom confirmation dialog with a title, an HTML message and two buttons, configured through
 * chained setters and built lazily. The constructors size the window to a fixed dimension width
 * and wrap-content height. The setters only store text and listeners. onCreate, which the platform
 * runs on the first show(), inflates the layout from those stored values, so every setter must be
 * called before that first show(). setMessageEx is required, because the message goes to
 * Html.fromHtml. Button clicks go to NegativeClickListener and DialogButtonListener, which receive
 * this dialog.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

import app.browser.dialog.BaseDialog;

public class MessageDialog extends BaseDialog {
    /**
     * The width and height are used both for the window attributes and for the content view's
     * layout params in onCreate. Both constructors replace the 300 default with WRAP_CONTENT.
     */
    private int dialogWidth = 0;
    private int dialogHeight = 300;
    private CharSequence title = null;
    private String message = null;
    private CharSequence positiveText = null;
    private CharSequence negativeText = null;
    protected Context context;
    DialogInterface.OnClickListener positiveListener = null;
    DialogInterface.OnClickListener negativeListener = null;
    /**
     * Arbitrary object attached by setTag; a JsResult stored here is what closeJsPrompt cancels.
     */
    private Object tag = null;

    protected Resources resources;

    /**
     * In this form neither Back nor an outside touch closes the dialog, so the user has to press a
     * button.
     */
    public MessageDialog(Context context) {
        super(context, R.style.message_dialog);
        try {
            this.context = context;
            this.resources = context.getResources();
            Window window = getWindow();
            this.dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.message_dialog_width);
            this.dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = this.dialogWidth;
            attributes.height = this.dialogHeight;
            window.setAttributes(attributes);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception e) {
            // A failure while sizing the window is shown in an alert instead of propagating, and
            // the dialog keeps whatever size its style gives.
            showCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Same as the first constructor, except that cancelable controls both Back and outside-touch
     * dismissal.
     */
    public MessageDialog(Context context, boolean cancelable) {
        super(context, R.style.message_dialog);
        try {
            this.context = context;
            this.resources = context.getResources();
            Window window = getWindow();
            this.dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.message_dialog_width);
            this.dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = this.dialogWidth;
            attributes.height = this.dialogHeight;
            window.setAttributes(attributes);
            setCanceledOnTouchOutside(cancelable);
            setCancelable(cancelable);
        } catch (Exception e) {
            showCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Shows a standalone alert with a fixed title, icon and one confirm button; a null context
     * makes it a no-op.
     */
    public static void showCommonMessage(Context context, String text) {
        if (context == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.common_message_title)).setMessage(text).setIcon(R.drawable.message_dialog_icon).setPositiveButton(context.getString(R.string.confirm), new CancelClickListener()).create();
        // TYPE_SYSTEM_ALERT places the alert in a system window layer, which requires the
        // SYSTEM_ALERT_WINDOW permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout params reuse dialogWidth and dialogHeight, so values from setSize made before
        // the first show also size the content view.
        addContentView(initContentView(this.context), new ViewGroup.LayoutParams(this.dialogWidth, this.dialogHeight));
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing or destroyed activity fails for lack of a valid window,
        // so show() then does nothing. isDestroyed is checked only on API 17 and later, where it
        // exists.
        Activity activity = (Activity) this.context;
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        super.show();
    }

    private void closeJsPrompt() {
        if (tag instanceof JsResult) {
            ((JsResult) tag).cancel();
        }
    }

    @Override
    public void dismiss() {
        // Exceptions from super.dismiss, such as the window no longer being attached, are
        // swallowed, so dismiss can be called at any time.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    private View initContentView(Context context) {
        // mContext is a field of BaseDialog; it is set here to the same context.
        this.mContext = context;
        View view = View.inflate(context, R.layout.message_dialog, null);
        TextView cancelView = view.findViewById(R.id.cancel);
        TextView tipsView = view.findViewById(R.id.tv_tips);
        TextView sureView = view.findViewById(R.id.sure);
        ((TextView) view.findViewById(R.id.content_text)).setText(Html.fromHtml(message));
        tipsView.setText(title);
        // Button labels stay null if the matching setter was never called; the click listeners are
        // attached either way.
        cancelView.setOnClickListener(new NegativeClickListener(this));
        sureView.setOnClickListener(new DialogButtonListener(this));
        cancelView.setText(this.negativeText);
        sureView.setText(this.positiveText);
        return view;
    }

    /**
     * Stores HTML source for the body; it is rendered only when onCreate runs.
     */
    public MessageDialog setMessageEx(String message) {
        this.message = message;
        return this;
    }

    /**
     * Resolves the string at once through the resources captured in the constructor.
     */
    public MessageDialog setMessageEx(int resId) {
        this.message = this.resources.getString(resId);
        return this;
    }

    /**
     * initContentView applies only the label; the listener is just stored in the field for the
     * click handlers.
     */
    public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener onClickListener) {
        this.positiveText = text;
        this.positiveListener = onClickListener;
        return this;
    }

    public MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
        this.negativeText = text;
        this.negativeListener = onClickListener;
        return this;
    }

    public MessageDialog setTitleEx(CharSequence title) {
        this.title = title;
        return this;
    }

    public MessageDialog setTitleEx(int resId) {
        this.title = this.resources.getString(resId);
        return this;
    }

    public MessageDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Changes only the window height and re-applies the current width. dialogHeight is left
     * unchanged, so onCreate still gives the content view the earlier height.
     */
    public MessageDialog setHeight(int height) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = this.dialogWidth;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        return this;
    }

    /**
     * Unlike setHeight, this also stores both values, so a call before the first show sizes the
     * content view as well as the window.
     */
    public MessageDialog setSize(int width, int height) {
        this.dialogHeight = height;
        this.dialogWidth = width;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        return this;
    }

    public MessageDialog setTitleIcon(int resId) {
        return this;
    }
}
