/*
 * Dialog button handler that captures an activity, account and password when it is built. On
 * click, it passes them unchanged to RegistrationDialog.showRegister.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterClickListener implements DialogInterface.OnClickListener {
  final Activity activity;
  final String account;
  final String password;

  RegisterClickListener(Activity activity, String account, String password) {
    this.activity = activity;
    this.account = account;
    this.password = password;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    RegistrationDialog.showRegister(activity, account, password);
  }
}
