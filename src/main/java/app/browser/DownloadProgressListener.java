/*
 * FileDownloader calls these methods as the task moves on; each writes a line into the download
 * label, and completion and errors enable the add button again.
 */
package app.browser;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/** Shows the download's progress in the download bar, and hides the bar when it is done. */
class DownloadProgressListener extends FileDownloadListener {
    final DownloadClickListener holder;

    DownloadProgressListener(DownloadClickListener holder) {
        this.holder = holder;
    }

    private void show(String text) {
        holder.browser.downloadInfoLabel.setText(text);
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        show(task.getFilename() + " 0%");
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The long multiply avoids int overflow for files over about 21 MB: 5,000,000 of
        // 20,000,000 bytes gives 25%; an unknown total of 0 or less shows the byte count instead.
        show(task.getFilename() + " " + (totalBytes > 0 ? soFarBytes * 100L / totalBytes + "%" : soFarBytes + " B"));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        show(task.getFilename() + " 100%");
        holder.browser.downloadAddButton.setEnabled(true);
        holder.browser.runOnUiThread(new HideViewTask(this));
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        show(holder.browser.getString(R.string.pause) + " " + task.getFilename());
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // String.valueOf shows null instead of throwing when the error has no message.
        show(String.valueOf(e.getMessage()));
        holder.browser.downloadAddButton.setEnabled(true);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
