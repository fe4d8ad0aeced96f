package com.zenlabex.b2c.anycall;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallRechargeActivity;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallCallFragment;
import com.zenlabex.b2c.stub.Store;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * AnyCall tests: a seeded user signed in as a login leaves it, the phone's location, the gateway's
 * accounts, the pages inside the calling-card screen and list rows.
 */
abstract class AnyCallTestBase extends ServerTestBase {

    /** Seeded user with a gateway account (Money 5.00). */
    static final int KNOWN = 151;
    static final String KNOWN_PHONE = "13800000151";
    /** Seeded user without a gateway account. */
    static final int NEW = 152;
    static final String NEW_PHONE = "13800000152";

    /** No fix, and none of the gateway state one test's screens keep in statics reaches the next. */
    @After
    public void forgetPhoneState() {
        LocationClient.setTestLocation(null);
        AnyCallActivity.mAnyToken = "";
        AnyCallActivity.mAnyMoney = "";
        AnyCallActivity.mAnyId = "";
        AnyCallRechargeActivity.isRechargeSucceed = false;
        AnyCallDetailActivity.isCallSucceed = false;
    }

    protected void signIn(int userId) {
        JSONObject row = Store.find("users", "id", userId);
        TosUserInfo me = TosUserInfo.getInstance();
        me.setId(userId);
        me.setToken(row.getString("token"));
        me.setNickname(row.getString("nickname"));
        me.setMphone(row.getString("mphone"));
    }

    /** Starts the activity Navigation started from host(). */
    protected <A extends Activity> A opened() {
        return start(nextStarted(host()));
    }

    /** The fix the location SDK reports from now on (bd09ll). */
    protected void locateAt(double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAddrStr("浙江省杭州市西湖区文三路");
        LocationClient.setTestLocation(location);
    }

    /** The gateway account of the mobile, or null. */
    protected JSONObject account(String mobile) {
        return Store.find("anyCallUsers", "mobile", mobile);
    }

    protected String money(String mobile) {
        return account(mobile).getString("money");
    }

    /** Idles the main looper and lets its clock run (lists and refresh layouts act after delays). */
    protected void waitFor(String what, BooleanSupplier condition) {
        idleUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the activity starts another one; returns its intent. */
    protected Intent waitForStart(String what, Activity from) {
        Intent[] started = new Intent[1];
        waitFor(what, () -> (started[0] = nextStarted(from)) != null);
        return started[0];
    }

    protected boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The view of the page (fragment) of that class inside the activity. */
    protected View page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Clicks a tab of the calling-card screen's bottom bar (the pages reuse some of its ids). */
    protected void tab(Activity activity, int id) {
        View pager = activity.findViewById(R.id.vp_call);
        ViewGroup screen = (ViewGroup) pager.getParent();
        screen.getChildAt(screen.indexOfChild(pager) + 1).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the digits on the calling card's dial pad; returns the pad. */
    protected View typeOnPad(Activity screen, String digits) {
        tab(screen, R.id.tv_call);
        View pad = page(screen, AnyCallCallFragment.class);
        for (char digit : digits.toCharArray()) {
            clickIn(pad, app().getResources().getIdentifier("tv_num" + digit, "id", app().getPackageName()));
        }
        return pad;
    }

    protected int rows(View parent, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) parent.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The item view of the list row at the position (the list laid out first). */
    protected View row(View parent, int listId, int position) {
        RecyclerView list = parent.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected void clickIn(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(Activity activity, int id) {
        return textIn(activity.getWindow().getDecorView(), id);
    }

    protected String textIn(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
