/*
 * Follows the provider through one order's chat: from the workbench row to the order detail, into
 * the order's group chat, then to the member list and a one-to-one chat. Each screen is reached
 * from the intent the previous one queued and is started with start. The sign-in, workbench row,
 * send, receive and list-reading helpers come from MessageTestBase.
 */
package com.zenlabex.b2c.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.GroupChatActivity;
import com.zenlabex.b2c.mvp.ui.activity.GroupMemberActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The provider opens the order's group chat from the detail of its workbench row, sends
 * and receives texts in it and opens a member's one-to-one chat from the member list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest extends MessageTestBase {

    @Test
    public void orderGroupChatSendsReceivesAndListsMembers() {
        signIn(PROVIDER);
        // the order's row among the workbench's orders to depart to, its detail, then the service button
        workbenchRow(2).performClick();
        OrderDetailActivity detail = start(waitForStarted(null));
        // The detail screen gets the order through the ORDER_ID extra.
        assertEquals(ORDER, detail.getIntent().getIntExtra("ORDER_ID", 0));
        click(detail, R.id.tv_service);
        Intent toChat = waitForStarted(detail);
        assertEquals(GroupChatActivity.class.getName(), toChat.getComponent().getClassName());
        // chatType 2 opens a group chat, and the one-to-one chat at the end gets 1; the group id
        // goes in the userId extra.
        assertEquals(2, toChat.getIntExtra("chatType", 0));
        assertEquals(GROUP, toChat.getStringExtra("userId"));

        GroupChatActivity chat = start(toChat);
        send(chat, "我已到达小区门口");
        receive(CUSTOMER, "刘女士", GROUP, true, "好的，我马上下楼");
        assertEquals("我: 我已到达小区门口", messageAt(chat, 0));
        assertEquals("刘女士: 好的，我马上下楼", messageAt(chat, 1));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(GROUP);
        assertEquals(EMConversation.EMConversationType.GroupChat, conversation.getType());
        // The received message is read while the chat is open, so it adds no unread count.
        assertEquals(0, conversation.getUnreadMsgCount());

        click(chat, R.id.iv_member);
        GroupMemberActivity members = start(nextStarted(chat));
        RecyclerView list = members.findViewById(R.id.rv_member);
        // The members load asynchronously; the wait ends when the third row shows its name, and
        // only then are rows 0 and 1 read.
        waitFor("the members", () -> row(list, 2) != null && textIn(row(list, 2), R.id.tv_name).equals("孙客服"));
        assertEquals("刘女士", textIn(row(list, 0), R.id.tv_name));
        // The signed-in member is shown with "(自己)" appended to the name.
        assertEquals("陈师傅 (自己)", textIn(row(list, 1), R.id.tv_name));
        row(list, 0).performClick();
        Intent single = nextStarted(members);
        assertEquals(1, single.getIntExtra("chatType", 0));
        // The customer's row opens a one-to-one chat with the customer's IM id as a string.
        assertEquals("162", single.getStringExtra("userId"));
    }
}
