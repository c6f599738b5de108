/*
 * Wraps Android toasts behind overloads. Every overload except the five-argument showToast funnels
 * into show, which reuses one static toast so that later messages update the same toast's text.
 * The five-argument form instead inflates a custom layout and applies the given gravity and
 * vertical offset.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.R;

public class ToastUtils {
    /**
     * Created by the first successful show call and reused after that, keeping the context passed
     * that first time.
     */
    static Toast cachedToast;

    public static void showToast(Context context, int resId) {
        showToast(context, Toast.LENGTH_SHORT, resId);
    }

    public static void showToast(Context context, String str) {
        showToast(context, Toast.LENGTH_LONG, str, Gravity.CENTER);
    }

    public static void showLongToast(Context context, int resId) {
        showToast(context, Toast.LENGTH_LONG, resId);
    }

    public static void showLongToast(Context context, String str) {
        showToast(context, Toast.LENGTH_LONG, str, Gravity.CENTER);
    }

    public static void showLongToast(Context context, String str, int gravity) {
        showToast(context, Toast.LENGTH_LONG, str, gravity);
    }

    /**
     * The resource is resolved with context.getString, so an unknown id throws before any toast is
     * made.
     */
    public static void showToast(Context context, int duration, int resId) {
        showToast(context, duration, context.getString(resId), Gravity.BOTTOM);
    }

    public static void showToastMsg(Context context, int duration, String str) {
        showToast(context, duration, str, Gravity.BOTTOM);
    }

    public static void showToast(Context context, int duration, String str, int gravity, int yOffset) {
        // makeText sets the duration, but its default view is replaced next, so the text is set
        // again on the inflated TextView.
        Toast makeText = Toast.makeText(context, str, duration);
        View inflate = RelativeLayout.inflate(context, R.layout.custom_toast, null);
        TextView textView = inflate.findViewById(R.id.toast_name);
        makeText.setView(inflate);
        textView.setText(str);
        // The horizontal offset is fixed at zero, and yOffset shifts the toast away from the
        // gravity edge.
        makeText.setGravity(gravity, 0, yOffset);
        makeText.show();
    }

    public static void show(Context context, String str) {
        try {
            if (cachedToast != null) {
                cachedToast.setText(str);
            } else {
                // If makeText throws here, cachedToast stays null and a later call tries to create
                // it again.
                cachedToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            }
            cachedToast.show();
        } catch (Exception e) {
            // called from a thread without a looper: show it on the main thread
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, str, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Delegates to show, so the message uses the cached short toast regardless of the duration and
     * gravity arguments.
     */
    public static void showToast(Context context, int duration, String str, int gravity) {
        show(context, str);
    }
}
