/*
 * Decodes the picked image on a pool thread by calling scanningImage with the activity's
 * imagePath, then posts one of two message codes to messageHandler. A decoded result sends
 * MESSAGE_DECODE_SUCCEEDED with the text, and a null result sends MESSAGE_DECODE_FAILED with no
 * payload, so all UI work happens in handleMsg.
 */
package scan.qrcode.activity;

import android.os.Message;

import textcodec.StringDecoder;

import app.ads.Logger;

import com.google.zxing.Result;

class DecodeImageTask implements Runnable {
    final CaptureActivity captureActivity;

    DecodeImageTask(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void run() {
        Result result = captureActivity.scanningImage(captureActivity.imagePath);
        if (result != null) {
            // Only the log line is prefixed; the message carries the unmodified text.
            String recode = StringDecoder.decode("") + result.getText();
            Logger.log(StringDecoder.decode(""), recode);
            Message m = new Message();
            m.what = CaptureActivity.MESSAGE_DECODE_SUCCEEDED;
            m.obj = result.getText();
            captureActivity.messageHandler.sendMessage(m);
        } else {
            Message m = new Message();
            m.what = CaptureActivity.MESSAGE_DECODE_FAILED;
            captureActivity.messageHandler.sendMessage(m);
        }
    }
}
