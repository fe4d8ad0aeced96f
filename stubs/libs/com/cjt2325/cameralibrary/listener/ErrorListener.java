/* Stand-in for CameraLibrary (com.cjt2325.cameralibrary): the members this app calls; a plain stand-in with no camera. */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
