/* Stand-in for NoHttp (com.yolanda.nohttp): the members this app calls, doing the real work. */
package com.yolanda.nohttp;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Response headers (names compared without case) plus the response code.
 */
public class Headers extends TreeMap<String, List<String>> {

    private int mResponseCode;

    public Headers() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public Headers(int responseCode, Map<String, List<String>> fields) {
        this();
        this.mResponseCode = responseCode;
        if (fields != null) {
            for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
                // HttpURLConnection keeps the status line under a null name.
                if (entry.getKey() != null)
                    put(entry.getKey(), entry.getValue());
            }
        }
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * The first value of the given header, or null.
     */
    public String getValue(String key) {
        List<String> values = get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String getContentType() {
        return getValue("Content-Type");
    }
}
