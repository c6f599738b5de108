/*
 * Cancel button callback for the download network prompts; it just dismisses the dialog and starts
 * nothing.
 */
package app.browser;

import android.content.DialogInterface;

class NetworkCancelListener implements DialogInterface.OnClickListener {
    final NetworkPromptTask task;

    NetworkCancelListener(NetworkPromptTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
