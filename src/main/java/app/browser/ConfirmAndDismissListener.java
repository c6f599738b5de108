/*
 * Handles the ad dialog's confirm button by dismissing first and then passing the dialog and which
 * 0 to any positive listener. Exceptions from either step are ignored.
 */
package app.browser;

import android.view.View;

class ConfirmAndDismissListener implements View.OnClickListener {

    final AdDialog dialog;

    ConfirmAndDismissListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
        } catch (Exception ignored) {

        }
    }
}
