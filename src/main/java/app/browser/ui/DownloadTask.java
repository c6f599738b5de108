package app.browser.ui;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

import app.ads.ToastUtils;

/** Writes a base64 body (or the data URL that holds it) to a file in the download folder and tells the user. */
class DownloadTask implements Runnable {
    final Context context;
    final String fileBody;
    final String fileName;

    DownloadTask(Context context, String fileBody, String fileName) {
        this.context = context;
        this.fileBody = fileBody;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        try {
            byte[] bytes = Base64.decode(fileBody.substring(fileBody.indexOf(',') + 1), Base64.DEFAULT);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            ToastUtils.showToast(context, "Saved to " + file.getAbsolutePath());
        } catch (Exception e) {
            ToastUtils.showToast(context, "The file could not be saved");
        }
    }
}
