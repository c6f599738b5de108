/*
 * Finishes the activity passed in whenever the dialog button it is attached to is clicked.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

/** Leaves the app. */
class CancelButtonListener implements DialogInterface.OnClickListener {
    final Activity activity;

    CancelButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
