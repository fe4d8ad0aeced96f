/*
 * Tests the service-hall home, hosted as a bare fragment. Partner 41 waits for five order rows and
 * the exchange section, then takes the order at one address through the order notice dialog. The
 * test checks the detail screen, the stored seller and the button text of that row. It then taps
 * the dispatch entry and checks the started screen, its type extra and the static hall type.
 * ServiceHallRulesTest reuses orderRow to find a row by its address.
 */
package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderMainPageActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;
import com.zenlabex.b2c.mvp.ui.dialog.OrderNoticeDialog;
import com.zenlabex.b2c.mvp.ui.fragment.MajorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The service-hall home shows its sections; a partner grabs an order from it and opens the repair dispatch. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHallJobTest extends RepairTestBase {

    /** The row of the hall's order list whose address shows the text. */
    static View orderRow(FragmentActivity hall, String address) {
        RecyclerView orders = hall.findViewById(R.id.rv_service);
        // Only rows that are laid out as child views are searched, so the caller must lay out the
        // hall first. A missing address fails the test with an AssertionError instead of returning
        // null.
        for (int i = 0; i < orders.getChildCount(); i++) {
            TextView shown = orders.getChildAt(i).findViewById(R.id.tv_address);
            if (address.equals(shown.getText().toString())) {
                return orders.getChildAt(i);
            }
        }
        throw new AssertionError("no order row at " + address);
    }

    @Test
    public void aPartnerSeesTheHallGrabsFromItAndOpensTheDispatch() {
        signIn(41);
        FragmentActivity hall = openServiceHall();
        // Layout runs inside the wait, so each poll turns newly arrived rows into views before
        // they are counted.
        idleUntil("the hall sections", () -> {
            layout(hall);
            return rows(hall, R.id.rv_service) == 5 && shows(hall, "维修交流");
        });
        assertTrue(shows(hall, "滚筒洗衣机维修"));
        assertTrue(shows(hall, "招募杭州空调安装合伙人"));
        assertTrue(shows(hall, "厨房净水方案"));
        assertTrue(shows(hall, "12人"));

        TextView grab = orderRow(hall, "杭州市 上城区").findViewById(R.id.tv_order);
        assertEquals("接 单", grab.getText().toString());
        grab.performClick();
        // The wait checks both the dialog's class and its content text, so a dialog recorded
        // earlier as the latest is not mistaken for the notice.
        idleUntil("the order notice", () -> ShadowDialog.getLatestDialog() instanceof OrderNoticeDialog
                && "接单后请在30分钟内联系客户".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString()));
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tv_confirm).performClick();
        idleUntil("the grab", () -> toastIs("接单成功"));
        Intent detail = nextStarted(hall);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003, detail.getIntExtra("ORDER_ID", 0));
        assertEquals(41, order(1003).getIntValue("sellerUserId"));
        // The button captured before the click is read again, so the test expects that very view's
        // text to change to 已被抢.
        assertEquals("已被抢", grab.getText().toString());

        click(hall, R.id.tv_service);
        Intent dispatch = nextStarted(hall);
        assertEquals(RepairOrderMainPageActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals(0, dispatch.getIntExtra("type", -1));
        assertEquals("316", MajorFragment.mHallType);
    }
}
