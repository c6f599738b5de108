/*
 * Page lifecycle callbacks for BrowserController's web view. Both navigation overloads end in the
 * string version. That version either hands certain schemes to an external activity and consumes
 * the load, or restarts the progress animation and lets the view load in place. Page start reports
 * the URL to the activity as a title, and page finish hides the progress bar, shows the view and
 * reports the real title. SSL errors from either handler type are cancelled, and requests are
 * never intercepted.
 */
package app.browser.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import textcodec.StringDecoder;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final BrowserController browserController;

    PageWebViewClient(BrowserController browserController) {
        this.browserController = browserController;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest
            request) {
        // Converts the request to its URL string so both callback paths share one decision.
        return shouldOverrideUrlLoading(webView, request.getUrl().toString());
    }

    // Urls with a matching non-web scheme are handed to an external activity;
    // everything else is loaded in place with a fresh progress animation.
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        try {
            // URLs starting with either of the two decoded prefixes or with "ftp" skip the scheme
            // checks entirely and load in place.
            if (!(url.startsWith(StringDecoder.decode(
                            "")) || url.startsWith(
                    StringDecoder.decode("")) || url.startsWith("ftp"))) {
                Uri uri = Uri.parse(url);

                // A URL that parses without a scheme also falls through to an in-place load.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    boolean startsWith = url.startsWith(StringDecoder
                            .decode(""));
                    String prefix = StringDecoder.decode("");
                    if (startsWith || url.startsWith(
                            StringDecoder.decode("")) || url
                            .startsWith("") || url.startsWith(
                            StringDecoder
                                    .decode("")) || url.startsWith(
                            StringDecoder
                                    .decode("")) || url.startsWith(
                            StringDecoder.decode(
                                    "")) || url.startsWith(StringDecoder
                            .decode("")) || url.startsWith(
                            StringDecoder
                                    .decode("")) || url.startsWith(
                            prefix) || url.startsWith(StringDecoder
                            .decode(""))) {
                        url.startsWith(prefix);
                        // If startActivity throws, for example because no activity handles the
                        // intent, the catch below sends the URL down the in-place load path
                        // instead.
                        Intent intent = new Intent(
                                StringDecoder.decode(
                                        ""),
                                uri);
                        browserController.context.startActivity(intent);
                    }

                    // Any URL with a scheme that reaches this point is consumed, whether or not an
                    // activity was started, so the web view does not load it.
                    return true;
                }
            }
        } catch (Exception exception) {
            // falls through to a normal in-place load
        }

        // Returning false lets the web view load the URL itself, after the bar has been reset to
        // animate toward 95.
        browserController.refreshProgress();
        return false;
    }

    /**
     * The URL stands in as a title until onPageFinished reports the page's own title.
     */
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (browserController.pageCallback != null) {
            browserController.pageCallback.onReceivedTitle(url);
        }
    }

    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    /**
     * Returning null makes the view fetch every resource itself.
     */
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return null;
    }

    public void onReceivedError(WebView webView, int code, String desc, String url) {
        super.onReceivedError(webView, code, desc, url);
    }

    /**
     * Cancelling aborts the load of any page with a certificate error. The overload below does the
     * same for the SDK's own SslError type.
     */
    public void onReceivedSslError(WebView webView, SslErrorHandler
            sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler
            sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    public void onPageFinished(WebView webView, String url) {

        // Ends the progress shown since refreshProgress and makes sure the web view is visible.
        browserController.progressBar.setVisibility(View.GONE);
        browserController.webView.setVisibility(View.VISIBLE);
        if (browserController.pageCallback != null) {
            browserController.pageCallback.onReceivedTitle(webView.getTitle());
        }

        super.onPageFinished(webView, url);
    }


}
