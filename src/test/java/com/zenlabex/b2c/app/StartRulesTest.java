/*
 * Checks the start-up rules of splash and main screen under Robolectric. The splash parses the
 * district data into DataCenter and seeds the location, using the Baidu fix only when location
 * permission is granted and Hangzhou otherwise. The main screen asks, through AndPermission, for
 * just those of nine permissions not yet granted and keeps the refused ones. The gateway's answer
 * about AnyCall numbers also schedules a weekly write into the contacts. The test location and
 * pending requests are cleared after each test so they do not reach the next one.
 */
package com.zenlabex.b2c.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.utils.SPUtils;
import com.yanzhenjie.permission.PermissionActivity;
import com.zenlabex.b2c.app.utils.DataCenter;
import com.zenlabex.b2c.app.utils.PermissionUtils;
import com.zenlabex.b2c.mvp.model.entity.Location;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.SplashActivity;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.stub.Store;
import com.zenlabex.b2c.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The rules the start rests on: district data, the location seed, the permission request. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    /**
     * The nine permissions the main screen checks at start; a test grants some of them so that
     * only the rest are requested.
     */
    private static final String[] NINE = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @After
    public void noFix() {
        LocationClient.setTestLocation(null);
        CallServer.getRequestInstance().cancelAll();
    }

    @Test
    public void splashParsesDistrictPlistIntoDataCenter() {
        // Clearing the district first means the values read afterwards come from this splash's
        // parse.
        DataCenter.getInstance().setDistrict(null);
        splash();
        List<Object> provinces = DataCenter.getInstance().getDistrict();
        assertEquals(Arrays.asList("浙江省", "江苏省", "广东省"), names(provinces));
        Map<?, ?> zhejiang = (Map<?, ?>) provinces.get(0);
        // Codes are parsed as integers, and Zhejiang's code is 330000.
        assertEquals(330000, zhejiang.get("code"));
        assertEquals(Arrays.asList("杭州市", "宁波市"), names((List<?>) zhejiang.get("children")));
        // queryAreaList takes the province code, then the city code, and gives the city's
        // districts. A city code that is not under that province gives an empty list.
        assertEquals(Arrays.asList("上城区", "拱墅区", "西湖区"), names(DataCenter.getInstance().queryAreaList("330000", "330100")));
        assertEquals(Collections.emptyList(), DataCenter.getInstance().queryAreaList("330000", "320100"));
    }

    @Test
    public void withoutLocationPermissionTheSplashSeedsHangzhou() {
        // A Nanjing fix is offered, but without location permission the splash ignores it and
        // seeds Hangzhou's West Lake district at 30.26, 120.19.
        LocationClient.setTestLocation(fix("江苏省", "南京市", "玄武区", 32.05, 118.80));
        splash();
        Location location = DataCenter.getInstance().getLocation();
        assertEquals(Arrays.asList("浙江省", "杭州市", "西湖区"),
                Arrays.asList(location.getProvince(), location.getCity(), location.getDistrict()));
        assertEquals(30.26, location.getLatitude(), 1e-9);
        assertEquals(120.19, location.getLongitude(), 1e-9);
        assertEquals("杭州市", DataCenter.getInstance().getCity().getCityName());
    }

    @Test
    public void withLocationPermissionTheSplashUsesTheBaiduFix() {
        // With coarse location granted, the same fix is taken as it is, city included.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient.setTestLocation(fix("江苏省", "南京市", "玄武区", 32.05, 118.80));
        splash();
        Location location = DataCenter.getInstance().getLocation();
        assertEquals(Arrays.asList("江苏省", "南京市", "玄武区"),
                Arrays.asList(location.getProvince(), location.getCity(), location.getDistrict()));
        assertEquals(32.05, location.getLatitude(), 1e-9);
        assertEquals("南京市", DataCenter.getInstance().getCity().getCityName());
    }

    @Test
    public void mainAsksForTheNinePermissionsAndKeepsTheRefusedOnes() {
        Application app = RuntimeEnvironment.getApplication();
        // Everything but WRITE_CONTACTS is granted, so the request should carry that one
        // permission alone.
        List<String> granted = new ArrayList<>(Arrays.asList(NINE));
        granted.remove(Manifest.permission.WRITE_CONTACTS);
        shadowOf(app).grantPermissions(granted.toArray(new String[0]));
        try (ActivityController<MainActivity> c = StartTest.startMain()) {
            MainActivity main = c.get();
            // AndPermission's first page only checks whether to explain; the second one asks
            permissionActivity(main);
            PermissionActivity asking = permissionActivity(main);
            String[] asked = asking.getIntent().getStringArrayExtra("KEY_INPUT_PERMISSIONS");
            assertEquals(Collections.singletonList(Manifest.permission.WRITE_CONTACTS), Arrays.asList(asked));
            // Before any answer the weekly write time is still -1.
            assertEquals(-1, new SPUtils("WriteContact").getLong("WriteContactTime"));
            // the gateway answers with an entry that has no nums
            StubServer.start();
            Store.reset();
            Store.rows("anyCallNumbers").get(0).remove("nums");
            // Denying the request and idling lets the denied list fill and the explanation dialog
            // show.
            asking.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_DENIED});
            StartTest.idle(Duration.ZERO);
            assertEquals(Collections.singletonList(Manifest.permission.WRITE_CONTACTS), PermissionUtils.mDeniedPermissionList);
            assertNotNull(ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // the answer starts the weekly write of the AnyCall numbers into the contacts
            assertTrue(new SPUtils("WriteContact").getLong("WriteContactTime") > System.currentTimeMillis());
            StartTest.settle();
        }
        // a later start, its week over, to an answer with no entry at all
        Store.rows("anyCallNumbers").clear();
        new SPUtils("WriteContact").putLong("WriteContactTime", -1);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        StartTest.startMain().close();
        assertTrue(new SPUtils("WriteContact").getLong("WriteContactTime") > System.currentTimeMillis());
    }

    /**
     * Reads started intents in order, skipping any that are not for PermissionActivity and failing
     * once none are left. It then builds and sets up that activity from the intent found.
     */
    private static PermissionActivity permissionActivity(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no permission request", intent);
        } while (!PermissionActivity.class.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    /**
     * 100 ms lets the splash parse and locate, while staying short of the two seconds after which
     * it opens the main screen.
     */
    private static void splash() {
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup()) {
            StartTest.idle(Duration.ofMillis(100));
        }
    }

    private static BDLocation fix(String province, String city, String district, double lat, double lng) {
        BDLocation fix = new BDLocation();
        fix.setProvince(province);
        fix.setCity(city);
        fix.setDistrict(district);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        return fix;
    }

    /**
     * Each region is a map, and its "name" value is collected in list order.
     */
    private static List<Object> names(List<?> regions) {
        List<Object> names = new ArrayList<>();
        for (Object region : regions) {
            names.add(((Map<?, ?>) region).get("name"));
        }
        return names;
    }
}
