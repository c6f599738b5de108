/*
 * Flips the activity's flashOn flag and then calls light(), which applies the new state to the
 * camera and the button.
 */
package scan.qrcode.activity;

import android.view.View;

class FlashToggleListener implements View.OnClickListener {
    final CaptureActivity captureActivity;

    FlashToggleListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        captureActivity.flashOn = !captureActivity.flashOn;
        captureActivity.light();
    }
}
