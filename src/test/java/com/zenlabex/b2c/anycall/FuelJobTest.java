/*
 * Drives one fuel purchase end to end under Robolectric. A signed-in known user, located at fixed
 * coordinates, opens the fuel page, checks the nearest stations, opens the first one's detail,
 * picks an oil and a gun and confirms. The test then expects the pay page to start, exactly one
 * gas order to be stored with the chosen station, oil and gun, and the pay page's url to name that
 * order.
 */
package com.zenlabex.b2c.anycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallFuelDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallPaysActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Stations near the location, a station's detail, oil and gun chosen, the pay page. */
@RunWith(RobolectricTestRunner.class)
public class FuelJobTest extends AnyCallTestBase {

    @Test
    public void nearestStationThenOilAndGunLeadToThePayPage() {
        signIn(KNOWN);
        locateAt(30.2741, 120.1551);
        Navigation.goAnyCallFuelPage(host());
        Activity fuel = opened();
        View screen = fuel.getWindow().getDecorView();
        // Stations arrive from a request after the page opens, so the rows are polled until at
        // least three are bound.
        waitFor("the stations", () -> rows(screen, R.id.rv_fuel) >= 3);
        View nearest = row(screen, R.id.rv_fuel, 0);
        assertEquals("中石化文三路加油站", textIn(nearest, R.id.tv_station));
        assertEquals("优惠¥0.5/升", textIn(nearest, R.id.tv_discount));
        assertEquals("中石油天目山路加油站", textIn(row(screen, R.id.rv_fuel, 1), R.id.tv_station));

        nearest.performClick();
        // The click only records the detail page's intent; start builds that activity, so its
        // extras are exactly what the fuel page passed.
        Intent next = nextStarted(fuel);
        assertEquals(AnyCallFuelDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = start(next);
        View page = detail.getWindow().getDecorView();
        assertEquals(3, rows(page, R.id.rv_oils));
        // The second oil row is the one stored as oil 95, and the first gun row of that oil shows
        // "3" in its filter text.
        row(page, R.id.rv_oils, 1).performClick();
        assertEquals("3", textIn(row(page, R.id.rv_guns, 0), R.id.tv_filter));
        row(page, R.id.rv_guns, 1).performClick();
        click(detail, R.id.tv_confirm);

        // Confirming creates the order through a request before the pay page starts, so the start
        // is awaited rather than read at once.
        Intent pay = waitForStart("the pay page", detail);
        assertEquals(AnyCallPaysActivity.class.getName(), pay.getComponent().getClassName());
        List<JSONObject> orders = Store.rows("anyCallGasOrders");
        assertEquals(1, orders.size());
        assertEquals("G001", orders.get(0).getString("gasId"));
        assertEquals(95, orders.get(0).getIntValue("oilNo"));
        assertEquals(4, orders.get(0).getIntValue("gunNo"));
        // The url ends with the stored order's number, which ties the pay page to the single order
        // just created.
        assertTrue(pay.getStringExtra("url").endsWith("orderNo=" + orders.get(0).getString("orderNo")));
        start(pay);
    }
}
