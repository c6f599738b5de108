/*
 * QbSdk pre-init callback that logs the view-initialization result and ignores core-init
 * completion.
 */
package app.ads;

import android.util.Log;

import textcodec.StringDecoder;

import com.tencent.smtt.sdk.QbSdk;

public class WebViewInitListener implements QbSdk.PreInitCallback {
  @Override
  public void onViewInitFinished(boolean b) {
    Log.d("app", StringDecoder.decode("") + b);
  }

  @Override
  public void onCoreInitFinished() {

  }
}
