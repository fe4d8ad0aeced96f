/*
 * Checks the rules of chat screens against the IM client and the server data. chatIntent builds
 * the same intent the navigation helper builds, and conversationRow reads a row of the
 * conversation list that MainActivity keeps in a static field. Each test signs in first, then
 * queues screens through intents and starts them one by one with nextStarted and start.
 */
package com.zenlabex.b2c.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.groupchat.VideoCallActivity;
import com.zenlabex.b2c.groupchat.VoiceCallActivity;
import com.zenlabex.b2c.mvp.ui.activity.GroupChatActivity;
import com.zenlabex.b2c.mvp.ui.activity.GroupMemberActivity;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.SpotWorkActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The rules of chat: the conversation list's latest message and unread count follow what is
 * received, read and sent; a contact's page opens the one-to-one chat; calls go to the member
 * picked (never oneself) and need the IM connection; an incoming call opens its screen; an order
 * without a group, a group one is not in and a chat while logged out of the IM.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest extends MessageTestBase {

    /**
     * isShow is always false here, so every chat opened this way gets the same extras as one
     * opened by the app.
     */
    private Intent chatIntent(int chatType, String id) {
        // as Navigation.goGroupChatPage builds it
        return new Intent(app(), GroupChatActivity.class)
                .putExtra("chatType", chatType).putExtra("userId", id).putExtra("isShow", false);
    }

    private static String conversationRow(int position) {
        // The fragment's root view holds the ListView as its first child.
        ListView chats = (ListView) ((ViewGroup) MainActivity.mConversationFragment.getView()).getChildAt(0);
        // Passing no convertView makes the adapter build a fresh row, so the text is the current
        // data.
        return ((TextView) chats.getAdapter().getView(position, null, chats)).getText().toString();
    }

    @Test
    public void theConversationListFollowsWhatIsReceivedReadAndSent() {
        signIn(CUSTOMER);
        // Both messages come from the provider and are addressed to "162", the signed-in customer,
        // so they form one one-to-one conversation with two unread.
        receive(PROVIDER, "陈师傅", "162", false, "明天上午可以上门");
        receive(PROVIDER, "陈师傅", "162", false, "十点左右到");
        MainActivity main = start(new Intent(app(), MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.main_bottome_switcher_container)).getChildAt(2).performClick();
        idleUntil("the conversation", () -> MainActivity.mConversationFragment.getView() != null);
        // A row reads name, unread count in brackets, a line break, then the latest message; two
        // received gives "(2)".
        assertEquals("陈师傅 (2)\n十点左右到", conversationRow(0));

        GroupChatActivity chat = start(chatIntent(1, "161"));
        assertEquals("陈师傅", text(chat, R.id.tv_title));
        // History runs oldest first, so after the two received messages the sent one is at index
        // 2.
        assertEquals("陈师傅: 明天上午可以上门", messageAt(chat, 0));
        send(chat, "好的，明天见");
        assertEquals("我: 好的，明天见", messageAt(chat, 2));

        // a message from someone else refreshes the list: the read chat has no count, its latest is mine
        receive(SERVICE, "孙客服", "162", false, "您好，请问还有什么需要帮助？");
        // The newest conversation moves to the top with its own count of 1.
        assertEquals("孙客服 (1)\n您好，请问还有什么需要帮助？", conversationRow(0));
        // The chat that was opened lost its count, and its latest message is the one just sent.
        assertEquals("陈师傅\n好的，明天见", conversationRow(1));

        // a contact's page opens the one-to-one chat with that user
        UserHomeActivity home = start(new Intent(app(), UserHomeActivity.class)
                .putExtra("otherUserId", PROVIDER).putExtra("userType", 2));
        // The page has loaded the contact once its delete-contact text shows.
        idleUntil("the contact", () -> shows(home, "删除联系人"));
        click(home, R.id.rl_IM);
        Intent single = nextStarted(home);
        assertEquals(1, single.getIntExtra("chatType", 0));
        assertEquals("161", single.getStringExtra("userId"));
    }

    @Test
    public void aRecreatedChatHoldsOneChatPage() {
        signIn(CUSTOMER);
        ActivityController<GroupChatActivity> controller =
                Robolectric.buildActivity(GroupChatActivity.class, chatIntent(1, "161")).setup();
        // Recreating the screen must not add a second chat page to fl_chat.
        GroupChatActivity chat = controller.recreate().get();
        assertEquals(1, ((ViewGroup) chat.findViewById(R.id.fl_chat)).getChildCount());
        controller.close();
    }

    @Test
    public void callsGoToThePickedMemberAndNeedTheImConnection() {
        signIn(PROVIDER);
        GroupChatActivity group = start(chatIntent(2, GROUP));
        // In a group, the video button first opens the member picker.
        tapChatButton(group, "视频");
        Intent pick = nextStarted(group);
        assertEquals(GroupMemberActivity.class.getName(), pick.getComponent().getClassName());
        GroupMemberActivity members = start(pick);
        RecyclerView list = members.findViewById(R.id.rv_member);
        waitFor("the members", () -> row(list, 1) != null && textIn(row(list, 1), R.id.tv_name).equals("陈师傅 (自己)"));
        // Picking oneself only shows a toast; the picker stays open.
        row(list, 1).performClick();
        assertTrue(toastIs("不能和自己聊天"));
        row(list, 0).performClick();
        assertTrue(members.isFinishing());
        // Robolectric does not deliver results by itself, so the picker's result is handed to the
        // group chat here.
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, shadowOf(members).getResultIntent());
        Intent call = nextStarted(group);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        // The call goes to the picked member's IM id.
        assertEquals("162", call.getStringExtra("username"));
        VideoCallActivity video = start(call);
        assertTrue(shows(video, "视频通话") && shows(video, "正在呼叫..."));

        GroupChatActivity single = start(chatIntent(1, "162"));
        tapChatButton(single, "语音");
        Intent voice = nextStarted(single);
        assertEquals(VoiceCallActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("162", voice.getStringExtra("username"));

        // an incoming call opens its screen through the receiver the main screen registers
        MainActivity main = start(new Intent(app(), MainActivity.class));
        // Drains the intents the main screen queued while starting, so the next one read belongs
        // to the call.
        while (nextStarted(null) != null) {
            // what the main screen started itself
        }
        // The receiver that the main screen registered turns this broadcast into a call screen.
        app().sendBroadcast(new Intent(EMClient.getInstance().callManager().getIncomingCallBroadcastAction())
                .putExtra("from", "163").putExtra("type", "voice"));
        // The broadcast is handled asynchronously, so the test waits until a screen is queued.
        idleUntil("the call screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent incoming = nextStarted(null);
        assertEquals(VoiceCallActivity.class.getName(), incoming.getComponent().getClassName());
        assertTrue(incoming.getBooleanExtra("isComingCall", false));
        // The call screen opens on top; the main screen stays.
        assertFalse(main.isFinishing());

        // With the IM logged out, a call only shows a connection toast.
        EMClient.getInstance().logout(true);
        tapChatButton(single, "语音");
        assertTrue(toastIs("无法连接到服务器"));
    }

    @Test
    public void noGroupNotAMemberOrLoggedOutOfTheIm() {
        signIn(PROVIDER);
        // Order 1602 has no group, so the chat button only shows a toast.
        SpotWorkActivity work = start(new Intent(app(), SpotWorkActivity.class).putExtra("orderId", 1602));
        click(work, R.id.iv_chat);
        idleUntil("the toast", () -> toastIs("暂无群组"));

        // User 1 is not a member of the group.
        signIn(1);
        GroupMemberActivity members = start(new Intent(app(), GroupMemberActivity.class).putExtra("userId", GROUP));
        idleUntil("the refusal", () -> toastIs("您不在该群组中"));
        RecyclerView rows = members.findViewById(R.id.rv_member);
        // Reads an empty name when there is no row, so the check passes only if no member is
        // shown.
        assertEquals("", row(rows, 0) == null ? "" : textIn(row(rows, 0), R.id.tv_name));

        EMClient.getInstance().logout(true);
        // Opening a chat while logged out of the IM leads to the login screen.
        Navigation.goGroupChatPage(app(), 1, "161", false);
        assertEquals(LoginActivity.class.getName(), nextStarted(null).getComponent().getClassName());
    }
}
