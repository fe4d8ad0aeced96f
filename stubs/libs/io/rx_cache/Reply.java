/* Stand-in for RxCache (io.rx_cache): the members this app calls, doing the real work. */
package io.rx_cache;

/**
 * A provider's value, fresh or from the cache.
 */
public class Reply<T> {
    private final T data;
    private final boolean fromCache;

    public Reply(T data, boolean fromCache) {
        this.data = data;
        this.fromCache = fromCache;
    }

    public T getData() {
        return data;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
