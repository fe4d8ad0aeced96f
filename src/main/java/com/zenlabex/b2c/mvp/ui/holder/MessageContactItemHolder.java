/*
 * Swipe-to-reveal contact row whose setData only installs a swipe listener. Every instance shares
 * the static openedItems list, so opening any row first closes all rows recorded as open. The
 * views are filled in by MessageContactItemHolder_ViewBinding.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.base.BaseHolder;
import com.zenlabex.b2c.mvp.model.entity.message.Contact;
import com.zenlabex.b2c.mvp.ui.widget.SwipeLayout;

import java.util.ArrayList;

/**
 * 消息 联系人列表 item
 */
public class MessageContactItemHolder extends BaseHolder<Contact> {
    ImageView ivContractHeadImg;
    TextView tvContractName;
    TextView tvContractPhone;
    /**
     * Filled by an optional lookup, so it is null when the layout lacks swipe_refresh, and setData
     * would then throw a NullPointerException.
     */
    SwipeLayout swipeRefresh;


    /**
     * The open list is shared by all holders of this class, and the listener is replaced on each bind.
     */
    private static ArrayList<SwipeLayout> openedItems = new ArrayList<>();

    public MessageContactItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Contact data, int position) {
        swipeRefresh.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Runs as a swipe begins: every row already recorded as open is closed, which
                // leaves at most the row now opening in the open state.
                for (int i = 0; i < openedItems.size(); i++) {
                    openedItems.get(i).close(true);
                }
                // The list is emptied here rather than in each onClose, so rows that closed above
                // are not left behind as stale entries.
                openedItems.clear();
            }
            @Override
            public void onStartClose(SwipeLayout layout) { }
            @Override
            public void onOpen(SwipeLayout layout) {
                // A row is recorded only once it is fully open, not when the swipe starts.
                openedItems.add(layout);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                // A row closed by the user is dropped, so the next onStartOpen does not close it a
                // second time.
                openedItems.remove(layout);
            }
        });
    }
}
