package app.browser.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the progress bar once it has run to the end. */
class ProgressAnimEnd extends AnimatorListenerAdapter {
    final BrowserController controller;

    ProgressAnimEnd(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (controller.progress >= 100) {
            controller.progressBar.setVisibility(View.GONE);
        }
    }
}
