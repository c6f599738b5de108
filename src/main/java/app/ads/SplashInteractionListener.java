/*
 * Moves the splash page on through jump() when the ad is skipped or its time runs out; show and
 * click events are ignored.
 */
package app.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener
	{
		/**
		 * Reaches the page through the SplashAdListener that created it.
		 */
		final SplashAdListener splashAdListener;

		SplashInteractionListener(SplashAdListener splashAdListener)
		{
			this.splashAdListener = splashAdListener;
		}

		@Override
		public void onAdSkip()
		{
			splashAdListener.splashPage.jump();
		}

		@Override
		public void onAdTimeOver()
		{
			splashAdListener.splashPage.jump();
		}

		@Override
		public void onAdClicked(View view, int type)
		{
		}

		@Override
		public void onAdShow(View view, int type)
		{
			
		}
	}
