/* Stand-in for RxCache (io.rx_cache): the members this app calls, doing the real work. */
package io.rx_cache.internal;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictProvider;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Builds providers from an interface whose methods take the loading Observable plus an optional
 * DynamicKey and EvictProvider and return Observable of Reply. Values are kept in memory per
 * method and key, for the method's LifeCache (forever without one).
 */
public class RxCache {
    /**
     * Entries live only in this map for the life of this instance; the library's RxCache also
     * writes them to a cache directory on disk, so there a cached reply outlives an app restart,
     * but here it does not.
     */
    private final Map<String, Entry> mEntries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class)
                            return method.invoke(this, args);
                        return provide(method, args);
                    }
                });
    }

    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        String key = method.getName();
        boolean evict = false;
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof Observable) {
                @SuppressWarnings("unchecked")
                Observable<Object> observable = (Observable<Object>) arg;
                loader = observable;
            } else if (arg instanceof DynamicKey) {
                key += "$" + ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictProvider) {
                evict = ((EvictProvider) arg).evict();
            }
        }
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        final long lifeMillis = lifeCache == null ? Long.MAX_VALUE : lifeCache.timeUnit().toMillis(lifeCache.duration());
        final String cacheKey = key;
        synchronized (mEntries) {
            Entry entry = mEntries.get(cacheKey);
            // With EvictProvider set to true, only the entry for this exact method and dynamic key
            // is dropped; in the library, EvictProvider clears every dynamic key of the provider,
            // and EvictDynamicKey is the one that clears a single key.
            if (evict)
                mEntries.remove(cacheKey);
            else if (entry != null && System.currentTimeMillis() - entry.savedAt < lifeMillis)
                return Observable.just(new Reply<>(entry.data, true));
        }
        if (loader == null)
            return Observable.error(new IllegalArgumentException(method.getName() + " has no Observable to load from"));
        return loader.map(new Func1<Object, Reply<Object>>() {
            @Override
            public Reply<Object> call(Object data) {
                synchronized (mEntries) {
                    mEntries.put(cacheKey, new Entry(data, System.currentTimeMillis()));
                }
                return new Reply<>(data, false);
            }
        });
    }

    private static final class Entry {
        final Object data;
        final long savedAt;

        Entry(Object data, long savedAt) {
            this.data = data;
            this.savedAt = savedAt;
        }
    }
}
