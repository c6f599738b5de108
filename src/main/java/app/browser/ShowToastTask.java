/*
 * Runnable that shows a fixed string resource as a toast in the browser activity, reached through
 * the check task's listener.
 */
package app.browser;

import app.ads.ToastUtils;

class ShowToastTask implements Runnable {

    final UrlCheckTask task;

    ShowToastTask(UrlCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.showToast(task.listener.browser.activity, R.string.fdichjdeefr);
    }
}
