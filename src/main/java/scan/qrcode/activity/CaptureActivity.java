/*
 * Scans QR codes in two ways: through a live camera preview and through an image picked from the
 * gallery. The camera opens only once the preview surface exists. onResume opens it at once when
 * hasSurface is set, and otherwise registers this activity as the surface callback so that
 * surfaceCreated opens it. A picked image is decoded by DecodeImageTask on a pool thread through
 * scanningImage, and the outcome comes back as a message handled in handleMsg. Both paths either
 * open the decoded text or show a toast, and then finish. onPause turns the flash off, stops the
 * capture handler and closes the driver, and onDestroy releases the beep player.
 */
package scan.qrcode.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import textcodec.StringDecoder;

import app.browser.R;
import app.web.browser.qrcode.camera.CameraManager;
import app.web.browser.qrcode.decoding.CaptureActivityHandler;
import app.web.browser.qrcode.decoding.RGBLuminanceSource;
import app.web.browser.qrcode.view.ViewfinderView;
import app.ads.MessageListener;
import app.ads.ThreadPoolManager;
import app.ads.AppUtils;
import app.ads.ResultHandler;
import app.ads.UriUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Scans QR codes from the camera preview or from an image picked by the user.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, MessageListener {
    /**
     * Left and right volume passed to MediaPlayer.setVolume, on its 0.0 to 1.0 scale.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION_MS = 200L;

    /**
     * Created by initCamera after the driver opens, and set back to null in onPause so the next
     * resume builds a new one; getHandler returns null until then.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed, which tells onResume whether it can open
     * the camera at once.
     */
    private boolean hasSurface;
    /**
     * Both this and characterSet are reset to null on every resume and passed unchanged to the
     * CaptureActivityHandler constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private MediaPlayer beepPlayer;
    /**
     * Cleared on resume when the ringer mode is not normal; it gates both creating and starting
     * the beep player.
     */
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Written by scanningImage, which runs on a pool thread rather than the UI thread.
     */
    private Bitmap scannedBitmap;
    private RelativeLayout leftLayout;
    private RelativeLayout middleLayout;
    private TextView rightLabel;
    /**
     * Set on the UI thread in onActivityResult before DecodeImageTask is submitted, and read by
     * that task.
     */
    String imagePath;
    /**
     * onActivityResult acts only on this request code, and only when the result is RESULT_OK.
     */
    static final int REQUEST_PICK_IMAGE = 100;
    private ProgressDialog progressDialog;
    /**
     * These two codes are sent by DecodeImageTask and switched on in handleMsg.
     */
    public static final int MESSAGE_DECODE_SUCCEEDED = 101;
    public static final int MESSAGE_DECODE_FAILED = 102;
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new RewindOnCompletionListener(this);
    /**
     * DecodeImageTask sends its outcome here; this activity implements MessageListener, and
     * handleMsg processes the two decode codes.
     */
    Handler messageHandler = new ResultHandler(this);
    /**
     * Toggled by FlashToggleListener and cleared in onPause; light() reads it to choose the flash
     * mode to apply.
     */
    boolean flashOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afffdjfieca);
        // CameraManager must be initialised before initCamera and onPause call
        // CameraManager.get().
        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_content);
        leftLayout = findViewById(R.id.rl_left);
        middleLayout = findViewById(R.id.rl_middle);
        rightLabel = findViewById(R.id.tv_right);
        // The three header views act as back, flash toggle and gallery pick.
        leftLayout.setOnClickListener(new BackClickListener(this));
        middleLayout.setOnClickListener(new FlashToggleListener(this));
        rightLabel.setOnClickListener(new GalleryPickListener(this));
        hasSurface = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                // Turns the picked content Uri into a file path, because scanningImage decodes
                // from a path.
                imagePath = UriUtils.getRealPathFromUri(CaptureActivity.this, data.getData());
                // The dialog is reused across picks; it cannot be cancelled, so the user waits
                // until handleMsg dismisses it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }
                progressDialog.setMessage(StringDecoder.decode(""));
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Decoding runs off the UI thread; the result comes back through messageHandler.
                ThreadPoolManager.getThreadProxyPool().execute(new DecodeImageTask(this));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Result scanningImage(String imagePath) {
        // A null or empty path returns null, which DecodeImageTask reports as
        // MESSAGE_DECODE_FAILED.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, StringDecoder.decode(""));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and returns no bitmap; the real
        // bitmap comes from the second decode.
        options.inJustDecodeBounds = true;
        scannedBitmap = BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        // Aims for about 200 rows of pixels. For example, an outHeight of 1000 gives 5, which
        // BitmapFactory rounds down to the power of two 4, giving 250 rows. Heights below 200 give
        // 0, which is clamped to 1 for full size.
        int sampleSize = (int) (options.outHeight / 200f);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scannedBitmap = BitmapFactory.decodeFile(imagePath, options);
        RGBLuminanceSource source = new RGBLuminanceSource(scannedBitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        // The three reader exceptions (no code found, bad checksum, bad format) are printed and
        // all end in a null return.
        try {
            return reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface that survived the pause can be used straight away; otherwise surfaceCreated
        // opens the camera later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(StringDecoder.decode(""));
        // Silent and vibrate ringer modes turn off the beep, but vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Creates the player only once; later resumes reuse it until onDestroy releases it.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is flipped to false before light() runs, so the off mode is applied while the
        // camera is still open, before closeDriver.
        if (flashOn) {
            flashOn = !flashOn;
            light();
        }
        if (captureHandler != null) {
            // The handler is stopped and dropped before the driver closes, so initCamera creates a
            // new one on the next resume.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Each camera result ends the activity. The text is opened through AppUtils.openUrl, or a
     * toast is shown when it is empty.
     */
    public void handleDecode(Result obj, Bitmap barcode) {
        playBeepSoundAndVibrate();
        String result = obj.getText();
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(CaptureActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else {
            AppUtils.openUrl(CaptureActivity.this, result);
        }
        CaptureActivity.this.finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If opening the driver throws an IOException or a RuntimeException, the method returns
        // without a handler and the preview stays idle.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The null check keeps surfaceCreated and onResume from creating a second handler in the
        // same cycle.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes repeated surface callbacks open the camera only once.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not closed here; onPause does that.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            // The raw resource descriptor is closed as soon as setDataSource has taken it.
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.iahdfaceech);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                // On an IOException the player is dropped, so playBeepSoundAndVibrate skips the
                // sound but still vibrates.
                beepPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            // The system service returned here is cast to Vibrator.
            Vibrator vibrator = (Vibrator) getSystemService(StringDecoder.decode(""));
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }

    /**
     * Applies flashOn to both the button background and the camera's flash mode, reading, changing
     * and writing back the parameters. It needs CameraManager's camera to be open.
     */
    final void light() {
        Camera mCamera = CameraManager.getCamera();
        if (flashOn) {
            middleLayout.setBackground(getResources().getDrawable(R.drawable.deacefadeac));
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mParameters.setFlashMode(StringDecoder.decode(""));
            mCamera.setParameters(mParameters);
        } else {
            middleLayout.setBackground(getResources().getDrawable(R.drawable.cdfgecgbeak));
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(mParameters);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // msg.obj carries the raw decoded text set by DecodeImageTask.
            case MESSAGE_DECODE_SUCCEEDED:
                String result = (String) msg.obj;
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(CaptureActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.openUrl(CaptureActivity.this, result);
                }
                // finish only schedules teardown, so the dialog is still dismissed in this call.
                CaptureActivity.this.finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            // Reached when scanningImage returned null: the path was empty or no code was found.
            case MESSAGE_DECODE_FAILED:
                Toast.makeText(CaptureActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                CaptureActivity.this.finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
        }
    }
}
