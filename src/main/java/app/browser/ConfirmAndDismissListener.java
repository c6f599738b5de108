package app.browser;

import android.view.View;

class ConfirmAndDismissListener implements View.OnClickListener {

    final AdDialog dialog;

    ConfirmAndDismissListener(AdDialog paramAdDialog) {
        dialog = paramAdDialog;
    }

    @Override
    public void onClick(View paramView) {
        try {
            dialog.dismiss();
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
        } catch (Exception ignored) {

        }
    }
}
