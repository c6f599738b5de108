/*
 * Saves the URL's file, named by AppUtils.getLocalName, into the app's external downloads folder,
 * reporting progress through DownloadProgressListener.
 */
package app.browser;

import android.os.Environment;
import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import app.ads.AppUtils;

/** Starts the download into the app's download folder. */
class DownloadClickListener implements View.OnClickListener {
    final WebBrowserActivity browser;
    final String url;

    DownloadClickListener(WebBrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The add button stays disabled until the download completes, fails or is cancelled, which
        // blocks a second start meanwhile.
        browser.downloadAddButton.setEnabled(false);
        browser.downloadPauseButton.setEnabled(true);
        File file = new File(browser.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), AppUtils.getLocalName(url));
        FileDownloader.getImpl().create(url)
                .setPath(file.getAbsolutePath())
                .setListener(new DownloadProgressListener(this))
                .start();
    }
}
