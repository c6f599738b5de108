package app.browser;

import android.content.DialogInterface;

import app.ads.AppUtils;

class WifiDownloadConfirmListener implements DialogInterface.OnClickListener {

    final NetworkPromptTask task;

    WifiDownloadConfirmListener(NetworkPromptTask paramNetworkPromptTask) {
        task = paramNetworkPromptTask;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        AppUtils.startDownload(task.url, task.context);
        paramDialogInterface.dismiss();
    }
}
