/* Stand-in for Alivc live recorder (com.alibaba.livecloud.live): the members this app calls, tracking state only. */
package com.alibaba.livecloud.live;

import android.content.Context;

/**
 * A media recorder; made by AlivcMediaRecorderFactory.
 */
public interface AlivcMediaRecorder {

    void init(Context context);

    void addFlag(int flag);

    void stopRecord();

    boolean isRecording();

    void setOnRecordErrorListener(OnLiveRecordErrorListener listener);

    void setOnNetworkStatusListener(OnNetworkStatusListener listener);
}
