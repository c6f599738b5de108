/*
 * On the confirm button, starts downloading the task's URL with the task's context through
 * AppUtils, then closes the dialog.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.AppUtils;

class WifiDownloadConfirmListener implements DialogInterface.OnClickListener {

    final NetworkPromptTask task;

    WifiDownloadConfirmListener(NetworkPromptTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.startDownload(task.url, task.context);
        dialog.dismiss();
    }
}
