/* Stand-in for NoHttp (com.yolanda.nohttp): the members this app calls, doing the real work. */
package com.yolanda.nohttp;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * Entry point: makes request and download queues.
 */
public class NoHttp {

    private static final int DEFAULT_REQUEST_THREAD_SIZE = 3;

    private NoHttp() {
    }

    public static RequestQueue newRequestQueue() {
        return newRequestQueue(DEFAULT_REQUEST_THREAD_SIZE);
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }
}
