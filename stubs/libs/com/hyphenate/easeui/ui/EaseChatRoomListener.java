/* Stand-in for EaseUI 3.x (com.hyphenate.easeui): the members this app calls, on the in-memory IM stand-in. */
package com.hyphenate.easeui.ui;

import com.hyphenate.EMChatRoomChangeListener;

/**
 * A chat room listener with empty defaults, to override what is needed.
 */
public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {

    @Override
    public void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    @Override
    public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
    }

    @Override
    public void onAnnouncementChanged(String chatRoomId, String announcement) {
    }
}
