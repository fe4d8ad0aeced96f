package com.zenlabex.b2c.groupchat;

/**
 * 视频通话: the voice-call screen under the video title. No media is connected.
 */
public class VideoCallActivity extends VoiceCallActivity {

    @Override
    protected String callTitle() {
        return "视频通话";
    }
}
