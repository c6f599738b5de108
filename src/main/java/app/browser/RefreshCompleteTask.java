/*
 * Runnable that ends the pull-to-refresh state on the handler's layout. RefreshHandler posts it
 * 1000 ms after a refresh begins.
 */
package app.browser;

class RefreshCompleteTask implements Runnable {

    final RefreshHandler refreshHandler;

    RefreshCompleteTask(RefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.refreshLayout.refreshComplete();
    }
}
