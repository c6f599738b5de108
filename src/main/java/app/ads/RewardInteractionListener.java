/*
 * Reward-video interaction listener for the ad SDK that reacts to only two events. Closing the ad
 * and a playback error both call AdManager.showRepeatAd, and every other callback is left empty.
 * The owner reference is stored when the listener is built.
 */
package app.ads;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
  final RewardVideoListener owner;

  RewardInteractionListener(RewardVideoListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAdShow() {

  }

  @Override
  public void onAdVideoBarClick() {

  }

  @Override
  public void onAdClose() {
    AdManager.showRepeatAd();
  }

  @Override
  public void onVideoComplete() {

  }

  @Override
  public void onVideoError() {
    AdManager.showRepeatAd();
  }

  @Override
  public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

  }

  @Override
  public void onSkippedVideo() {

  }

  @Override
  public void onRewardArrived(boolean b, int i, Bundle bundle) {

  }
}
