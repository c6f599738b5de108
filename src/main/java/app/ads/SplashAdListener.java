package app.ads;

import android.view.View;

import app.browser.AppState;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdListener implements TTAdNative.SplashAdListener
{
	final SplashActivity splashActivity;

	SplashAdListener(SplashActivity splashActivity)
	{
		this.splashActivity = splashActivity;
	}

	@Override
	public void onError(int p1, String p2)
	{
		splashActivity.adLoaded = true;
		splashActivity.jump();
	}

	@Override
	public void onTimeout()
	{
		splashActivity.adLoaded = true;

		splashActivity.jump();
	}

	@Override
	public void onSplashAdLoad(TTSplashAd ad)
	{
		splashActivity.adLoaded = true;
		splashActivity.handler.removeCallbacksAndMessages(null);
		if (ad == null)
			return;

		// 关闭开屏广告
		if (!AppState.splashAdEnabled)
			return;

		View view = ad.getSplashView();
		splashActivity.splashContainer.removeAllViews();
		splashActivity.splashContainer.addView(view);
		ad.setSplashInteractionListener(new SplashInteractionListener(this));
	}





}
