/*
 * pauseAll pauses every FileDownloader task, not only the one shown in the bar, then the add
 * button is enabled again so a new download can start.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

/** Cancels the download and hides the download bar. */
class CancelDownloadClickListener implements View.OnClickListener {
    final WebBrowserActivity browser;

    CancelDownloadClickListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        FileDownloader.getImpl().pauseAll();
        browser.downloadAddButton.setEnabled(true);
        browser.downloadView.setVisibility(View.GONE);
    }
}
