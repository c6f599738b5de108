/*
 * Cancel-button handler for the ad dialog that only dismisses it and never calls the positive
 * listener.
 */
package app.browser;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AdDialog dialog;

    DismissClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
