/* Stand-in for NoHttp (com.yolanda.nohttp.error): the members this app calls, doing the real work. */
package com.yolanda.nohttp.error;

/**
 * Delivered through Response.getException() when a request fails (no cache for this request).
 */
public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message) {
        super(message);
    }

    public NotFoundCacheError(String message, Throwable cause) {
        super(message, cause);
    }
}
