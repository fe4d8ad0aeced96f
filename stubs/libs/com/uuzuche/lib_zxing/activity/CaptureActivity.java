/* Stand-in for lib_zxing (com.uuzuche.lib_zxing): the members this app calls; a plain stand-in with no scanner. */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The scan screen without a camera: it finishes at once with RESULT_CANCELED and no data.
 * Needs an <activity> entry in the app's manifest.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
