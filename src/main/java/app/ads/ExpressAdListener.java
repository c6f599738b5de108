/*
 * Receives native express ad load results and at once shows the first ad as an interaction ad over
 * the stored activity, keeping it in AdManager.cachedAd; load errors are ignored.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ExpressAdListener implements TTAdNative.NativeExpressAdListener
{
	final Activity activity;

	ExpressAdListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message)
	{
		
	}

	@Override
	public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
	{
		// A null or empty list leaves cachedAd unchanged and shows nothing.
		if ( ads != null && ads.size() != 0 )
		{
			// 显示广告
			AdManager.cachedAd = ads.get(0);
			AdManager.bindAdListener(AdManager.cachedAd);
			AdManager.cachedAd.render();
			AdManager.cachedAd.showInteractionExpressAd(activity);
		}
	}
	
	
}
