/* Stand-in for EaseUI 3.x (com.hyphenate.easeui): the members this app calls, on the in-memory IM stand-in. */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The current user's conversations, newest first: name, last message and unread count.
 */
public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private final List<EMConversation> mConversations = new ArrayList<>();
    private ConversationAdapter mAdapter;
    private TextView mEmptyView;
    private EaseConversationListItemClickListener mItemClickListener;

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds a bare list of plain text rows in code. EaseUI's own fragment inflates its layout
        // from resources and adds a search box and a connection-error header, which this stub
        // leaves out.
        FrameLayout root = new FrameLayout(getContext());
        ListView listView = new ListView(getContext());
        mAdapter = new ConversationAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mItemClickListener != null) {
                    mItemClickListener.onListItemClicked(mConversations.get(position));
                }
            }
        });
        mEmptyView = new TextView(getContext());
        mEmptyView.setText("暂无会话");
        listView.setEmptyView(mEmptyView);
        root.addView(listView);
        root.addView(mEmptyView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Reloads the list from the chat manager (nothing to do before the view exists).
     */
    public void refresh() {
        if (mAdapter == null) {
            return;
        }
        mConversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                mConversations.add(conversation);
            }
        }
        Collections.sort(mConversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    private static String nameOf(EMConversation conversation) {
        if (conversation.isGroup()) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
            return group != null ? group.getGroupName() : conversation.conversationId();
        }
        EMMessage fromOthers = conversation.getLatestMessageFromOthers();
        return fromOthers != null
                ? fromOthers.getStringAttribute("nickname", conversation.conversationId()) : conversation.conversationId();
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Object getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            EMConversation conversation = mConversations.get(position);
            EMMessage last = conversation.getLastMessage();
            String text = last.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "[" + last.getType() + "]";
            int unread = conversation.getUnreadMsgCount();
            row.setText(nameOf(conversation) + (unread > 0 ? " (" + unread + ")" : "") + "\n" + text);
            row.setPadding(24, 16, 24, 16);
            return row;
        }
    }
}
