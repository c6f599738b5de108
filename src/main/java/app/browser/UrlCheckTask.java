/*
 * Runnable that asks the browser whether the url counts as a download. If it does not, it posts a
 * toast task to the browser's handler.
 */
package app.browser;

class UrlCheckTask implements Runnable {

    final BrowserDownloadListener listener;

    final String url;

    UrlCheckTask(BrowserDownloadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void run() {
        if (!listener.browser.isDownloadUrl(listener.browser.activity, url))
            listener.browser.handler.post(new ShowToastTask(this));
    }
}
