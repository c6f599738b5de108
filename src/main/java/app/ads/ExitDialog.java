/*
 * Builds and shows the exit question each time show is called; confirming goes to
 * ExitClickListener with this object, cancelling only closes the dialog, and the shown dialog is
 * returned.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;

import app.browser.R;

/** Asks whether to leave the app. */
public class ExitDialog {
    final Activity activity;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog show() {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.dcecgdgeefg)
                .setPositiveButton(R.string.hecfjccfedm, new ExitClickListener(this))
                .setNegativeButton(R.string.cdibbcdbeab, null)
                .show();
    }
}
