package app.browser;

import android.view.View;

import textcodec.StringDecoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {

	final WebBrowserActivity browser;
	final PtrClassicFrameLayout refreshLayout;

	RefreshHandler(WebBrowserActivity paramWebBrowserActivity, PtrClassicFrameLayout refreshLayout) {
		browser = paramWebBrowserActivity;
		this.refreshLayout = refreshLayout;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
		if (browser.webView != null) {
			if (browser.webView.getUrl() == null || browser.webView.getUrl().endsWith(StringDecoder.decode(""))) {
				browser.webView.loadUrl(browser.homeUrl);
			} else {
				browser.webView.reload();
			}
		}
		paramPtrFrameLayout.postDelayed(new RefreshCompleteTask(this), 1000L);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout,
			View paramView1, View paramView2) {
		return !paramView1.canScrollVertically(-1);
	}
}
