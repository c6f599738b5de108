/*
 * Opens a chooser for picking an image with an intent built from decoded strings. The pick is
 * requested with REQUEST_PICK_IMAGE, the only request code that onActivityResult handles.
 */
package scan.qrcode.activity;

import android.content.Intent;
import android.view.View;

import textcodec.StringDecoder;

class GalleryPickListener implements View.OnClickListener {
    final CaptureActivity captureActivity;

    GalleryPickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setType(StringDecoder.decode(""));
        Intent wrapperIntent = Intent.createChooser(intent, StringDecoder.decode(""));
        // The result arrives in CaptureActivity.onActivityResult, which starts the image decode.
        captureActivity.startActivityForResult(wrapperIntent, CaptureActivity.REQUEST_PICK_IMAGE);

    }
}
