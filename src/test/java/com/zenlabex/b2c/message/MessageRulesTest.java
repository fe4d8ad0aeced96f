/*
 * Checks the message screens against the server's counts and records. counts reads the unread
 * counts from the message-number endpoint, and the tests compare them before and after each list
 * is shown. Store changes done mid-test, such as new notices or sale times, take effect on the
 * next request or reload.
 */
package com.zenlabex.b2c.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yolanda.nohttp.RequestMethod;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.ui.activity.GoodsKillActivity;
import com.zenlabex.b2c.mvp.ui.activity.MessageActiveActivity;
import com.zenlabex.b2c.mvp.ui.activity.MessageMutualActivity;
import com.zenlabex.b2c.mvp.ui.activity.MessageSystemActivity;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.mvp.ui.activity.message.MyNewMessageActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of the messages tab: reading a list clears its unread marks on the server and the
 * counts follow; notices page by ten; the interaction tabs; an activity notice opens the flash
 * sale only while it runs; order and platform messages and their read state.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest extends MessageTestBase {

    private JSONObject counts() {
        // data is untyped; the JSON round trip gives a JSONObject with getIntValue.
        BaseEntity reply = call(TosUrls.getInstance().getMessageNumberUrl(), RequestMethod.GET);
        return JSON.parseObject(JSON.toJSONString(reply.data));
    }

    private <A extends android.app.Activity> A open(Class<A> page) {
        // Starts the page with a plain intent and no extras.
        return start(new Intent(app(), page));
    }

    @Test
    public void readingNoticesAndInteractionsClearsTheirUnreadMarks() {
        signIn(CUSTOMER);
        // The customer starts with two unread notices.
        assertEquals(2, counts().getIntValue("systemNotifyMessageCount"));

        MessageSystemActivity notices = open(MessageSystemActivity.class);
        RecyclerView system = notices.findViewById(R.id.rv_system);
        waitFor("the notices", () -> row(system, 0) != null && textIn(row(system, 0), R.id.tv_title).equals("提现审核通过"));
        // Showing the notices clears only their count; the activity and community counts stay.
        JSONObject after = counts();
        assertEquals(0, after.getIntValue("systemNotifyMessageCount"));
        assertEquals(1, after.getIntValue("activeMessageCount"));
        assertEquals(2, after.getIntValue("communityMessageCount"));

        // the comments to me, then my likes: each tab read clears its part of the count
        MessageMutualActivity mutual = open(MessageMutualActivity.class);
        RecyclerView list = mutual.findViewById(R.id.rv_mutual);
        waitFor("the comments", () -> row(list, 0) != null && textIn(row(list, 0), R.id.tv_nickname).equals("陈师傅"));
        assertEquals("2019-06-12 12:00:00 评论你的帖子", textIn(row(list, 0), R.id.tv_time));
        assertEquals("空调不制冷怎么办？", textIn(row(list, 0), R.id.tv_content));
        // Reading the comments takes the community count from 2 to 1; the likes clear the rest.
        assertEquals(1, counts().getIntValue("communityMessageCount"));
        click(mutual, R.id.tv_like);
        waitFor("the likes", () -> row(list, 0) != null && textIn(row(list, 0), R.id.tv_nickname).equals("孙客服"));
        assertEquals("赞了你的帖子", textIn(row(list, 0), R.id.tv_forum));
        assertEquals(0, counts().getIntValue("communityMessageCount"));
        click(mutual, R.id.tv_comment);
        waitFor("the comments again", () -> row(list, 0) != null && textIn(row(list, 0), R.id.tv_nickname).equals("陈师傅"));
        // The send tab shows my own comments, whose time line ends with the reply text.
        click(mutual, R.id.tv_send);
        waitFor("my comments", () -> row(list, 0) != null && textIn(row(list, 0), R.id.tv_time).endsWith("回复TA的评论"));
        assertEquals("陈师傅", textIn(row(list, 0), R.id.tv_nickname));

        // pages of ten, newest first
        for (int i = 0; i < 10; i++) {
            JSONObject notice = new JSONObject();
            notice.put("userId", CUSTOMER);
            notice.put("title", "通知" + i);
            notice.put("createTime", "2019-07-01 10:0" + i + ":00");
            Store.insert("sysNotices", notice);
        }
        // With pages of ten, the ten new notices fill page 1, so page 2 holds the three older
        // ones, newest first.
        JSONArray second = (JSONArray) JSON.toJSON(call(TosUrls.getInstance().getMessageSystemUrl(), RequestMethod.GET, "pageIndex", 2).data);
        assertEquals(3, second.size());
        assertEquals("提现审核通过", second.getJSONObject(0).getString("title"));
    }

    /** Pulls the list down and waits for the reply. */
    private void reload(MessageActiveActivity active) {
        // The test calls onRefresh itself, and the spinner stopping marks the reply.
        SwipeRefreshLayout refresh = active.findViewById(R.id.srl_active);
        refresh.setRefreshing(true);
        active.onRefresh();
        waitFor("the reload", () -> !refresh.isRefreshing());
    }

    @Test
    public void aFlashSaleNoticeOpensTheSaleOnlyWhileItRuns() {
        signIn(CUSTOMER);
        MessageActiveActivity active = open(MessageActiveActivity.class);
        RecyclerView list = active.findViewById(R.id.rv_active);
        waitFor("the notice", () -> row(list, 0) != null && textIn(row(list, 0), R.id.tv_title).equals("限时抢购"));
        row(list, 0).performClick();
        Intent sale = nextStarted(active);
        assertEquals(GoodsKillActivity.class.getName(), sale.getComponent().getClassName());
        // A running sale opens with type 0; one not yet started opens with type 1.
        assertEquals(0, sale.getIntExtra("type", -1));

        // not started yet: the preview; over: a toast
        Store.find("activeNotices", "id", 1).put("startTime", "2099-01-01 00:00:00");
        reload(active);
        row(list, 0).performClick();
        assertEquals(1, nextStarted(active).getIntExtra("type", -1));
        Store.find("activeNotices", "id", 1).put("startTime", "2019-06-01 00:00:00");
        Store.find("activeNotices", "id", 1).put("endTime", "2019-06-30 00:00:00");
        reload(active);
        row(list, 0).performClick();
        // An ended sale shows a toast and opens nothing.
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(active));
    }

    @Test
    public void orderAndPlatformMessagesAndTheirReadState() {
        signIn(CUSTOMER);
        // TYPE 2 lists goods order messages.
        MyNewMessageActivity goods = start(new Intent(app(), MyNewMessageActivity.class).putExtra("TYPE", 2));
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        waitFor("the goods order", () -> row(list, 0) != null && textIn(row(list, 0), R.id.tv_good_title).equals("订单待收货(顺丰)"));
        assertEquals("订单编号：201906120001701", textIn(row(list, 0), R.id.tv_good_order));
        // Order rows hide the system-message part.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.sys_view).getVisibility());
        // Showing the list marks its messages read on the server.
        idleUntil("goods messages read", () -> Store.find("orderMessages", "id", 1701).getIntValue("read") == 1);
        JSONObject state = JSON.parseObject(JSON.toJSONString(
                call("api/user/" + CUSTOMER + "/v3/getMessageReadStatus", RequestMethod.GET).data));
        assertEquals("1", state.getString("isReadMessageGoods"));
        // Repair messages are still unread because their list has not been opened.
        assertEquals("0", state.getString("isReadMessageMaintenance"));

        MyNewMessageActivity repair = start(new Intent(app(), MyNewMessageActivity.class).putExtra("TYPE", 3));
        RecyclerView repairs = repair.findViewById(R.id.recycler_view);
        // TYPE 3 lists repair order messages.
        waitFor("the repair order", () -> row(repairs, 0) != null && textIn(row(repairs, 0), R.id.tv_good_title).equals("维修派单(已接单)"));
        assertEquals("类型：空调", textIn(row(repairs, 0), R.id.tv_good_content));

        MyNewMessageActivity platform = start(new Intent(app(), MyNewMessageActivity.class).putExtra("TYPE", 1));
        RecyclerView messages = platform.findViewById(R.id.recycler_view);
        waitFor("the platform message", () -> row(messages, 0) != null && textIn(row(messages, 0), R.id.tv_sys_title).equals("系统升级公告"));
        assertEquals("6月20日凌晨2点至4点暂停服务", textIn(row(messages, 0), R.id.tv_sys_content));
        // A platform message opens a web page.
        row(messages, 0).performClick();
        Intent page = nextStarted(platform);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
