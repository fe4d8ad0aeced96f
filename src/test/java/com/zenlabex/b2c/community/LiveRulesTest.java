/*
 * Checks the live rules with screens and direct requests: reminders from the room list, who may
 * create and start a live, what a viewer goes through while watching, and a room's replays. Status
 * strings from call(...) are compared, and Store rows confirm each effect. The viewer test first
 * creates and starts a live as the host and registers its pull URL with Robolectric's media player
 * shadow so that playback can reach STARTED. It then switches to the partner and watches through
 * an ActivityController, so the screen can be paused, stopped and destroyed to check that the
 * viewer row goes away.
 */
package com.zenlabex.b2c.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.ArticleVideoDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.CommunityLiveRoomActivity;
import com.zenlabex.b2c.mvp.ui.activity.CommunityPlayActivity;
import com.zenlabex.b2c.mvp.ui.activity.LiveRoomListActivity;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.RequestMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The live rules: reminders, who may host, watching (viewer count, chat, collect) and the replays of a room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest extends CommunityTestBase {

    private LiveRoomListActivity rooms() {
        // the Intent Navigation.goLiveRoomListPage builds (the college's and the home's "更多")
        return start(new Intent(app(), LiveRoomListActivity.class));
    }

    @Test
    public void aReminderIsStoredAndCancelled() {
        signIn(PLAIN);
        LiveRoomListActivity rooms = rooms();
        idleUntil("the rooms", () -> shows(rooms, "赵师傅讲空调") && shows(rooms, "即将直播"));
        RecyclerView list = rooms.findViewById(R.id.rv_live_room);

        // The status icon of row 0 toggles the reminder: the first tap adds it and the second
        // cancels it.
        list.getChildAt(0).findViewById(R.id.iv_status).performClick();
        idleUntil("the reminder", () -> "已添加提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Store.find("liveReminders", "userId", PLAIN));
        // Asking again for room 1 once the reminder exists is refused with its own code.
        assertEquals("10062", call(urls().getLiveRemindUrl(), RequestMethod.GET, "liveRoomId", 1).status);

        list.getChildAt(0).findViewById(R.id.iv_status).performClick();
        idleUntil("the cancel", () -> "已取消提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Store.find("liveReminders", "userId", PLAIN));
        // A second cancel is refused too, and a reminder for room 9 gets yet another code.
        assertEquals("10063", call(urls().getLiveCancelUrl(), RequestMethod.GET, "liveRoomId", 1).status);
        assertEquals("10060", call(urls().getLiveRemindUrl(), RequestMethod.GET, "liveRoomId", 9).status);
    }

    @Test
    public void onlyAUserWithLivePermissionHostsAndOnlyHisOwnLive() {
        signIn(PLAIN);
        // The plain user may not create a live, has no room, and may not start article 5.
        assertEquals("10061", call(urls().postLiveInfoUrl(), RequestMethod.POST, "title", "我也想直播").status);
        assertEquals("10060", call(urls().getLiveRoomDetailUrl(), RequestMethod.GET, "liveUserId", PLAIN).status);
        assertEquals("10065", call(urls().postStartLiveUrl(), RequestMethod.POST, "screenType", 0, "articleId", 5).status);
        // Article 5's stored liveStatus reads 3 after the refused start.
        assertEquals(3, Store.find("lives", "articleId", 5).getIntValue("liveStatus"));

        signIn(HOST);
        // For the host, a title of a single space is refused.
        assertEquals("10064", call(urls().postLiveInfoUrl(), RequestMethod.POST, "title", " ").status);
        // Starting article 5 is refused for the host as well, with a code different from the plain
        // user's.
        assertEquals("10066", call(urls().postStartLiveUrl(), RequestMethod.POST, "screenType", 0, "articleId", 5).status);
        // The reply's data carries the new article's id; its live row starts at liveStatus 0, and
        // the article's userId is the host.
        int articleId = Integer.parseInt(call(urls().postLiveInfoUrl(), RequestMethod.POST, "title", "晚间答疑").data.toString());
        JSONObject live = Store.find("lives", "articleId", articleId);
        assertEquals(0, live.getIntValue("liveStatus"));
        assertEquals(HOST, Store.find("tosArticles", "id", articleId).getIntValue("userId"));
        // only the host is given the push address
        assertTrue(call(urls().getLiveInfoUrl(), RequestMethod.GET, "articleId", articleId).data.toString().contains("rtmp://"));
        signIn(PLAIN);
        // The same request from another user must not carry an rtmp address.
        assertTrue(!call(urls().getLiveInfoUrl(), RequestMethod.GET, "articleId", articleId).data.toString().contains("rtmp://"));
    }

    @Test
    public void aViewerIsCountedChatsAndCollectsTheLive() {
        signIn(HOST);
        int articleId = Integer.parseInt(call(urls().postLiveInfoUrl(), RequestMethod.POST, "title", "晚间答疑").data.toString());
        call(urls().postStartLiveUrl(), RequestMethod.POST, "screenType", 0, "articleId", articleId);
        JSONObject live = Store.find("lives", "articleId", articleId);
        // Registers the pull URL with a 60000 ms duration and no preparation delay, so the shadow
        // player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(live.getString("pullStreamUrl")), new ShadowMediaPlayer.MediaInfo(60000, 0));

        signIn(PARTNER);
        LiveRoomListActivity rooms = rooms();
        idleUntil("the room on air", () -> shows(rooms, "正在直播"));
        ((RecyclerView) rooms.findViewById(R.id.rv_live_room)).getChildAt(0).performClick();
        Intent next = nextStarted(rooms);
        assertEquals(CommunityPlayActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built through an ActivityController rather than start, so its pause, stop
        // and destroy can be driven at the end.
        ActivityController<CommunityPlayActivity> controller = Robolectric.buildActivity(CommunityPlayActivity.class, next).setup();
        CommunityPlayActivity play = controller.get();
        // The partner is counted as the one viewer, and the host's name shows.
        idleUntil("the viewers", () -> shows(play, "1人") && shows(play, "赵师傅"));
        assertEquals(PARTNER, Store.find("liveViewers", "liveId", live.get("id")).getIntValue("userId"));
        idleUntil("the stream", () -> shadowOf(player(play)).getState() == ShadowMediaPlayer.State.STARTED);

        EditText message = play.findViewById(R.id.et_message);
        message.setText("师傅好");
        message.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The message shows with the partner's display name in front.
        idleUntil("my message", () -> shows(play, "王店主 师傅好"));

        click(play, R.id.iv_collect);
        idleUntil("the collection", () -> Store.find("articleCollections", "articleId", articleId) != null);

        controller.pause().stop().destroy();
        // Tearing the screen down must remove the partner's row from liveViewers.
        idleUntil("the viewer left", () -> Store.where("liveViewers", "liveId", live.get("id")).isEmpty());
    }

    @Test
    public void aRoomListsItsReplaysAndAReplayOpensAsAVideo() {
        signIn(PARTNER);
        CommunityLiveRoomActivity room = start(new Intent(app(), CommunityLiveRoomActivity.class).putExtra("userId", HOST));
        // The replay list and a seeded view count must show.
        idleUntil("the replays", () -> shows(room, "空调清洗直播") && shows(room, "66看过"));
        click(room, R.id.iv_picture);          // nobody's on air: nothing opens
        assertNull(nextStarted(room));
        ((RecyclerView) room.findViewById(R.id.rv_previous)).getChildAt(1).performClick();
        Intent replay = nextStarted(room);
        assertEquals(ArticleVideoDetailActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(5, replay.getIntExtra("articleId", -1));
    }

    /** The player the watch screen plays the stream with. */
    private static MediaPlayer player(CommunityPlayActivity play) {
        try {
            // A renamed field makes getDeclaredField throw, and the catch rethrows that as an
            // AssertionError.
            java.lang.reflect.Field field = CommunityPlayActivity.class.getDeclaredField("mPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(play);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
