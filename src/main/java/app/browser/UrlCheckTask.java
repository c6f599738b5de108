package app.browser;

class UrlCheckTask implements Runnable {

    final DownloadCheckClient client;

    final String url;

    UrlCheckTask(DownloadCheckClient paramDownloadCheckClient, String paramString) {
        client = paramDownloadCheckClient;
        url = paramString;
    }

    @Override
    public void run() {
        if (!client.browser.isDownloadUrl(client.browser.activity, url))
            client.browser.handler.post(new ShowToastTask(this));
    }
}
