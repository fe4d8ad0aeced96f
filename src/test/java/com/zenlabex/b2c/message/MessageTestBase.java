package com.zenlabex.b2c.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.yolanda.nohttp.rest.RequestQueue;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.viewhelper.RepairOrderItemHelper;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Messages, chat, customer service and map tests: sign in as a seeded user (as a login leaves
 * it: the app's user and the IM login), messages arriving from other users, list rows.
 * Afterwards the IM user's conversations are removed and the IM logged out, as the IM keeps
 * them in memory for the whole run.
 */
public abstract class MessageTestBase extends ServerTestBase {

    /** The seeded provider 陈师傅 (userType 2) of repair order 1601. */
    static final int PROVIDER = 161;
    /** The seeded customer 刘女士 of repair order 1601, with notices and messages. */
    static final int CUSTOMER = 162;
    /** 孙客服, the third member of order 1601's group chat. */
    static final int SERVICE = 163;
    static final int ORDER = 1601;
    static final String GROUP = "86201906100001";

    /** The device's notification sound, which the main screen plays for a new message. */
    @Before
    public void notificationSound() {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), sound), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** No position, address or places for the Baidu stand-ins; no order reporting its position. */
    @After
    public void clearLocation() {
        LocationClient.setTestLocation(null);
        GeoCoder.setTestAddress(null);
        PoiSearch.setTestPois(null);
        if (MainActivity.mLocationUtils != null) {
            MainActivity.mLocationUtils.stopBDLocation();
        }
        MainActivity.mOrderId = 0;
    }

    @After
    public void leaveIm() {
        if (EMClient.getInstance().getCurrentUser() != null) {
            for (String id : new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().keySet())) {
                EMClient.getInstance().chatManager().deleteConversation(id, true);
            }
            EMClient.getInstance().logout(true);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seeded user as the login stores it, logged in to the IM under the user id. */
    void signIn(int userId) {
        TosUserInfo me = JSON.parseObject(Store.find("users", "id", userId).toJSONString(), TosUserInfo.class);
        TosUserInfo.setInstance(me);
        me.sync();
        EMClient.getInstance().login(String.valueOf(userId), "", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A text arriving on this device from another user, with the nickname the sender's app sets. */
    void receive(int fromUserId, String nickname, String to, boolean group, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setFrom(String.valueOf(fromUserId));
        message.setAttribute("nickname", nickname);
        if (group) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the activity starts, waiting for it (at most 5 s). */
    Intent waitForStarted(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil("an activity to start", () -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    /** Types the text into the chat screen's input and taps send. */
    static void send(FragmentActivity chat, String text) {
        View page = chat.getSupportFragmentManager().findFragmentById(R.id.fl_chat).getView();
        ((EditText) find(page, EditText.class, null)).setText(text);
        assertTrue(find(page, Button.class, "发送").performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the chat screen's button with the text (语音 voice call, 视频 video call). */
    static void tapChatButton(FragmentActivity chat, String text) {
        View page = chat.getSupportFragmentManager().findFragmentById(R.id.fl_chat).getView();
        assertTrue(find(page, Button.class, text).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the chat screen's message row at the position ("sender: text"). */
    static String messageAt(FragmentActivity chat, int position) {
        View page = chat.getSupportFragmentManager().findFragmentById(R.id.fl_chat).getView();
        ListView list = (ListView) find(page, ListView.class, null);
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /** The first view of the type (with the text, when given) under the view. */
    static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A Baidu location fix (bd09ll) with its address. */
    static BDLocation fix(double latitude, double longitude, String address) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAddrStr(address);
        return location;
    }

    /** The row of a repair order as the order lists bind it (RepairOrderItemHelper), in the host screen. */
    static View orderRow(Activity host, String orderJson) {
        TosGoodsOrder order = JSON.parseObject(orderJson, TosGoodsOrder.class);
        List<TosGoodsOrder> list = new ArrayList<>(Collections.singletonList(order));
        BaseQuickAdapter<TosGoodsOrder> adapter = new BaseQuickAdapter<TosGoodsOrder>(R.layout.item_repair_order_style_2, list) {
            @Override
            protected void convert(BaseViewHolder holder, TosGoodsOrder item) {
            }
        };
        View view = LayoutInflater.from(host).inflate(R.layout.item_repair_order_style_2, null);
        new RepairOrderItemHelper(host).updateItemView(list, adapter, new BaseViewHolder(view), order);
        return view;
    }

    /** The first row of the signed-in partner's workbench list of orders at a step, as its counters open it. */
    View workbenchRow(int step) {
        Activity host = start(new Intent(app(), Activity.class));
        Navigation.goOrderGivenPage(host, step);
        RecyclerView orders = start(nextStarted(host)).findViewById(R.id.rv_given);
        waitFor("the order's row", () -> row(orders, 0) != null && !textIn(row(orders, 0), R.id.tv_order_sn).isEmpty());
        return row(orders, 0);
    }

    /** Runs the main looper until every nohttp request sent so far is answered (at most 5 s). */
    void settle() {
        RequestQueue queue;
        try {
            Field field = CallServer.class.getDeclaredField("mRequestQueue");
            field.setAccessible(true);
            queue = (RequestQueue) field.get(CallServer.getRequestInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idleUntil("the requests to be answered", () -> queue.unFinishSize() == 0);
    }

    /** Like idleUntil, but lets the main looper's clock run too (lists show their rows after a delay). */
    void waitFor(String what, BooleanSupplier condition) {
        idleUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The item view of the list row at the position (the list laid out first); null when there is none. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the view in the parent; "" when the parent (a footer, say) has no such view. */
    static String textIn(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void clickIn(View parent, int id) {
        assertTrue(parent.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
