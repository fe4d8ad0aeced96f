/* Stand-in for RxCache (io.rx_cache): the members this app calls, doing the real work. */
package io.rx_cache;

/**
 * Splits one provider's cache by a key (a page, a user id, ...).
 */
public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
