package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener {

    final WebBrowserActivity browser;

    PauseDownloadClickListener(WebBrowserActivity paramWebBrowserActivity) {
        browser = paramWebBrowserActivity;
    }

    @Override
    public void onClick(View paramView) {
        browser.downloadAddButton.setEnabled(true);
        browser.downloadPauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
    }
}
