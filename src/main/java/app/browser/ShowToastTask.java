package app.browser;

import app.ads.ToastUtils;

class ShowToastTask implements Runnable {

    final UrlCheckTask task;

    ShowToastTask(UrlCheckTask paramUrlCheckTask) {
        task = paramUrlCheckTask;
    }

    @Override
    public void run() {
        ToastUtils.showToast(task.client.browser.activity, R.string.fdichjdeefr);
    }
}
