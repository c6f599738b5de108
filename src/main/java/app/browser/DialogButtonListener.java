package app.browser;

import android.view.View;

/** The dialog's sure button: its positive listener, then the dialog closes. */
class DialogButtonListener implements View.OnClickListener {
    final MessageDialog dialog;

    DialogButtonListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(dialog, 0);
        }
        dialog.dismiss();
    }
}
