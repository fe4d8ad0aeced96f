/*
 * Opens the detail of orders 1003 to 1005 as partners 41 and 42 and checks each action by its
 * effect on the order in Store: cancel, return to the leader, the leader's transfer, refusing a
 * spare-part quote, and hanging up and undoing it. It also checks calling the customer, including
 * on a device with no dialer. open() waits until the first button shows the expected label, which
 * shows both that the order loaded and which state it is in. confirm() taps a button, checks the
 * popup question and accepts it. The last test opens the list of taken orders and checks the price
 * popup of a row's amount.
 */
package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.AddRemindActivity;
import com.zenlabex.b2c.mvp.ui.activity.LeaderChangeActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The actions of the order detail: cancel, return to the leader, transfer, spare-part quote, hang-up, call; the price list of a row. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailRulesTest extends RepairTestBase {

    /**
     * The first button's label marks the state: 取消订单 for a taken order, 挂起 for one in repair, and
     * 取消挂起 once hung up.
     */
    private OrderDetailActivity open(int orderId, String buttonOne) {
        Navigation.goOrderDetailPage(host(), orderId);
        OrderDetailActivity detail = start(nextStarted(host()));
        idleUntil("the order", () -> buttonOne.equals(OrderDetailJobTest.text(detail, R.id.tv_btn_one)));
        return detail;
    }

    private void confirm(OrderDetailActivity detail, int button, String question) {
        click(detail, button);
        // The question is checked before accepting, so a popup with the wrong text fails the test
        // instead of carrying out the action.
        assertEquals(question, popupText(R.id.msg));
        clickInPopup(R.id.btn_right);
    }

    @Test
    public void cancellingGivesTheOrderBackToTheHall() {
        order(1003).put("orderStatus", 8);
        order(1003).put("sellerUserId", 41);
        signIn(41);
        OrderDetailActivity detail = open(1003, "取消订单");
        confirm(detail, R.id.tv_btn_one, "是否取消订单？");
        idleUntil("the cancel", () -> toastIs("取消成功") && detail.isFinishing());
        // Cancelling puts the order back at status 7 with seller 0, the values order 1001 had in
        // the hall before a grab.
        assertEquals(7, order(1003).getIntValue("orderStatus"));
        assertEquals(0, order(1003).getIntValue("sellerUserId"));
    }

    @Test
    public void aMemberReturnsAHandedOnOrderAndTheLeaderMayTransferIt() {
        signIn(41);
        OrderDetailActivity member = open(1004, "取消订单");
        confirm(member, R.id.tv_btn_one, "是否取消订单？");
        // For member 41, cancel returns order 1004 instead, with a different toast, and leader 42
        // becomes the seller again.
        idleUntil("the return", () -> toastIs("退回成功") && member.isFinishing());
        assertEquals(42, order(1004).getIntValue("sellerUserId"));

        // A grabTime of now makes the order freshly grabbed when leader 42 opens it, and the
        // leader's detail then shows the transfer button.
        order(1004).put("grabTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        signIn(42);
        OrderDetailActivity leader = open(1004, "取消订单");
        assertEquals(View.VISIBLE, leader.findViewById(R.id.iv_change).getVisibility());
        click(leader, R.id.iv_change);
        Intent transfer = nextStarted(leader);
        assertEquals(LeaderChangeActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(1004, transfer.getIntExtra("orderId", 0));
    }

    @Test
    public void theSparePartQuoteCanBeRejected() {
        signIn(41);
        OrderDetailActivity detail = open(1004, "取消订单");
        ViewPager pages = detail.findViewById(R.id.vp_type);
        // The detail has three pages, and the third, at index 2, holds the spare-part quote with
        // its refuse button.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("拒绝", OrderDetailJobTest.text(detail, R.id.tv_btn_fou));
        confirm(detail, R.id.tv_btn_fou, "请确定是否拒绝备件报价");
        idleUntil("the refusal", () -> toastIs("拒绝成功"));
        // Refusing sets sparePartOrderStatus to 3 and turns off showSparePartAskButton.
        assertEquals(3, order(1004).getIntValue("sparePartOrderStatus"));
        assertFalse(order(1004).getBooleanValue("showSparePartAskButton"));
    }

    @Test
    public void anOrderInRepairIsHungUpWithAReasonAndTakenDownAgain() {
        signIn(41);
        OrderDetailActivity detail = open(1005, "挂起");
        click(detail, R.id.tv_btn_one);
        View reasons = latestPopup().getContentView();
        // The popup content is laid out on each check with a height of at most 1920, so the two
        // reasons bind as rows once they arrive.
        idleUntil("the reasons", () -> {
            reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            reasons.layout(0, 0, 1080, reasons.getMeasuredHeight());
            return ((RecyclerView) reasons.findViewById(R.id.rv_reason)).getChildCount() == 2;
        });
        ((RecyclerView) reasons.findViewById(R.id.rv_reason)).getChildAt(0).performClick();
        Intent remind = nextStarted(detail);
        assertEquals(AddRemindActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals(1005, remind.getIntExtra("orderId", 0));
        assertEquals(1, remind.getIntExtra("reasonId", 0));

        // Setting hangUpStatus in Store and reopening shows the hung-up state without going
        // through the hang-up page.
        order(1005).put("hangUpStatus", 1);
        OrderDetailActivity hungUp = open(1005, "取消挂起");
        click(hungUp, R.id.tv_btn_one);
        // Undoing takes effect in place: the same page's first button goes back to 挂起, and
        // hangUpStatus goes back to 0.
        idleUntil("taken down", () -> toastIs("取消成功") && "挂起".equals(OrderDetailJobTest.text(hungUp, R.id.tv_btn_one)));
        assertEquals(0, order(1005).getIntValue("hangUpStatus"));
    }

    @Test
    public void withoutAGroupChatTheServiceButtonOffersTheCustomersPhone() {
        signIn(41);
        OrderDetailActivity detail = open(1005, "挂起");
        click(detail, R.id.tv_service);
        // With no group chat on the order, the service button asks to call the customer's number.
        idleUntil("the phone", () -> latestPopup() != null && latestPopup().isShowing() && "13900000001".equals(popupText(R.id.msg)));
        clickInPopup(R.id.btn_right);
        Intent dial = nextStarted(detail);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void onADeviceWithNoDialerTheCustomersPhoneLeavesTheScreenUp() {
        signIn(41);
        OrderDetailActivity detail = open(1005, "挂起");
        // checkActivities(true) makes starting an intent that no activity resolves throw, as on a
        // device with no dialer, and the page must stay up anyway.
        shadowOf(app()).checkActivities(true);
        click(detail, R.id.tv_service);
        idleUntil("the phone", () -> latestPopup() != null && latestPopup().isShowing() && "13900000001".equals(popupText(R.id.msg)));
        clickInPopup(R.id.btn_right);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theAmountOfARowOpensItsPriceList() {
        signIn(41);
        Navigation.goMyRepairOrderListByStatus(host(), 1);
        Activity taken = start(nextStarted(host()));
        // the list shows a reply 550 ms after it arrives: let the clock run while waiting
        idleUntil("the taken orders", () -> {
            // Each check advances the clock by 50 ms, so the 550 ms delay has passed after about
            // eleven checks.
            idleFor(50);
            return rows(taken, R.id.recycler_view) == 1;
        });
        layout(taken);
        RecyclerView list = taken.findViewById(R.id.recycler_view);
        list.getChildAt(0).findViewById(R.id.tv_order_amount).performClick();
        View prices = latestPopup().getContentView();
        // Prices show with two decimals: 100 and 20 add up to the 120 shown in tv_price_8.
        assertEquals("¥100.00", ((TextView) prices.findViewById(R.id.tv_price_1)).getText().toString());
        assertEquals("¥20.00", ((TextView) prices.findViewById(R.id.tv_price_2)).getText().toString());
        assertEquals("¥120.00", ((TextView) prices.findViewById(R.id.tv_price_8)).getText().toString());
        // A price line with no amount is hidden through its parent row, not through the text view
        // itself.
        assertEquals(View.GONE, ((View) prices.findViewById(R.id.tv_price_3).getParent()).getVisibility());
        // Reading the prices must leave the popup showing.
        assertTrue(latestPopup().isShowing());
    }
}
