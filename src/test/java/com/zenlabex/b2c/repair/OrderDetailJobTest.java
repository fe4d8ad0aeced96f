package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.ui.activity.LeaderChangeActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderListActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;
import com.zenlabex.b2c.partner.Partners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * On the detail of an order just taken, the partner books the visit; the notice of the type
 * is read out. A team leader who has just grabbed an order may hand it on to a member, from its
 * detail (移交) or from its row among the orders to book (转单).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest extends RepairTestBase {

    static String text(OrderDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void aPartnerBooksTheVisitAndHearsTheNotice() {
        order(1003).put("orderStatus", 8);
        order(1003).put("sellerUserId", 41);
        signIn(41);
        // as a row of the workbench opens it
        Navigation.goOrderDetailPage(host(), 1003);
        OrderDetailActivity detail = start(nextStarted(host()));
        idleUntil("the order", () -> "预约上门时间".equals(text(detail, R.id.tv_btn_two)) && "维修前须知".equals(text(detail, R.id.tv_notice)));
        assertEquals("取消订单", text(detail, R.id.tv_btn_one));

        click(detail, R.id.tv_btn_two);
        View booking = latestPopup().getContentView();
        idleUntil("the spoken notice", () -> "请提前与客户确认上门时间".equals(WEApplication.mTts.getLastText()));
        assertEquals("请提前与客户确认上门时间", ((TextView) booking.findViewById(R.id.tv_notice)).getText().toString());
        booking.findViewById(R.id.tv_server_set_time).performClick();
        clickInPopup(R.id.tv_confirm);
        String time = ((TextView) booking.findViewById(R.id.tv_server_set_time)).getText().toString();
        booking.findViewById(R.id.btn_close).performClick();

        idleUntil("the booking", () -> toastIs("预约成功"));
        assertEquals("出发", text(detail, R.id.tv_btn_two));
        assertEquals(time, order(1003).getString("serverSetTime"));
        assertTrue(time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:00"));
    }

    @Test
    public void aTeamLeaderHandsAnOrderJustTakenOnFromItsRow() {
        signIn(121);
        // the leader passed the exam of the washer course, so grabs a washer order in the hall
        Navigation.goRepairOrderList(host(), "洗衣机", 12);
        RepairOrderListActivity hall = start(nextStarted(host()));
        idleUntil("the hall list", () -> rows(hall, R.id.recycler_view) == 2);
        grabFirstRowAfterTheAgreement(hall);
        clickInPopup(R.id.btn_right);
        idleUntil("the grab", () -> toastIs("抢单成功"));

        // its detail offers 移交
        OrderDetailActivity detail = start(nextStarted(hall));
        idleUntil("the 移交 button", () -> detail.findViewById(R.id.iv_change).getVisibility() == View.VISIBLE);
        click(detail, R.id.iv_change);
        Intent handOn = nextStarted(detail);
        assertEquals(LeaderChangeActivity.class.getName(), handOn.getComponent().getClassName());
        assertEquals(1003, handOn.getIntExtra("orderId", 0));

        // so does its row among the orders to book (under 1201, taken long ago), and a member takes it over
        Navigation.goOrderGivenPage(host(), 1);
        Activity booking = start(nextStarted(host()));
        idleUntil("the orders", () -> rows(booking, R.id.rv_given) == 2);
        clickInRow(booking, R.id.rv_given, 1, R.id.tv_button_3);
        Intent transfer = nextStarted(booking);
        assertEquals(1003, transfer.getIntExtra("orderId", 0));
        LeaderChangeActivity change = start(transfer);
        idleUntil("the members", () -> shows(change, "赵师傅"));
        Partners.clickRow(change, "赵师傅");
        click(change, R.id.tv_sure);
        idleUntil("the transfer", () -> toastIs("转单成功"));
        assertEquals(122, order(1003).getIntValue("sellerUserId"));
    }

    @Test
    public void aLinkOffTheOrderPagesSiteOpensInTheBrowser() {
        signIn(41);
        Navigation.goOrderDetailPage(host(), 1003);
        OrderDetailActivity detail = start(nextStarted(host()));
        WebView info = ReflectionHelpers.getField(detail, "mWebViewInfo");
        idleUntil("the order page", () -> shadowOf(info).getLastLoadedUrl() != null);
        String page = shadowOf(info).getLastLoadedUrl();

        shadowOf(info).getWebViewClient().shouldOverrideUrlLoading(info, "https://other.example/a.html");
        assertEquals("https://other.example/a.html", nextStarted(detail).getDataString());
        assertEquals(page, shadowOf(info).getLastLoadedUrl());
    }
}
