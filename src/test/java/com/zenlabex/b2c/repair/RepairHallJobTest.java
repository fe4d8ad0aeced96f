/*
 * Runs one grab through the category hall for 洗衣机. Partner 41 signs in, the hall's two orders are
 * waited for, and the first order is grabbed after the agreement dialog and the confirm question.
 * The checks then read the intent of the started screen and the stored order and user rows, so
 * they cover both the navigation and what the grab wrote.
 */
package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderListActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category hall lists the open orders of a type; a partner confirms the agreement and grabs one. */
@RunWith(RobolectricTestRunner.class)
public class RepairHallJobTest extends RepairTestBase {

    @Test
    public void aPartnerGrabsAnOrderFromTheCategoryHall() {
        signIn(41);
        Navigation.goRepairOrderList(host(), "洗衣机", 12);
        RepairOrderListActivity hall = start(nextStarted(host()));
        // The list fills after the screen starts, so the wait counts data rows only. The layout
        // that follows turns the rows into views, so that shows can find their texts.
        idleUntil("the hall list", () -> rows(hall, R.id.recycler_view) == 2);
        layout(hall);
        assertTrue(shows(hall, "洗衣机维修"));
        assertTrue(shows(hall, "洗衣机安装"));

        grabFirstRowAfterTheAgreement(hall);
        assertEquals("是否确定抢单？", popupText(R.id.msg));
        clickInPopup(R.id.btn_right);

        idleUntil("the grab", () -> toastIs("抢单成功"));
        Intent detail = nextStarted(hall);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003, detail.getIntExtra("ORDER_ID", 0));
        assertEquals(8, order(1003).getIntValue("orderStatus"));
        assertEquals(41, order(1003).getIntValue("sellerUserId"));
        assertEquals(1, Store.find("users", "id", 41).getIntValue("agreementNew"));
    }
}
