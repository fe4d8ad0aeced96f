/* Stand-in for NoHttp (com.yolanda.nohttp.error): the members this app calls, doing the real work. */
package com.yolanda.nohttp.error;

/**
 * Delivered through Response.getException() when a request fails (server error).
 */
public class ServerError extends Exception {

    public ServerError(String message) {
        super(message);
    }

    public ServerError(String message, Throwable cause) {
        super(message, cause);
    }
}
