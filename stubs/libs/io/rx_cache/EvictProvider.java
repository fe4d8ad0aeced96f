/* Stand-in for RxCache (io.rx_cache): the members this app calls, doing the real work. */
package io.rx_cache;

/**
 * True to drop what is cached and load again.
 */
public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
