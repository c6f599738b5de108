package app.browser;

import android.content.DialogInterface;

import app.ads.AppUtils;

class DownloadDismissListener implements DialogInterface.OnClickListener {

    final NetworkPromptTask task;

    DownloadDismissListener(NetworkPromptTask paramNetworkPromptTask) {
        task = paramNetworkPromptTask;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        AppUtils.startDownload(task.url, task.context);
        paramDialogInterface.dismiss();
    }
}
