/* Stand-in for NoHttp (com.yolanda.nohttp.error): the members this app calls, doing the real work. */
package com.yolanda.nohttp.error;

/**
 * Delivered through Response.getException() when a request fails (parsing failed).
 */
public class ParseError extends Exception {

    public ParseError(String message) {
        super(message);
    }

    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
