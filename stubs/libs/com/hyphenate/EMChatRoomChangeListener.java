/* Stand-in for Hyphenate IM 3.x (com.hyphenate): the members this app calls, chat kept in memory on this device. */
package com.hyphenate;

/**
 * Told about chat room membership changes.
 */
public interface EMChatRoomChangeListener {

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant);

    void onAnnouncementChanged(String chatRoomId, String announcement);
}
