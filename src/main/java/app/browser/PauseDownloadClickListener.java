/*
 * Pauses all downloads through the downloader library. It also flips the buttons, enabling add and
 * disabling pause, so they match the paused state.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener {

    final WebBrowserActivity browser;

    PauseDownloadClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        browser.downloadAddButton.setEnabled(true);
        browser.downloadPauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
    }
}
