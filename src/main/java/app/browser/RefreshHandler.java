/*
 * Pull-to-refresh handler for the browser page. A pull starts only when the content is at its top,
 * and it either reloads the current page or loads the home URL.
 */
package app.browser;

import android.view.View;

import textcodec.StringDecoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {

	final WebBrowserActivity browser;
	final PtrClassicFrameLayout refreshLayout;

	RefreshHandler(WebBrowserActivity browser, PtrClassicFrameLayout refreshLayout) {
		this.browser = browser;
		this.refreshLayout = refreshLayout;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (browser.webView != null) {
			// When there is no current URL, or the URL ends with the decoded suffix, the home page
			// is loaded instead of reloading.
			if (browser.webView.getUrl() == null || browser.webView.getUrl().endsWith(StringDecoder.decode(""))) {
				browser.webView.loadUrl(browser.homeUrl);
			} else {
				browser.webView.reload();
			}
		}
		// The refresh ends after a fixed 1000 ms, whether or not loading finished.
		frame.postDelayed(new RefreshCompleteTask(this), 1000L);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame,
			View content, View header) {
		// canScrollVertically(-1) is false only at the top.
		return !content.canScrollVertically(-1);
	}
}
