/*
 * Routes activity results back into the XMWebView's pending file-upload callback and tears the
 * view down when the activity is destroyed. The page side keeps a ValueCallback on the view and
 * starts a picker or the camera with one of four request codes. onActivityResult chooses the
 * single-Uri or Uri[] callback by code, answers it and clears it on the view. The view arrives
 * through setXmWebView, and results that come before it is set are dropped.
 */
package com.torvovio.fast.hollyucjar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.io.File;

/**
 * Host for an XMWebView: hands file-chooser and camera results back to the page, and releases
 * the view with the activity.
 */
public class XMWebViewActivity extends Activity {
    private XMWebView mXmWebView;

    public void setXmWebView(XMWebView xmWebView) {
        mXmWebView = xmWebView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mXmWebView == null) {
            return;
        }
        // Request codes other than these four get no handling here beyond the super call.
        switch (requestCode) {
            case XMWebView.FILECHOOSER_RESULTCODE: {
                ValueCallback<Uri> callback = mXmWebView.getmUploadMessage();
                if (callback != null) {
                    // A cancelled or empty pick passes null, which still answers the callback so
                    // the page's file input keeps working for the next try.
                    callback.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
                    // Cleared after answering so a later result never invokes the same callback a
                    // second time.
                    mXmWebView.setmUploadMessage(null);
                }
                break;
            }
            case XMWebView.HTML_PHOTO_PICTURE: {
                ValueCallback<Uri> callback = mXmWebView.getmUploadMessage();
                if (callback != null) {
                    // The camera wrote to the fixed path from CommonUtils, so the URI is rebuilt
                    // from that path instead of being read from data.
                    callback.onReceiveValue(resultCode == RESULT_OK ? photoUri() : null);
                    mXmWebView.setmUploadMessage(null);
                }
                break;
            }
            case XMWebView.FILECHOOSER_RESULTCODE_FOR_ANDROID_5: {
                ValueCallback<Uri[]> callback = mXmWebView.getmUploadMessageForAndroid5();
                if (callback != null) {
                    callback.onReceiveValue(chosen(resultCode, data));
                    mXmWebView.setmUploadMessageForAndroid5(null);
                }
                break;
            }
            case XMWebView.HTML_PHOTO_PICTURE_ANDROID_5: {
                ValueCallback<Uri[]> callback = mXmWebView.getmUploadMessageForAndroid5();
                if (callback != null) {
                    // The Uri[] callback takes an array, so the one photo is wrapped as a
                    // one-element array, or null when the camera was cancelled.
                    callback.onReceiveValue(resultCode == RESULT_OK ? new Uri[]{photoUri()} : null);
                    mXmWebView.setmUploadMessageForAndroid5(null);
                }
                break;
            }
        }
    }

    /** The file picked, as FileChooserParams.parseResult gives it: null when none was. */
    private static Uri[] chosen(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        return new Uri[]{data.getData()};
    }

    private static Uri photoUri() {
        return Uri.fromFile(new File(CommonUtils.getPhotoPicturePath()));
    }

    @Override
    protected void onDestroy() {
        if (mXmWebView != null) {
            // Released before super.onDestroy, while the activity is still alive.
            mXmWebView.onDestory();
            mXmWebView.destroy();
        }
        super.onDestroy();
    }
}
