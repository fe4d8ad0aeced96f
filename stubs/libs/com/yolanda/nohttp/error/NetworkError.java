/* Stand-in for NoHttp (com.yolanda.nohttp.error): the members this app calls, doing the real work. */
package com.yolanda.nohttp.error;

/**
 * Delivered through Response.getException() when a request fails (network is unavailable).
 */
public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
