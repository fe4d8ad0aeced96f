/* Stand-in for CameraLibrary (com.cjt2325.cameralibrary): the members this app calls; a plain stand-in with no camera. */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
