/*
 * Checks the fuel page's station list against stub data. The list is narrowed by the distance and
 * oil filters and reordered by the priority filter, each chosen from a popup under its tab. It
 * also checks that a new user is registered before a search far from every station, and that a
 * station's distance opens map navigation only when the map app resolves. openFuelAt must run
 * first, because the helpers read the activity and decor view it stores.
 */
package com.zenlabex.b2c.anycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The fuel page: stations near the location, narrowed by distance and oil, ordered by distance or price; navigation to one. */
@RunWith(RobolectricTestRunner.class)
public class FuelRulesTest extends AnyCallTestBase {

    /**
     * Set by openFuelAt and read by stations, filter and the tests.
     */
    private Activity fuel;
    private View screen;

    private void openFuelAt(double latitude, double longitude) {
        locateAt(latitude, longitude);
        Navigation.goAnyCallFuelPage(host());
        fuel = opened();
        screen = fuel.getWindow().getDecorView();
    }

    /**
     * Reads the names in on-screen order; rows without a tv_station view are skipped, so only
     * station rows count.
     */
    private List<String> stations() {
        List<String> names = new ArrayList<>();
        int count = rows(screen, R.id.rv_fuel);
        for (int i = 0; i < count; i++) {
            View row = row(screen, R.id.rv_fuel, i);
            if (row.findViewById(R.id.tv_station) != null) {
                names.add(textIn(row, R.id.tv_station));
            }
        }
        return names;
    }

    /** Opens the filter under the tab and picks the option at the position. */
    private void filter(int tab, int option) {
        click(fuel, tab);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        row(popup.getContentView(), R.id.rv_filter, option).performClick();
    }

    /**
     * Polls until the list equals the names in the same order, so it checks ordering as well as
     * membership.
     */
    private void waitForStations(String... names) {
        waitFor(String.join(",", names), () -> stations().equals(Arrays.asList(names)));
    }

    @Test
    public void filtersNarrowTheStationsAndPriorityOrdersThem() {
        signIn(KNOWN);
        openFuelAt(30.2741, 120.1551);
        // With no filter chosen the nearest station comes first; the first one is 2.5 km away.
        waitForStations("中石化文三路加油站", "中石油天目山路加油站", "壳牌萧山加油站");
        assertEquals("距您2.5km", textIn(row(screen, R.id.rv_fuel, 0), R.id.tv_distance));

        // Option 1 of the priority tab reorders the same three stations by price.
        filter(R.id.tv_priority, 1);
        assertEquals("价格优先", text(fuel, R.id.tv_priority));
        waitForStations("中石油天目山路加油站", "壳牌萧山加油站", "中石化文三路加油站");

        // Option 2 of the oil tab keeps only stations offering 95#, which drops the second station
        // while keeping the price order.
        filter(R.id.tv_classify, 2);
        assertEquals("95#", text(fuel, R.id.tv_classify));
        waitForStations("壳牌萧山加油站", "中石化文三路加油站");
        assertEquals("抵现价¥6.90", textIn(row(screen, R.id.rv_fuel, 0), R.id.tv_platform));

        // Option 0 of the distance tab limits the list to 6 km, which leaves only the 2.5 km
        // station.
        filter(R.id.tv_distance, 0);
        assertEquals("6km内", text(fuel, R.id.tv_distance));
        waitForStations("中石化文三路加油站");
    }

    @Test
    public void aNewUserIsRegisteredBeforeTheSearchAndFarAwayNothingIsNear() {
        signIn(NEW);
        openFuelAt(39.9042, 116.4074);
        waitFor("the registration", () -> account(NEW_PHONE) != null);
        // no station near: the gateway answers an empty json
        waitFor("the empty search", () -> toastIs("暂无数据"));
        assertEquals(0, rows(screen, R.id.rv_fuel));
        // Exactly one user row exists for the number, and the stored password differs from the
        // phone number.
        assertEquals(1, Store.where("anyCallUsers", "mobile", NEW_PHONE).size());
        assertNotEquals(NEW_PHONE, account(NEW_PHONE).getString("password"));
    }

    @Test
    public void aStationsDistanceOffersNavigationInAnInstalledMapApp() {
        signIn(KNOWN);
        openFuelAt(30.2741, 120.1551);
        waitForStations("中石化文三路加油站", "中石油天目山路加油站", "壳牌萧山加油站");
        // Tapping the distance on the nearest station opens the navigation popup; with no map app
        // resolvable, the Baidu option only toasts and starts nothing.
        row(screen, R.id.rv_fuel, 0).findViewById(R.id.tv_distance).performClick();
        PopupWindow navigation = shadowOf(app()).getLatestPopupWindow();
        assertTrue(navigation.isShowing());
        clickIn(navigation.getContentView(), R.id.tv_bd);
        assertTrue(toastIs("请先安装百度地图"));
        assertNull(shadowOf(fuel).getNextStartedActivity());

        // Registering a launcher activity for the map package makes the package manager report it
        // installed, so the second tap starts a route.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.baidu.BaiduMap");
        ResolveInfo map = new ResolveInfo();
        map.activityInfo = new ActivityInfo();
        map.activityInfo.packageName = "com.baidu.BaiduMap";
        map.activityInfo.name = "com.baidu.BaiduMap.Main";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(launcher, map);
        row(screen, R.id.rv_fuel, 0).findViewById(R.id.tv_distance).performClick();
        clickIn(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.tv_bd);
        Intent route = shadowOf(fuel).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", route.getPackage());
        String uri = route.getData().toString();
        // The route's origin is the location set by openFuelAt, and its destination name is the
        // station's address, URI-encoded.
        assertTrue(uri, uri.startsWith("baidumap://map/direction?origin=latlng:30.2741,120.1551"));
        assertTrue(uri, uri.contains("|name:" + Uri.encode("杭州市西湖区文三路200号")));
    }
}
