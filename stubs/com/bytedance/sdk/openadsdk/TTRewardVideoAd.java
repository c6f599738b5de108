// Stand-in for the ByteDance/Pangle ad SDK, which no registry serves: only the members the app calls.
// It does no network: every load answers through the caller's listener with a blank placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int code, String message);

        void onSkippedVideo();

        void onRewardArrived(boolean verify, int type, Bundle extra);
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the video, which the stand-in ends at once. */
    public void showRewardVideoAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }
}
