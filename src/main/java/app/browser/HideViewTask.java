/*
 * Runnable that sets the browser's download view to GONE. It reaches the activity through the
 * progress listener's holder field.
 */
package app.browser;

import android.view.View;

class HideViewTask implements Runnable {

    final DownloadProgressListener listener;

    HideViewTask(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.browser.downloadView.setVisibility(View.GONE);
    }
}
