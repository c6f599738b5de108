/*
 * Positive button handler that starts a download of the prompt task's url with the task's context,
 * then dismisses the prompt dialog.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.AppUtils;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final NetworkPromptTask task;

    DownloadConfirmListener(NetworkPromptTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.startDownload(task.url, task.context);
        dialog.dismiss();
    }
}
