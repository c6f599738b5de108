package app.browser;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final WebBrowserActivity outer;

    CancelDismissListener(WebBrowserActivity webBrowserActivity) {
        this.outer = webBrowserActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
