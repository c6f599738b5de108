/*
 * Builds a non-cancelable dialog, as wide as the screen, that holds an express ad view above
 * confirm and cancel buttons, plus a static helper for plain message alerts. The constructor sizes
 * the window, inflates the layout and wires the buttons; onCreate attaches that prebuilt view
 * later, so setAd and setPositiveButton can be called between construction and show. Confirm
 * dismisses and then calls the stored positive listener with which 0, while cancel only dismisses.
 * show does nothing while the owning activity is finishing or destroyed.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AppUtils;
import app.browser.dialog.BaseDialog;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdDialog extends BaseDialog {
	protected Context context;
	protected Resources resources;
	private View contentView;
	/**
	 * The constructor overwrites both sizes with the screen width and WRAP_CONTENT, and onCreate
	 * reuses them for the content view.
	 */
	private int dialogWidth = 0;// 自定义宽度
	private int dialogHeight = 300;// 自定义高度
	private TextView confirmView; // 确定按钮
	private TextView cancelView; // 取消按钮
	/**
	 * Set by setPositiveButton and read by ConfirmAndDismissListener after dismissal, so it is
	 * package-private.
	 */
	DialogInterface.OnClickListener positiveListener = null;
	private RelativeLayout adContainer;

	public static void showCommonMessage(Context context, String message) {
		if (context == null)
			return;
		AlertDialog myDialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.ajcfedacecp))
				.setMessage(message)
				.setPositiveButton(context.getString(R.string.cbbhhbdjecd), new CancelClickListener())
				.create();
		myDialog.setCanceledOnTouchOutside(true);
		myDialog.show();
	}

	public AdDialog(final Context context) {
		super(context, R.style.aejbbhjfeef);
		// If any step here throws, the error text appears in a plain alert instead, and
		// contentView stays null when inflation was not reached.
		try {
			this.context = context;
			this.resources = context.getResources();
			Window dialogWindow = getWindow();
			dialogWidth = AppUtils.screenWidth;
			dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
			WindowManager.LayoutParams layoutParams = dialogWindow
					.getAttributes();
			layoutParams.width = dialogWidth;// 宽度
			layoutParams.height = dialogHeight;// 高度
			dialogWindow.setAttributes(layoutParams);
			setCanceledOnTouchOutside(false);
			contentView = initContentView(context);
			setCancelable(false);
		} catch (Exception e) {
			showCommonMessage(context, e.getLocalizedMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		addContentView(contentView, new ViewGroup.LayoutParams(
				dialogWidth, dialogHeight));
	}

	@Override
	public void show() {
		// isDestroyed exists only from API 17, so older versions check isFinishing alone.
		Activity activity = (Activity) context;
		if (activity!=null) {
			if (activity.isFinishing()) {
				return;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (activity.isDestroyed()) {
					return;
				}
			}
		}

		super.show();
	}

	@Override
	public void dismiss() {
		// Any exception from the window is swallowed so a dismiss on a detached dialog cannot
		// crash the caller.
		try {
			super.dismiss();
		} catch (Exception e) {

		}
	}

	private View initContentView(Context mContext) {
		this.mContext=mContext;
		View productView = View.inflate(mContext,
				R.layout.cbiddgbiedd, null);
		adContainer = productView.findViewById(R.id.rl_content);
		confirmView = (TextView) productView
				.findViewById(R.id.tv_confirm);
		cancelView = (TextView) productView
				.findViewById(R.id.tv_cancel);

		confirmView.setOnClickListener(new ConfirmAndDismissListener(this));
		cancelView.setOnClickListener(new DismissClickListener(this));

		return productView;
	}

	public AdDialog setPositiveButton(String recordButtonStart,
							   final DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public void setAd(TTNativeExpressAd ad) {
		// A null ad hides the container. Otherwise the old view is removed first so that only one
		// ad is shown.
		if (adContainer != null) {
			if (ad != null) {
				adContainer.setVisibility(View.VISIBLE);
				adContainer.removeAllViews();
				adContainer.addView(ad.getExpressAdView());
			} else {
				adContainer.setVisibility(View.GONE);
			}
		}
	}
}
