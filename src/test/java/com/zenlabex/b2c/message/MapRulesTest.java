/*
 * Checks location and navigation rules with the location client, geocoder and place search given
 * test values and the main looper's clock moved by hand. Position reports are read from Store's
 * serverPositions record for ORDER. The order of steps matters: a fix is set, time is moved on,
 * then the stored record is checked. The coordinate conversions are checked as plain calculations.
 */
package com.zenlabex.b2c.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.MapNavigationUtils;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.MapActivity;
import com.zenlabex.b2c.mvp.ui.activity.MapLocationActivity;
import com.zenlabex.b2c.mvp.ui.dialog.OrderInsureDialog;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * The rules of location and navigation: the provider's position is reported for the order every
 * fix from departure on and no more once on site; the coordinate conversions both ways; the
 * customer's position only for the order's provider; picking a point needs an address and
 * searches the city's places.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest extends MessageTestBase {

    /** The order being repaired on site (status 2), default process: next comes the acceptance upload. */
    static final String IN_REPAIR = "{\"id\":1601,\"orderSn\":\"201906100001\",\"orderStatus\":2,\"paymentAmount\":120,"
            + "\"createTime\":\"2019-06-10 08:00:00\",\"hangUpMark\":\"\",\"user\":{\"id\":162,\"nickname\":\"刘女士\",\"avator\":\"\"}}";

    /**
     * Store.find gives null before the first report, so callers first wait for the record to
     * exist.
     */
    private static String reportedLatitude() {
        return Store.find("serverPositions", "orderId", ORDER).getString("latitude");
    }

    /**
     * Moves the looper clock on and runs everything that comes due, such as a 3 s report timer.
     */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void positionsAreReportedFromDepartureUntilTheWorkOnSite() {
        signIn(PROVIDER);
        LocationClient.setTestLocation(fix(30.3001, 120.1002, null));
        MainActivity main = start(new Intent(app(), MainActivity.class));
        // Ten seconds with no departure: nothing is reported yet.
        later(10);
        assertNull(Store.find("serverPositions", "orderId", ORDER));

        // departing: the insurance dialog the order screens show; going without insurance departs too
        OrderInsureDialog insure = new OrderInsureDialog(main, R.style.TranslucentTheme);
        // The order id tells the departure which order's position to report.
        insure.setOrderId(ORDER);
        insure.show();
        // Declining insurance still counts as departing, so reports start.
        clickIn(insure.getWindow().getDecorView(), R.id.tv_cancel);
        idleUntil("the first report", () -> Store.find("serverPositions", "orderId", ORDER) != null);
        // The first report carries the fix in place when departing.
        assertEquals("30.3001", reportedLatitude());
        LocationClient.setTestLocation(fix(30.2902, 120.1203, null));
        // One 3 s interval lets the next fix be reported.
        later(3);
        idleUntil("the next report", () -> "30.2902".equals(reportedLatitude()));

        // on site, the step after signing in (the acceptance upload) ends the reports
        View row = orderRow(main, IN_REPAIR);
        assertEquals("上传验收单", textIn(row, R.id.tv_button_2));
        clickIn(row, R.id.tv_button_2);
        LocationClient.setTestLocation(fix(30.2741, 120.1551, null));
        // Ten seconds with a new fix would bring about three more reports if reporting had gone
        // on.
        later(10);
        settle();
        // The latitude is still the last one before the upload, so reporting stopped.
        assertEquals("30.2902", reportedLatitude());
    }

    @Test
    public void coordinatesConvertBothWays() {
        // Tiananmen: Baidu (BD-09) 39.915,116.404 is 39.908657,116.397627 in GCJ-02 (Amap)
        LatLng gcj = MapNavigationUtils.BD09ToGCJ02(new LatLng(39.915, 116.404));
        // A tolerance of 1e-6 degrees is about 0.1 m.
        assertEquals(39.908657, gcj.latitude, 1e-6);
        assertEquals(116.397627, gcj.longitude, 1e-6);
        // Converting back must return the Baidu point within the same tolerance.
        LatLng bd = MapNavigationUtils.GCJ02ToBD09(gcj);
        assertEquals(39.915, bd.latitude, 1e-6);
        assertEquals(116.404, bd.longitude, 1e-6);
        // The input is rounded to six decimals, so the check is loosened to 1e-5.
        LatLng back = MapNavigationUtils.GCJ02ToBD09(new LatLng(39.908657, 116.397627));
        assertEquals(39.915, back.latitude, 1e-5);
    }

    @Test
    public void onlyTheOrdersProviderSeesTheCustomersPosition() {
        signIn(CUSTOMER);
        LocationClient.setTestLocation(fix(30.2841, 120.1651, "浙江省杭州市西湖区天目山路1号"));
        MapActivity map = start(new Intent(app(), MapActivity.class).putExtra("orderId", ORDER));
        // The customer is not the order's provider, so the server sends no position.
        idleUntil("the refusal", () -> toastIs("暂无该订单的用户位置"));
        click(map, R.id.tv_navigation);
        // Without the customer's position, navigation only shows a toast.
        assertEquals("获取用户定位或服务商定位失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheCustomersPositionNoDistanceShows() {
        signIn(CUSTOMER);
        LocationClient.setTestLocation(fix(30.2841, 120.1651, "浙江省杭州市西湖区天目山路1号"));
        MapActivity map = start(new Intent(app(), MapActivity.class).putExtra("orderId", ORDER));
        idleUntil("the refusal", () -> toastIs("暂无该订单的用户位置"));
        later(3);
        // No distance is shown at all, not even a 0 km one.
        assertTrue(!shows(map, "距目的地0km"));
    }

    @Test
    public void pickingAPointNeedsAnAddressAndSearchesTheCitysPlaces() {
        signIn(PROVIDER);
        LocationClient.setTestLocation(fix(30.2841, 120.1651, null));
        // as Navigation.goMapLocationPageForResult builds it from the certification forms
        Intent intent = new Intent(app(), MapLocationActivity.class).putExtra("cityName", "杭州市");
        MapLocationActivity pick = start(intent);
        // The fix has no address, so the screen asks for the location permission.
        idleUntil("no address", () -> toastIs("无法获取地址，请打开定位权限"));
        // It also opens the system settings.
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(pick).getAction());
        // Saving with no address keeps the screen open.
        click(pick, R.id.tv_save);
        assertTrue(!pick.isFinishing());

        GeoCoder.setTestAddress("浙江省杭州市西湖区文三路100号");
        EditText address = pick.findViewById(R.id.et_address);
        address.setText("");
        // An empty search only prompts for an address.
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        address.setText("文三路");
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Search gives no places yet, so it asks for another input.
        idleUntil("nothing found", () -> toastIs("无法获取地址，请重新输入"));

        PoiInfo place = new PoiInfo();
        place.name = "文三路100号";
        place.location = new LatLng(30.2741, 120.1551);
        // One place is found on the next search.
        PoiSearch.setTestPois(Collections.singletonList(place));
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The field gets the geocoder's address for the place's point.
        idleUntil("the address", () -> "浙江省杭州市西湖区文三路100号".equals(address.getText().toString()));
        click(pick, R.id.tv_save);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        // The result carries the place's own coordinates.
        assertEquals(30.2741, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.1551, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("浙江省杭州市西湖区文三路100号", result.getStringExtra("address"));
    }
}
