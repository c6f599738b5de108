package app.browser;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final WebBrowserActivity outer;

    FinishDialogListener(WebBrowserActivity webBrowserActivity) {
        this.outer = webBrowserActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.outer.finish();
    }
}
