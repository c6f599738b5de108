/*
 * Reports splash ad outcomes to SplashAdPage: every outcome sets adLoaded, errors and timeouts
 * jump on at once, and a loaded ad replaces the container's views and hands skip and time-over to
 * SplashInteractionListener.
 */
package app.ads;

import android.view.View;

import app.browser.AppState;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdListener implements TTAdNative.SplashAdListener
{
	final SplashAdPage splashPage;

	SplashAdListener(SplashAdPage splashPage)
	{
		this.splashPage = splashPage;
	}

	@Override
	public void onError(int code, String message)
	{
		splashPage.adLoaded = true;
		splashPage.jump();
	}

	@Override
	public void onTimeout()
	{
		splashPage.adLoaded = true;

		splashPage.jump();
	}

	@Override
	public void onSplashAdLoad(TTSplashAd ad)
	{
		splashPage.adLoaded = true;
		// A null token clears every pending callback and message on the page's handler.
		splashPage.handler.removeCallbacksAndMessages(null);
		if (ad == null)
			return;

		// 关闭开屏广告
		if (!AppState.splashAdEnabled)
			return;

		View view = ad.getSplashView();
		splashPage.splashContainer.removeAllViews();
		splashPage.splashContainer.addView(view);
		ad.setSplashInteractionListener(new SplashInteractionListener(this));
	}





}
