/*
 * Tests the repair-dispatch workbench for partner 41. It covers the workbench figures and step
 * counts, the all-orders list it opens, a session replaced on another device, and cancelling an
 * order while the list is scrolled away from it. Lists are awaited by counting data rows while the
 * clock advances, because their replies are shown after a delay. The session case waits instead on
 * the logged responses of the three figure requests.
 */
package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.MyRepairOrderListByStatusActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderMainPageActivity;
import com.zenlabex.b2c.mvp.ui.fragment.MyRepairOrderPageFragment;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The workbench tab of the repair dispatch shows my figures and steps; "全部" lists my orders. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchJobTest extends RepairTestBase {

    /**
     * Reads the shown text of the TextView with the id; a missing view or a view that is not a
     * TextView fails the test with an exception.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theWorkbenchShowsMyFiguresAndListsMyOrders() {
        signIn(41);
        Navigation.goRepairOrderMainPage(host(), 0);
        RepairOrderMainPageActivity main = start(nextStarted(host()));
        // The accumulated amount of 540 is the finished 200 plus the unfinished 340 checked below.
        // Waiting on it together with the complaint count waits for figures from two parts of the
        // screen.
        idleUntil("the figures", () -> "540".equals(text(main, R.id.tv_accumulateAmount)) && "1".equals(text(main, R.id.tv_complaint)));
        assertEquals("200", text(main, R.id.tv_finishAmount));
        assertEquals("340", text(main, R.id.tv_unfinishedAmount));
        assertEquals("1", text(main, R.id.tv_order_type_2_count));
        assertEquals("1", text(main, R.id.tv_reserve));
        assertEquals("1", text(main, R.id.tv_check));
        assertEquals("1", text(main, R.id.tv_verify));
        assertEquals("2", text(main, R.id.tv_warning));

        click(main, R.id.tv_order_type_1);
        Intent all = nextStarted(main);
        assertEquals(MyRepairOrderListByStatusActivity.class.getName(), all.getComponent().getClassName());
        Activity workbench = start(all);
        // the list shows a reply 550 ms after it arrives: let the clock run while waiting
        idleUntil("my orders", () -> {
            // Each poll advances the main looper by 50 ms, so the 550 ms delay passes within about
            // eleven polls.
            idleFor(50);
            return rows(workbench, R.id.recycler_view) == 4;
        });
    }

    @Test
    public void aSessionEndedElsewhereLeavesTheWorkbenchStanding() {
        signIn(41);
        // logged in on another device: the figures come back "1001" with no data
        Store.find("users", "id", 41).put("token", "token-of-another-device");
        // the workbench alone in a plain host: the hall beside it in RepairOrderMainPageActivity has its own fault here
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyRepairOrderPageFragment(), "workbench").commitNow();
        // The fields keep reading 0, so a shown value cannot end the wait. Instead it waits until
        // HttpResponseListener has logged a success for each of the three request paths.
        idleUntil("the figures' replies", () -> answered("queryRepairOrderStatisticsInfo")
                && answered("queryRepairOrderInfoCount") && answered("queryRepairOrderAmountStatisticsInfo"));
        assertEquals("0", text(host, R.id.tv_latePercent));
        assertEquals("0", text(host, R.id.tv_accumulateAmount));
    }

    /**
     * True once any log line under that tag reports a success whose text contains the path. The
     * match is by substring, so a longer path that contains this one also matches.
     */
    private static boolean answered(String path) {
        return ShadowLog.getLogsForTag("HttpResponseListener").stream()
                .anyMatch(l -> l.msg.startsWith("HttpResponseListener.onSucceed.url: ") && l.msg.contains(path));
    }

    @Test
    public void cancellingAnOrderScrolledOutOfSightRemovesThatOrder() {
        signIn(41);
        Navigation.goMyRepairOrderListByStatus(host(), 0);
        Activity all = start(nextStarted(host()));
        idleUntil("my orders", () -> {
            idleFor(50);
            return rows(all, R.id.recycler_view) == 4;
        });
        RecyclerView list = all.findViewById(R.id.recycler_view);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单号：R201905200004", ((TextView) first.findViewById(R.id.tv_order_sn)).getText().toString());
        clickInRow(all, R.id.recycler_view, 0, R.id.tv_button_1);

        // the list is scrolled to its last row before the question is answered
        list.scrollToPosition(3);
        // A layout 10 pixels high, with the last row in view, takes the first row's holder out of
        // sight while its cancel question is still open.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10);
        clickInPopup(R.id.btn_right);
        idleUntil("the cancel", () -> rows(all, R.id.recycler_view) == 3);
        layout(all);
        assertFalse(shows(list, "订单号：R201905200004"));
    }
}
