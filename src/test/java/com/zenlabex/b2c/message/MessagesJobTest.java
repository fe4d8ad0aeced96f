/*
 * Drives the customer's messages tab from end to end. It signs in as the seeded customer, injects
 * one chat text from the provider, and opens the main screen on its third bottom tab. It then
 * checks the notice counters and the conversation row. From there it follows three paths: the
 * conversation row to the chat screen's intent, the system entry to the notice list (checking that
 * the store then holds a notice as read), and a cancel notice to its detail screen.
 */
package com.zenlabex.b2c.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.GroupChatActivity;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.MessageSystemActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderCancelActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages tab shows the unread counts of the notices and the chat conversations;
 * the system notices open, and a cancelled order's notice shows its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest extends MessageTestBase {

    @Test
    public void messagesTabShowsUnreadNoticesAndChatsAndOpensACancelNotice() {
        signIn(CUSTOMER);
        // This runs after signIn because receive sends through the logged-in IM client. Addressing
        // it to the customer's id makes it a one-to-one conversation with the provider, which is
        // counted as one unread message in the row checked below.
        receive(PROVIDER, "陈师傅", String.valueOf(CUSTOMER), false, "我已出发，半小时后到");
        MainActivity main = start(new Intent(app(), MainActivity.class));
        ViewGroup bar = main.findViewById(R.id.main_bottome_switcher_container);
        // Child 2 of the bottom bar is the tab that holds the counters and conversations; nothing
        // below looks at them before this tap.
        bar.getChildAt(2).performClick();

        // The null check covers the tab not being inflated yet. waitFor also advances the clock,
        // since the counts arrive after the server answers.
        waitFor("the counts", () -> main.findViewById(R.id.tv_system_count) != null
                && "2".equals(text(main, R.id.tv_system_count)));
        assertEquals("提现审核通过", text(main, R.id.tv_system_remark));
        assertEquals("1", text(main, R.id.tv_active_count));
        assertEquals("2", text(main, R.id.tv_mutual_count));
        // The conversation list is the first child of the fragment's root. Its row is built
        // straight from the adapter, so no layout pass is needed.
        ListView chats = (ListView) ((ViewGroup) MainActivity.mConversationFragment.getView()).getChildAt(0);
        View chat = chats.getAdapter().getView(0, null, chats);
        assertEquals("陈师傅 (1)\n我已出发，半小时后到", ((TextView) chat).getText().toString());
        chats.performItemClick(chat, 0, 0);
        Intent toChat = nextStarted(main);
        assertEquals(GroupChatActivity.class.getName(), toChat.getComponent().getClassName());
        // The extra carries the sender's IM id as a string, which here is PROVIDER.
        assertEquals("161", toChat.getStringExtra("userId"));

        click(main, R.id.rl_system);
        MessageSystemActivity notices = start(nextStarted(main));
        RecyclerView list = notices.findViewById(R.id.rv_system);
        // The wait targets row 2 because the third row only appears after the request and the
        // list's delay; row() lays the list out each time.
        waitFor("the notices", () -> row(list, 2) != null && textIn(row(list, 2), R.id.tv_title).equals("认证通过"));
        assertEquals("订单取消", textIn(row(list, 1), R.id.tv_title));
        assertEquals(1, Store.find("sysNotices", "id", 2).getIntValue("read"));

        // Row 1 is the cancel notice checked above, so this tap leads to the cancel detail screen.
        row(list, 1).performClick();
        OrderCancelActivity cancel = start(nextStarted(notices));
        assertEquals("您的维修订单201906100001已取消：师傅临时有事，平台将为您重新派单", text(cancel, R.id.tv_content));
    }
}
