/*
 * Dialog button handler that casts the update checker's activity to WebBrowserActivity and passes
 * it, with the stored URL, to isDownloadUrl.
 */
package app.ads;

import android.content.DialogInterface;

import app.browser.WebBrowserActivity;

class DownloadClickListener implements DialogInterface.OnClickListener {
  final UpdateChecker owner;
  final String url;

  DownloadClickListener(UpdateChecker owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ((WebBrowserActivity) owner.activity).isDownloadUrl(owner.activity, url);
  }
}
