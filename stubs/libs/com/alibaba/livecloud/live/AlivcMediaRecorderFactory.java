/* Stand-in for Alivc live recorder (com.alibaba.livecloud.live): the members this app calls, tracking state only. */
package com.alibaba.livecloud.live;

import android.content.Context;

/**
 * Makes recorders that only keep their flags and state.
 */
public class AlivcMediaRecorderFactory {

    public static AlivcMediaRecorder createMediaRecorder() {
        // Recorders here only keep flags and listeners; recording starts false, nothing sets it
        // true and no listener is ever called, unlike the Alivc recorder, which records.
        return new AlivcMediaRecorder() {
            private int flags;
            private boolean recording;
            private OnLiveRecordErrorListener errorListener;
            private OnNetworkStatusListener networkListener;

            @Override
            public void init(Context context) {
            }

            @Override
            public void addFlag(int flag) {
                flags |= flag;
            }

            @Override
            public void stopRecord() {
                recording = false;
            }

            @Override
            public boolean isRecording() {
                return recording;
            }

            @Override
            public void setOnRecordErrorListener(OnLiveRecordErrorListener listener) {
                errorListener = listener;
            }

            @Override
            public void setOnNetworkStatusListener(OnNetworkStatusListener listener) {
                networkListener = listener;
            }
        };
    }
}
