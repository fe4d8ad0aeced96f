/* Stand-in for Hyphenate IM 3.x (com.hyphenate.chat): the members this app calls, chat kept in memory on this device. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends messages and keeps each user's conversations in memory.
 * <p>
 * A message from the current user is stored in its conversation and reported sent through its
 * status callback. A message whose sender is someone else (setFrom) is how a message arrives on
 * this device: it is stored unread and the message listeners get onMessageReceived. Both happen
 * later on the main thread.
 */
public class EMChatManager {
    private final EMClient mClient;
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    /** Conversations by current user, then by conversation id. */
    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<>();

    EMChatManager(EMClient client) {
        mClient = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    public void sendMessage(final EMMessage message) {
        String me = mClient.getCurrentUser();
        if (me == null) {
            message.setStatus(EMMessage.Status.FAIL);
            EMClient.runOnMain(new Runnable() {
                @Override
                public void run() {
                    EMCallBack callback = message.getMessageStatusCallback();
                    if (callback != null) {
                        callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
                    }
                }
            });
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(me);
        }
        final boolean incoming = !me.equals(message.getFrom());
        if (incoming) {
            message.setDirection(EMMessage.Direct.RECEIVE);
            message.setUnread(true);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        getConversation(message.conversationId(), EMConversation.typeOf(message.getChatType()), true)
                .appendMessage(message);
        EMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback != null) {
                    callback.onSuccess();
                }
                if (incoming) {
                    List<EMMessage> messages = Collections.singletonList(message);
                    for (EMMessageListener listener : mListeners) {
                        listener.onMessageReceived(messages);
                    }
                }
            }
        });
    }

    private synchronized Map<String, EMConversation> conversations() {
        String me = mClient.getCurrentUser();
        Map<String, EMConversation> map = mConversations.get(me);
        if (map == null) {
            map = new LinkedHashMap<>();
            mConversations.put(me, map);
        }
        return map;
    }

    /**
     * The conversation with this id, or null when there is none yet.
     */
    public synchronized EMConversation getConversation(String id) {
        return conversations().get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations().get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations().put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    /**
     * Everything is already in memory.
     */
    public void loadAllConversations() {
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations().remove(id) != null;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }
}
