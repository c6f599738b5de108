package app.browser;

class RefreshCompleteTask implements Runnable {

    final RefreshHandler refreshHandler;

    RefreshCompleteTask(RefreshHandler paramRefreshHandler) {
        refreshHandler = paramRefreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.refreshLayout.refreshComplete();
    }
}
