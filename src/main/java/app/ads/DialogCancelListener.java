package app.ads;

import android.content.DialogInterface;

/**
 * Click handler that cancels the dialog it is attached to, whichever button index it gets, so any
 * cancel listener fires.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {

    final DialogOkListener owner;

    DialogCancelListener(DialogOkListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
    }
}
