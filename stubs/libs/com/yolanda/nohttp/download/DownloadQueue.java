/* Stand-in for NoHttp (com.yolanda.nohttp.download): the members this app calls, doing the real work. */
package com.yolanda.nohttp.download;

/**
 * Queue for file downloads. The app only creates it (CallServer.getDownloadInstance) and starts
 * no downloads, so it holds nothing but its concurrency limit.
 */
public class DownloadQueue {

    private final int mThreadPoolSize;

    public DownloadQueue(int threadPoolSize) {
        this.mThreadPoolSize = threadPoolSize;
    }
}
