package app.browser;

import android.content.DialogInterface;

class NetworkCancelListener implements DialogInterface.OnClickListener {
    final NetworkPromptTask outer;

    NetworkCancelListener(NetworkPromptTask networkPromptTask) {
        this.outer = networkPromptTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
