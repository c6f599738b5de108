/*
 * Receives download requests from the web view and hands each URL to a UrlCheckTask on a shared
 * thread pool, so the callback returns at once.
 */
package app.browser;

import app.ads.ThreadPoolManager;

import com.tencent.smtt.sdk.DownloadListener;

class BrowserDownloadListener implements DownloadListener {
    final WebBrowserActivity browser;

    BrowserDownloadListener(WebBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Only the URL is passed on; the user agent, disposition, MIME type and length are dropped
        // here.
        ThreadPoolManager.getThreadProxyPool().execute(new UrlCheckTask(this, url));
    }
}
