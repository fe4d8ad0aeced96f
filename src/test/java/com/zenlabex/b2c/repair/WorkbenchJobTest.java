package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28: the workbench's status lists show the partner's own orders of each tab. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchJobTest extends RepairTestBase {

    @Test
    public void theAllTabListsMyOrders() {
        signIn(41);
        Navigation.goMyRepairOrderListByStatus(from(), 0);
        Activity workbench = start(nextStarted(from()));
        idleFor(600);
        idleUntil("my orders", () -> rows(workbench, R.id.recycler_view) == 2);
        assertEquals(41, order(4).getIntValue("sellerUserId"));
    }
}
