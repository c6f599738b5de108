/*
 * Runs when the registration dialog's OK button is pressed: it checks the typed key against a
 * fingerprint made from the id field and the ad link, stores the result and closes the dialog on
 * success, and otherwise shows the registration dialog again along with an error message.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import textcodec.StringDecoder;

import app.browser.AppState;
import app.browser.R;

/** Checks the registration key against the device id. */
class DialogOkListener implements DialogInterface.OnClickListener {
    final EditText inputKey;
    final boolean noLink;
    final Activity context;
    final String adLink;
    final EditText uniqueIdField;

    DialogOkListener(EditText inputKey, boolean noLink, Activity context, String adLink, EditText uniqueIdField) {
        this.inputKey = inputKey;
        this.noLink = noLink;
        this.context = context;
        this.adLink = adLink;
        this.uniqueIdField = uniqueIdField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String key = inputKey.getText().toString().trim();
        String fingerPrint = RegistrationDialog.getFingerPrint(uniqueIdField.getText().toString(), adLink);
        // A key passes only if, after trimming, it is longer than 6 characters, starts with the
        // fingerprint, and hexDecode of everything from index 6 on is above 0; a null fingerprint
        // always fails.
        if (fingerPrint != null && key.length() > 6 && key.startsWith(fingerPrint)
                && RegistrationDialog.hexDecode(key.substring(6)) > 0) {
            RegistrationDialog.setConfig(context, StringDecoder.decode(""),
                    RegistrationDialog.getFinalDate(key.substring(6)).toString());
            RegistrationDialog.setConfig(context, StringDecoder.decode(""), StringDecoder.decode(""));
            dialog.dismiss();
            return;
        }
        RegistrationDialog.showRegister(context, AppState.versionName, adLink);
        new AlertDialog.Builder(context)
                .setMessage(key.isEmpty() ? "Please enter a key." : "The key is not valid.")
                .setPositiveButton(R.string.button_ok, new DialogCancelListener(this))
                .show();
    }
}
