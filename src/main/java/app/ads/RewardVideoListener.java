/*
 * When a reward video loads, attaches a RewardInteractionListener that holds this listener and
 * shows the video on the stored activity; errors and cache notices are ignored.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoListener implements TTAdNative.RewardVideoAdListener
{
	final Activity activity;

	RewardVideoListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message)
	{
		
	}

	@Override
	public void onRewardVideoAdLoad(TTRewardVideoAd ad)
	{
		// Set before showing so that playback events have a receiver.
		ad.setRewardAdInteractionListener(new RewardInteractionListener(this));
		ad.showRewardVideoAd(activity);
	}

	@Override
	public void onRewardVideoCached()
	{

	}

	@Override
	public void onRewardVideoCached(TTRewardVideoAd ad)
	{

	}
	
	
}
