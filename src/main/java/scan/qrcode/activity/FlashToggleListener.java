package scan.qrcode.activity;

import android.view.View;

import app.web.browser.qrcode.camera.CameraManager;

class FlashToggleListener implements View.OnClickListener {
    final CaptureActivity captureActivity;

    FlashToggleListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        if (CameraManager.getCamera() == null)
            return;
        captureActivity.flashOn = !captureActivity.flashOn;
        captureActivity.light();
    }
}
