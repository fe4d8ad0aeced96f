/* Stand-in for Alivc live push (com.alivc.live.pusher): the members this app calls, tracking state only; nothing is captured or sent. */
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

/**
 * A pusher that only tracks whether it is previewing and pushing, and to which URL.
 */
public class AlivcLivePusher {
    private AlivcLivePushConfig mConfig;
    private AlivcLivePushErrorListener mErrorListener;
    private AlivcLivePushNetworkListener mNetworkListener;
    private boolean mPreviewing;
    private boolean mPushing;
    private String mPushUrl;
    private boolean mFrontCamera = true;

    public void init(Context context, AlivcLivePushConfig config) {
        mConfig = config;
    }

    public void startPreviewAysnc(SurfaceView surfaceView) {
        mPreviewing = true;
    }

    public void stopPreview() {
        mPreviewing = false;
    }

    public void startPushAysnc(String url) {
        mPushUrl = url;
        mPushing = true;
    }

    public void stopPush() {
        mPushing = false;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public void destroy() {
        mPushing = false;
        mPreviewing = false;
    }

    public boolean isPushing() {
        return mPushing;
    }

    public boolean isPreviewing() {
        return mPreviewing;
    }

    public String getPushUrl() {
        return mPushUrl;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        mErrorListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        mNetworkListener = listener;
    }
}
