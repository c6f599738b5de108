package app.browser;

class HideViewTask implements Runnable {

    final DownloadProgressListener listener;

    HideViewTask(DownloadProgressListener paramDownloadProgressListener) {
        listener = paramDownloadProgressListener;
    }

    @Override
    public void run() {
        listener.holder.browser.downloadView.setVisibility(8);
    }
}
