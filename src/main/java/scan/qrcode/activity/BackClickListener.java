/*
 * Click handler for the back control: finishing the capture screen is its only action.
 */
package scan.qrcode.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CaptureActivity captureActivity;

    BackClickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        captureActivity.finish();
    }
}
