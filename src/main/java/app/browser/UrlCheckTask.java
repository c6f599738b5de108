package app.browser;

class UrlCheckTask implements Runnable {

    final BrowserDownloadListener client;

    final String url;

    UrlCheckTask(BrowserDownloadListener paramBrowserDownloadListener, String paramString) {
        client = paramBrowserDownloadListener;
        url = paramString;
    }

    @Override
    public void run() {
        if (!client.browser.isDownloadUrl(client.browser.activity, url))
            client.browser.handler.post(new ShowToastTask(this));
    }
}
