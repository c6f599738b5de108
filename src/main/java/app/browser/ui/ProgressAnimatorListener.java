/*
 * Copies each animated value into controller.progress and onto the progress bar; the Integer cast
 * needs an int animator, and ProgressAnimEnd reads progress to hide the bar at 100.
 */
package app.browser.ui;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final BrowserController controller;

    ProgressAnimatorListener(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        controller.progress = (Integer) animation.getAnimatedValue();
        controller.progressBar.setProgress(controller.progress);
    }
}
