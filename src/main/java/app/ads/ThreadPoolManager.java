/*
 * One cached thread pool for the whole app: it reuses idle threads and starts new ones as needed,
 * with no fixed limit.
 */
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static ExecutorService getThreadProxyPool() {
        return pool;
    }
}
