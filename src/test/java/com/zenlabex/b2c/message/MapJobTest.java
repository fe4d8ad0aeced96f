package com.zenlabex.b2c.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.location.LocationClient;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the row of an accepted repair order on his way (the workbench's orders to depart
 * to) the provider opens the map with the customer's position from the server and the device's
 * own, sees the distance and starts navigation in Amap with both points in its coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobTest extends MessageTestBase {

    /** Makes Amap look installed: the launcher finds its main screen. */
    private void installAmap() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.autonavi.minimap";
        info.activityInfo.name = "com.autonavi.map.activity.SplashActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.autonavi.minimap"), info);
    }

    @Test
    public void addressNavigationShowsTheDistanceAndOpensAmap() {
        signIn(PROVIDER);
        LocationClient.setTestLocation(fix(30.2841, 120.1651, "浙江省杭州市西湖区天目山路1号"));
        View row = workbenchRow(2);
        assertEquals("订单号：201906100001", textIn(row, R.id.tv_order_sn));
        assertEquals("地址导航", textIn(row, R.id.tv_button_1));
        clickIn(row, R.id.tv_button_1);
        Intent toMap = waitForStarted(null);
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        assertEquals(ORDER, toMap.getIntExtra("orderId", 0));

        MapActivity map = start(toMap);
        assertEquals("地址导航", text(map, R.id.tv_title));
        // the device reports every 3 s; a fix after the customer's position arrived shows the distance
        waitFor("the distance", () -> shows(map, "距目的地1.47km"));

        click(map, R.id.tv_navigation);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        installAmap();
        clickIn(popup.getContentView(), R.id.tv_gd);
        Intent amap = nextStarted(map);
        assertEquals("com.autonavi.minimap", amap.getPackage());
        Uri route = amap.getData();
        assertEquals("浙江省杭州市西湖区天目山路1号", route.getQueryParameter("sname"));
        assertEquals("浙江省杭州市西湖区文三路100号", route.getQueryParameter("dname"));
        // the customer's Baidu position 30.2741,120.1551 in Amap's (GCJ-02) coordinates
        assertEquals(30.268069, Double.parseDouble(route.getQueryParameter("dlat")), 1e-6);
        assertEquals(120.148587, Double.parseDouble(route.getQueryParameter("dlon")), 1e-6);
        assertTrue(!popup.isShowing());
    }
}
