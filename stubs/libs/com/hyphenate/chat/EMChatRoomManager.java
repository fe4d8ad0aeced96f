/* Stand-in for Hyphenate IM 3.x (com.hyphenate.chat): the members this app calls, chat kept in memory on this device. */
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat rooms joined on this device. Joining needs a logged-in user; any room id can be joined.
 */
public class EMChatRoomManager {
    /**
     * Any id is joined and the room's name is set to its id; the Hyphenate SDK asks its server,
     * which rejects a room that does not exist.
     */
    private final Map<String, EMChatRoom> mJoined = new LinkedHashMap<>();
    private final List<EMChatRoomChangeListener> mListeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager() {
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        final boolean loggedIn = EMClient.getInstance().isLoggedInBefore();
        final EMChatRoom room;
        synchronized (this) {
            if (loggedIn && roomId != null) {
                EMChatRoom joined = mJoined.get(roomId);
                if (joined == null) {
                    joined = new EMChatRoom(roomId, roomId);
                    mJoined.put(roomId, joined);
                }
                room = joined;
            } else {
                room = null;
            }
        }
        EMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (room != null) {
                    callback.onSuccess(room);
                } else if (!loggedIn) {
                    callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
                } else {
                    callback.onError(EMError.GROUP_INVALID_ID, "invalid chat room id");
                }
            }
        });
    }

    public synchronized void leaveChatRoom(String roomId) {
        mJoined.remove(roomId);
    }

    synchronized void leaveAll() {
        mJoined.clear();
    }

    public synchronized EMChatRoom getChatRoom(String roomId) {
        return mJoined.get(roomId);
    }

    /**
     * Listeners are kept here but never called.
     */
    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        mListeners.remove(listener);
    }
}
