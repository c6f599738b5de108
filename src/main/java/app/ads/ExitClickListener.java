/*
 * Dialog button handler that ends the whole process with exit status zero when clicked.
 */
package app.ads;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
  final ExitDialog owner;

  ExitClickListener(ExitDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    System.exit(0);
  }
}
