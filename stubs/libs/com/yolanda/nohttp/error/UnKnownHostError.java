/* Stand-in for NoHttp (com.yolanda.nohttp.error): the members this app calls, doing the real work. */
package com.yolanda.nohttp.error;

/**
 * Delivered through Response.getException() when a request fails (the host can not be resolved).
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }

    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
