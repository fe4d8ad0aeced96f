/* Stand-in for lib_zxing (com.uuzuche.lib_zxing): the members this app calls; a plain stand-in with no scanner. */
package com.uuzuche.lib_zxing.activity;

/**
 * Keys and values of the scan result bundle: RESULT_TYPE is RESULT_SUCCESS (with the text under
 * RESULT_STRING) or RESULT_FAILED.
 */
public class CodeUtils {

    private CodeUtils() {
    }

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
}
