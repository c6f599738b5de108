package app.browser;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AdDialog dialog;

    DismissClickListener(AdDialog paramAdDialog) {
        dialog = paramAdDialog;
    }

    @Override
    public void onClick(View paramView) {
        dialog.dismiss();
    }
}
