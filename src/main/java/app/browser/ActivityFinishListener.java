package app.browser;

import android.content.DialogInterface;

class ActivityFinishListener implements DialogInterface.OnClickListener {
    final WebBrowserActivity outer;

    ActivityFinishListener(WebBrowserActivity webBrowserActivity) {
        this.outer = webBrowserActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.outer.finish();
    }
}
