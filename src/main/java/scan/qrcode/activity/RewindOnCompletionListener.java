/*
 * Completion listener for the beep player.
 */
package scan.qrcode.activity;

import android.media.MediaPlayer;

/**
 * Rewinds the beep when it has finished playing.
 */
class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity captureActivity;

    RewindOnCompletionListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Seeking back to the start lets the next start() call replay the beep from the beginning.
        player.seekTo(0);
    }
}
