/*
 * Reads the id field at click time, so edits made after construction are copied too, puts it on
 * the clipboard as plain text labelled id, then confirms with a short toast.
 */
package app.ads;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/** Copies the device id to the clipboard. */
class CopyIdClickListener implements View.OnClickListener {
    final Activity activity;
    final EditText idField;

    CopyIdClickListener(Activity activity, EditText idField) {
        this.activity = activity;
        this.idField = idField;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("id", idField.getText()));
        Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();
    }
}
