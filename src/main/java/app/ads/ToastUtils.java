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
    static Toast cachedToast;

    public static void showToast(Context context, int i) {
        showToast(context, Toast.LENGTH_SHORT, i);
    }

    public static void showToast(Context context, String str) {
        showToast(context, Toast.LENGTH_LONG, str, Gravity.CENTER);
    }

    public static void showLongToast(Context context, int i) {
        showToast(context, Toast.LENGTH_LONG, i);
    }

    public static void showLongToast(Context context, String str) {
        showToast(context, Toast.LENGTH_LONG, str, Gravity.CENTER);
    }

    public static void showLongToast(Context context, String str, int i) {
        showToast(context, Toast.LENGTH_LONG, str, i);
    }

    public static void showToast(Context context, int i, int i2) {
        showToast(context, i, context.getString(i2), Gravity.BOTTOM);
    }

    public static void showToastMsg(Context context, int i, String str) {
        showToast(context, i, str, Gravity.BOTTOM);
    }

    public static void showToast(Context context, int i, String str, int i2, int i3) {
        Toast makeText = Toast.makeText(context, str, i);
        View inflate = RelativeLayout.inflate(context, R.layout.custom_toast, null);
        TextView textView = inflate.findViewById(R.id.toast_name);
        makeText.setView(inflate);
        textView.setText(str);
        makeText.setGravity(i2, 0, i3);
        makeText.show();
    }

    public static void show(Context context, String str) {
        try {
            if (cachedToast != null) {
                cachedToast.setText(str);
            } else {
                cachedToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            }
            cachedToast.show();
        } catch (Exception e) {
            // called from a thread without a looper: show it on the main thread
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, str, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, int i, String str, int i2) {
        show(context, str);
    }
}
