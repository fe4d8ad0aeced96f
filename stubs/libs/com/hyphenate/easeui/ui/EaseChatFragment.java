/* Stand-in for EaseUI 3.x (com.hyphenate.easeui): the members this app calls, on the in-memory IM stand-in. */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat screen: the conversation's messages in a list, and below it the voice and video call
 * buttons, an input and a send button. Arguments: "chatType" (1 single, 2 group, 3 room) and
 * "userId" (the peer, group or room id).
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {

    /**
     * Of these helper methods the stub calls only onSetMessageAttributes, onMessageBubbleClick and
     * onMessageBubbleLongClick; EaseUI's fragment also calls onEnterToChatDetails, onAvatarClick,
     * onAvatarLongClick, onExtendMenuItemClick and onSetCustomChatRowProvider from its title bar,
     * avatars, extend menu and row setup.
     */
    public interface EaseChatFragmentHelper {

        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public interface OnVoiceCallListener {
        void onVoiceCall();
    }

    public interface OnVideoCallListener {
        void onVideoCall();
    }

    protected int chatType;
    protected String toChatUsername;
    protected EaseChatFragmentHelper chatFragmentHelper;
    private OnVoiceCallListener mVoiceCallListener;
    private OnVideoCallListener mVideoCallListener;
    private final List<EMMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private ListView mListView;
    private EditText mInput;

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void setOnVoiceCallListener(OnVoiceCallListener listener) {
        mVoiceCallListener = listener;
    }

    public void setOnVideoCallListener(OnVideoCallListener listener) {
        mVideoCallListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // This stub neither joins nor leaves a chat room; EaseUI's fragment joins the room
            // when created for a room chat and leaves it when destroyed.
            chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
            toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        mListView = new ListView(getContext());
        mAdapter = new MessageAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null) {
                    // The helper's result is ignored here; in EaseUI a false result lets the row
                    // handle the click in its default way.
                    chatFragmentHelper.onMessageBubbleClick(mMessages.get(position));
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(mMessages.get(position));
                }
                return true;
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getContext());
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        Button voice = new Button(getContext());
        voice.setText("语音");
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVoiceCallListener != null) {
                    mVoiceCallListener.onVoiceCall();
                }
            }
        });
        Button video = new Button(getContext());
        video.setText("视频");
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoCallListener != null) {
                    mVideoCallListener.onVideoCall();
                }
            }
        });
        mInput = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(mInput.getText().toString().trim());
            }
        });
        inputBar.addView(voice);
        inputBar.addView(video);
        inputBar.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refreshMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * Sends a text (nothing for an empty one) after the helper has set its attributes.
     */
    protected void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        mInput.setText("");
        refreshMessages();
    }

    private void refreshMessages() {
        mMessages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            mMessages.addAll(conversation.getAllMessages());
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(mMessages.size() - 1);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (TextUtils.equals(message.conversationId(), toChatUsername)) {
                refreshMessages();
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            EMMessage message = mMessages.get(position);
            String sender = message.direct() == EMMessage.Direct.SEND
                    ? "我" : message.getStringAttribute("nickname", message.getFrom());
            // A body other than text shows only its type, such as [IMAGE]; EaseUI draws its own
            // kind of row for each message type.
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]";
            row.setText(sender + ": " + text);
            row.setPadding(24, 12, 24, 12);
            return row;
        }
    }
}
