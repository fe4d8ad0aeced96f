/*
 * Checks the flash-sale page in a signed-in session and as a visitor. Each test seeds what it
 * needs in Store, signs user 1 in through the shared TosUserInfo singleton, opens the page with a
 * session type, and waits for the rows. It then taps a row's option button and checks both the
 * button's label and the limitReminds rows stored for user 1. The visitor case clears the sign-in
 * first, so that the same tap starts LoginActivity instead.
 */
package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The flash sale, current and coming, with reminders. */
@RunWith(RobolectricTestRunner.class)
public class GoodsKillJobTest extends GoodsTestBase {

    /**
     * Navigation records a start from the host screen, and nextStarted hands that intent to start.
     * Type 0 lands on the running session and type 1 on the coming one, as the tests below rely
     * on.
     */
    private Activity open(int type) {
        Navigation.goGoodsKillPage(host(), type);
        return start(nextStarted(host()));
    }

    /** The option button of the first sale row. */
    private TextView option(Activity kill) {
        // Only row 0 is reached here, and it must already be laid out. Tests that need later rows
        // walk the list's children themselves.
        return (TextView) ((ViewGroup) kill.findViewById(R.id.rv_kill)).getChildAt(0).findViewById(R.id.tv_option);
    }

    @Test
    public void theCurrentSaleCountsDownAndTheComingOneTakesAReminder() {
        // Without a signed-in user the reminder tap would go to login (see the last test), so this
        // sign-in comes first.
        signIn(1);
        Activity kill = open(0);
        idleUntil("the current sale", () -> shows(kill, "净水器滤芯") && shows(kill, "本场剩余"));
        assertTrue(shows(kill, "剩余40件"));
        assertEquals(View.VISIBLE, kill.findViewById(R.id.tv_time).getVisibility());

        // tv_next switches the page from the running session to the coming one without starting a
        // new activity.
        click(kill, R.id.tv_next);
        idleUntil("the coming sale", () -> shows(kill, "空气净化器") && shows(kill, "开抢提醒"));
        // The seeded start time is set far in the future, so this session always stays in the
        // coming state.
        assertTrue(shows(kill, "开始时间：2099-12-31 12:00:00"));
        option(kill).performClick();
        idleUntil("the reminder", () -> shows(kill, "取消提醒"));
        // The tap must leave exactly one reminder row for user 1, and that row must point at
        // buy-limit 2, the session shown after tv_next.
        assertEquals(1, rowsOf("limitReminds", 1).size());
        assertEquals(2, rowsOf("limitReminds", 1).get(0).getIntValue("tosBuyLimitId"));
    }

    @Test
    public void twoQuickRemindersEachMarkTheirOwnRow() {
        // A second goods row in buy-limit 2 gives the coming session at least two rows to tap.
        JSONObject filter = new JSONObject();
        filter.put("buyLimitId", 2);
        filter.put("goodsId", 12);
        filter.put("price", 69);
        filter.put("limitBuyStoreCount", 10);
        filter.put("storeCount", 10);
        Store.insert("buyLimitGoods", filter);
        signIn(1);
        Activity kill = open(1);
        // Waits on the child count alone, because both rows must be laid out before they are
        // tapped by index.
        idleUntil("the coming sale", () -> ((ViewGroup) kill.findViewById(R.id.rv_kill)).getChildCount() >= 2);
        ViewGroup rows = kill.findViewById(R.id.rv_kill);
        // the second tap comes before the first reply
        rows.getChildAt(0).findViewById(R.id.tv_option).performClick();
        rows.getChildAt(1).findViewById(R.id.tv_option).performClick();
        // Passes only when two rows are stored and each button shows the set label, so each reply
        // has to update its own row.
        idleUntil("both reminders", () -> rowsOf("limitReminds", 1).size() == 2
                && "取消提醒".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_option)).getText().toString())
                && "取消提醒".equals(((TextView) rows.getChildAt(1).findViewById(R.id.tv_option)).getText().toString()));
    }

    @Test
    public void aReminderIsStoredAndCancelledAndVisitorsAreSentToLogin() {
        signIn(1);
        Activity kill = open(1);
        idleUntil("the coming sale", () -> shows(kill, "开抢提醒"));
        option(kill).performClick();
        idleUntil("the reminder", () -> rowsOf("limitReminds", 1).size() == 1);
        // A fresh page must read the stored reminder back from the server and show the cancel
        // label for it.
        Activity again = open(1);
        idleUntil("the stored reminder", () -> shows(again, "取消提醒"));
        option(again).performClick();
        idleUntil("cancelled", () -> "取消提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rowsOf("limitReminds", 1).isEmpty());
        idleUntil("the button back", () -> shows(again, "开抢提醒"));

        // The no-argument setIdAndToken call leaves the session as a visitor for the page opened
        // next.
        com.zenlabex.b2c.mvp.model.entity.TosUserInfo.getInstance().setIdAndToken();
        Activity visitor = open(1);
        idleUntil("the coming sale", () -> shows(visitor, "开抢提醒"));
        option(visitor).performClick();
        // For a visitor the tap leads to login rather than to a reminder request.
        assertEquals(LoginActivity.class.getName(), nextStarted(visitor).getComponent().getClassName());
    }
}
