/*
 * Declares an RxCache provider for user lists. getUsers wraps the given loading Observable, keeps
 * its result for each DynamicKey for two minutes and returns it inside a Reply, and the
 * EvictProvider can force a fresh load.
 */
package com.zenlabex.b2c.mvp.model.api.cache;

import com.zenlabex.b2c.mvp.model.entity.TosUser;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictProvider;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * ================================================
 * 展示 Rx_Cache 的使用
 *
 * <p>
 * <p>
 * ================================================
 */
public interface CommonCache {

    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<TosUser>>> getUsers(Observable<List<TosUser>> oAbles, DynamicKey idLastUserQueried, EvictProvider evictProvider);
}
