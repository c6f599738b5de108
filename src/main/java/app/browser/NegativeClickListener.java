/*
 * Runs the dialog's negative listener, if one is set, with which 0, and then dismisses the dialog;
 * an exception from either step is caught and dropped.
 */
package app.browser;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    final MessageDialog dialog;

    NegativeClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (dialog.negativeListener != null) {
                dialog.negativeListener.onClick(dialog, 0);
            }
            // Reached only when the listener returned normally; if it throws, the dismiss is
            // skipped and the dialog stays open.
            dialog.dismiss();
        } catch (Exception ignored) {

        }
    }
}
