package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.ui.activity.LeaderChangeActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Job 29: on the detail of an order just taken, the partner books the visit; the notice of the type
 * is read out. A team leader may hand an order he has just taken on to a member.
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
        Navigation.goOrderDetailPage(from(), 1003);
        OrderDetailActivity detail = start(nextStarted(from()));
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
        order(1201).put("grabTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        signIn(121);
        // the workbench's list of orders to book, as its counter opens it
        Navigation.goOrderGivenPage(from(), 1);
        Activity booking = start(nextStarted(from()));
        idleUntil("the order", () -> rows(booking, R.id.rv_given) == 1);
        clickInRow(booking, R.id.rv_given, 0, R.id.tv_button_3);
        Intent transfer = nextStarted(booking);
        assertEquals(LeaderChangeActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(1201, transfer.getIntExtra("orderId", 0));
    }
}
