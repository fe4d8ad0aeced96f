/*
 * Follows a host through one live broadcast. His room loads, the create dialog takes a title, the
 * orientation dialog picks vertical, and the live screen that starts joins its chat room. The
 * toggle takes the live on air, and the stored live row for the new article reads liveStatus 1; a
 * message typed on the screen and one sent into the chat room through the chat client both show
 * with the sender's name. Back while on air leaves the screen open, while the toggle's finish
 * button closes it and leaves liveStatus 3. The shown helper finds a dialog by its class rather
 * than by the order in which dialogs were shown.
 */
package com.zenlabex.b2c.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.CommunityLiveActivity;
import com.zenlabex.b2c.mvp.ui.activity.CommunityLiveRoomActivity;
import com.zenlabex.b2c.mvp.ui.dialog.CommunityOrientationDialog;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A host makes a live in his room, goes on air, chats with the room and ends the live. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobTest extends CommunityTestBase {

    @Test
    public void aHostGoesOnAirChatsAndEndsTheLive() {
        signIn(HOST);
        // the Intent Navigation.goCommunityLiveRoomPage builds (Mine's "我的直播", livePromise 1)
        CommunityLiveRoomActivity room = start(new Intent(app(), CommunityLiveRoomActivity.class).putExtra("userId", HOST));
        // The room must show the host's room title and his seeded replay.
        idleUntil("the room", () -> shows(room, "赵师傅讲空调丨赵师傅") && shows(room, "空调清洗直播"));

        click(room, R.id.iv_picture);
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_live_info)).setText("挂机安装实操");
        create.findViewById(R.id.tv_live_start).performClick();
        // The test expects the typed title to be stored as an article by the time the orientation
        // dialog shows; that row gives the id checked in the Intent.
        idleUntil("the orientation dialog", () -> shown(CommunityOrientationDialog.class) != null);
        JSONObject article = Store.find("tosArticles", "title", "挂机安装实操");
        Dialog orientation = shown(CommunityOrientationDialog.class);
        // Picking vertical is what makes screenType 0 in the Intent below.
        orientation.findViewById(R.id.iv_vertical).performClick();
        orientation.findViewById(R.id.btn_start).performClick();

        Intent next = nextStarted(room);
        assertEquals(CommunityLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(article.getIntValue("id"), next.getIntExtra("articleId", -1));
        assertEquals(0, next.getIntExtra("screenType", -1));
        CommunityLiveActivity live = start(next);
        // The viewer count reads 0 once the chat room is joined; the host himself is not counted.
        idleUntil("the chat room and its viewers", () -> "加入直播聊天室成功".equals(ShadowToast.getTextOfLatestToast()) && shows(live, "0人"));

        click(live, R.id.iv_toggle);
        idleUntil("on air", () -> "直播已开始".equals(ShadowToast.getTextOfLatestToast()));
        // The live row is keyed by the new article's id.
        JSONObject onAir = Store.find("lives", "articleId", article.get("id"));
        assertEquals(1, onAir.getIntValue("liveStatus"));

        EditText message = live.findViewById(R.id.et_message);
        message.setText("大家好");
        message.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil("my message", () -> shows(live, "赵师傅 大家好"));
        // a viewer's message arrives in the room
        EMMessage incoming = EMMessage.createTxtSendMessage("师傅好", onAir.getString("chatroomId"));
        incoming.setFrom("3");
        incoming.setAttribute("name", "王店主");
        EMClient.getInstance().chatManager().sendMessage(incoming);
        idleUntil("the viewer's message", () -> shows(live, "王店主 师傅好"));

        // back while on air only asks
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(live.isFinishing());
        // While on air, the toggle opens the finish dialog, and its btn_finish ends the live and
        // closes the screen.
        click(live, R.id.iv_toggle);
        Dialog finish = ShadowDialog.getLatestDialog();
        finish.findViewById(R.id.btn_finish).performClick();
        idleUntil("the end", live::isFinishing);
        // After the end, the same live row reads liveStatus 3.
        assertEquals(3, Store.find("lives", "articleId", article.get("id")).getIntValue("liveStatus"));
    }

    /**
     * Scans every dialog shown so far and returns the first one of the class that is still
     * showing; it returns null when none is, which the wait above polls on.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
