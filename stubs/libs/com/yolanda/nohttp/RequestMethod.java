/* Stand-in for NoHttp (com.yolanda.nohttp): the members this app calls, doing the real work. */
package com.yolanda.nohttp;

/**
 * HTTP methods a request can use.
 */
public enum RequestMethod {
    GET, POST;

    /**
     * Whether the parameters travel in the body rather than in the query string.
     */
    public boolean allowRequestBody() {
        return this == POST;
    }
}
