package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Keeps the back key from closing the update dialog. */
class BackKeyListener implements DialogInterface.OnKeyListener {
    final UpdateChecker owner;

    BackKeyListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
