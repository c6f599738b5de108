/*
 * Moves the header and the web view together as the animated value p runs between 0 and 1. The
 * header rises by p times translateDistance and fades to alpha 1 minus p, while the web view drops
 * from translateDistance to 0. With a distance of 50 and p at 0.5, the header sits at -25 with
 * alpha 0.5 and the view at 25.
 */
package app.browser.ui;

import android.animation.ValueAnimator;

class HeadSlideListener implements ValueAnimator.AnimatorUpdateListener {
    final SlidingWebView slidingWebView;

    HeadSlideListener(SlidingWebView slidingWebView) {
        this.slidingWebView = slidingWebView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {

        float progress = (Float) animation.getAnimatedValue();

        this.slidingWebView.headLayout.setTranslationY(-(progress * slidingWebView.translateDistance));
        this.slidingWebView.headLayout.setAlpha(1 - progress);
        this.slidingWebView.setTranslationY((1 - progress) * slidingWebView.translateDistance);

    }
}
