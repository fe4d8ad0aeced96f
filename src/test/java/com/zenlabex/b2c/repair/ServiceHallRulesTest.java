/*
 * Checks the rules of the service-hall home. Each test opens a fresh hall through openLoaded. The
 * gates are tried logged out, as plain user 1 and as partner 41. The gift and boot-ad dialogs are
 * looked up among all shown dialogs by a view id, so they are found even when another dialog was
 * shown after them. Stored rows are edited during a test to model another partner's earlier grab,
 * or an empty flash-sale table.
 */
package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.GoodsKillActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderMainPageActivity;
import com.zenlabex.b2c.mvp.ui.dialog.OrderNoticeDialog;
import com.zenlabex.b2c.mvp.ui.fragment.MajorFragment;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules of the service-hall home: role and login gates, the new-user gift, the boot ad, the sale tiles. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHallRulesTest extends RepairTestBase {

    /**
     * Opens the hall and waits for five order rows and the exchange section, laying out again on
     * each poll so the rows exist as views. Every test here starts from this loaded state.
     */
    private FragmentActivity openLoaded() {
        FragmentActivity hall = openServiceHall();
        idleUntil("the hall", () -> {
            layout(hall);
            return rows(hall, R.id.rv_service) == 5 && shows(hall, "维修交流");
        });
        return hall;
    }

    /** The shown dialog holding the view of the id, or null. */
    private static Dialog shownWith(int id) {
        // Every recorded dialog is checked, not only the latest one. The first dialog that is
        // still showing and holds the id is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void dispatchAndProjectsAreForPartnersAndEveryEntryAsksForALogin() {
        FragmentActivity hall = openLoaded();
        assertNull("no gift for a logged-out visitor", shownWith(R.id.iv_gift_get));
        click(hall, R.id.tv_service);
        // Logged out, the dispatch entry starts the login screen instead of the dispatch.
        assertEquals(LoginActivity.class.getName(), nextStarted(hall).getComponent().getClassName());

        signIn(1);
        click(hall, R.id.tv_service);
        assertTrue(toastIs("维修派单，只有认证合作商可以抢单，请前往我的页面进行资质认证"));
        click(hall, R.id.tv_monk);
        assertTrue(toastIs("好项目，只有认证合作商可以进入，请前往我的页面进行资质认证"));
        // Neither gated tap started a screen; only toasts answer them.
        assertNull(nextStarted(hall));
        ServiceHallJobTest.orderRow(hall, "杭州市 上城区").findViewById(R.id.tv_order).performClick();
        assertTrue(toastIs("维修派单，只有认证合作商可以接单，请前往我的页面进行资质认证"));

        // The quick entry is open even to user 1. It starts the dispatch with type 1 and sets the
        // static hall type to HP, where the dispatch entry uses type 0 and 316.
        click(hall, R.id.tv_quick);
        Intent quick = nextStarted(hall);
        assertEquals(RepairOrderMainPageActivity.class.getName(), quick.getComponent().getClassName());
        assertEquals(1, quick.getIntExtra("type", -1));
        assertEquals("HP", MajorFragment.mHallType);
    }

    @Test
    public void anOrderTakenMeanwhileShowsAsTaken() {
        signIn(41);
        FragmentActivity hall = openLoaded();
        TextView grab = ServiceHallJobTest.orderRow(hall, "杭州市 上城区").findViewById(R.id.tv_order);
        grab.performClick();
        idleUntil("the order notice", () -> ShadowDialog.getLatestDialog() instanceof OrderNoticeDialog);
        // Another seller is written into the stored order after the notice shows and before it is
        // confirmed, so the grab reaches the server on an order already taken.
        order(1003).put("sellerUserId", 1);                 // another partner was quicker
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil("the refusal", () -> toastIs("该订单已被抢"));
        assertEquals("已被抢", grab.getText().toString());
    }

    @Test
    public void theNewUserGiftIsClaimedOnceAndTheBarStaysClosed() {
        signIn(1);
        FragmentActivity hall = openLoaded();
        idleUntil("the gift", () -> shownWith(R.id.iv_gift_get) != null);
        assertEquals(View.VISIBLE, hall.findViewById(R.id.rl_notice).getVisibility());
        Dialog gift = shownWith(R.id.iv_gift_get);

        gift.findViewById(R.id.iv_gift_get).performClick();
        idleUntil("the claim", () -> toastIs("领取成功，请去“我的-钱包-服务币”查看"));
        assertFalse(gift.isShowing());
        assertEquals(WebViewActivity.class.getName(), nextStarted(hall).getComponent().getClassName());
        JSONObject coin = Store.find("userCoins", "activityId", 1);
        assertEquals(1, coin.getIntValue("userId"));
        assertEquals(20, coin.getIntValue("coinValue"));
        // A second tap on the same dialog must be refused, and it must not add a second coin row
        // for activity 1.
        gift.findViewById(R.id.iv_gift_get).performClick();
        idleUntil("the refusal", () -> toastIs("您已领取过新人礼包"));
        assertEquals(1, Store.where("userCoins", "activityId", 1).size());

        click(hall, R.id.iv_notice_close);
        assertEquals(View.GONE, hall.findViewById(R.id.rl_notice).getVisibility());
        // Closing the bar is saved on the user as homeHeadPosition 1. The wait ends once that
        // write lands, which is before the hall is reopened.
        idleUntil("the bar closed", () -> Store.find("users", "id", 1).getIntValue("homeHeadPosition") == 1);
        // Clearing the recorded dialogs lets shownWith see only what the reopened hall shows.
        ShadowDialog.reset();
        FragmentActivity again = openLoaded();
        assertNull(shownWith(R.id.iv_gift_get));
        assertEquals(View.GONE, again.findViewById(R.id.rl_notice).getVisibility());
    }

    @Test
    public void theBootAdOpensItsPageAndTheSaleTileFollowsTheFlashSales() {
        signIn(41);
        FragmentActivity hall = openLoaded();
        idleUntil("the boot ad", () -> shownWith(R.id.iv_banner) != null);
        Dialog boot = shownWith(R.id.iv_banner);
        boot.findViewById(R.id.iv_banner).performClick();
        assertFalse(boot.isShowing());
        Intent page = nextStarted(hall);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://interface.example/tos-server/app_activity.html", page.getStringExtra("url"));

        assertEquals(View.VISIBLE, hall.findViewById(R.id.ll_goods_1).getVisibility());
        assertTrue(shows(hall, "距结束"));
        click(hall, R.id.rl_goods_kill);
        Intent sale = nextStarted(hall);
        assertEquals(GoodsKillActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(0, sale.getIntExtra("type", -1));

        // With the flash-sale table emptied, a fresh hall shows the two-tile layout and hides the
        // single sale tile.
        Store.rows("flashSales").clear();
        FragmentActivity noSale = openLoaded();
        idleUntil("the two tiles", () -> noSale.findViewById(R.id.ll_goods_2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noSale.findViewById(R.id.ll_goods_1).getVisibility());
    }
}
