/*
 * Dialog button listener that ends the process with exit status zero when its stored action equals
 * a decoded constant; any other action does nothing.
 */
package app.ads;

import android.content.DialogInterface;

import textcodec.StringDecoder;

class ExitOnClickListener implements DialogInterface.OnClickListener {
    final String action;
    final UpdateChecker updateChecker;

    ExitOnClickListener(UpdateChecker updateChecker, String str) {
        this.updateChecker = updateChecker;
        this.action = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.action.equals(StringDecoder.decode(""))) {
            System.exit(0);
        }
    }
}
