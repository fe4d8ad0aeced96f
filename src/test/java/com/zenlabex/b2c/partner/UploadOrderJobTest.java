/*
 * Signs in partner 121 and checks two pages it reaches through Navigation: the list of orders that
 * user uploaded, and the upload page. The list test waits for two uploaded rows and then checks
 * their place, price and service kinds, and that an order held by a member is absent. The page
 * test reads the URL loaded into the page's WebView, which must carry the user id, a token and
 * goodsFrom=0.
 */
package com.zenlabex.b2c.partner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.MyUploadRepairOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadRepairOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A partner publishes an order on the upload page and lists the orders it uploaded. */
@RunWith(RobolectricTestRunner.class)
public class UploadOrderJobTest extends ServerTestBase {

    @Test
    public void myUploadedOrdersAreListed() {
        Partners.signIn(121);
        // Navigation does not show the page here; it records a started intent on the host, which
        // the next line takes and starts.
        Navigation.isLoginAndGoPage(host(), MyUploadRepairOrderActivity.class);
        MyUploadRepairOrderActivity list = start(nextStarted(host()));
        // The list fills only after its reply arrives, so both rows are awaited before the field
        // asserts, which look inside those rows.
        idleUntil("the orders", () -> shows(list, "空调") && shows(list, "洗衣机"));
        assertTrue(shows(list, "杭州 西湖区"));
        assertTrue(shows(list, "¥120"));
        assertTrue(shows(list, "维修"));
        assertTrue(shows(list, "安装"));
        assertFalse(shows(list, "热水器")); // held by a member, not uploaded by this user
    }

    @Test
    public void theUploadPageCarriesTheUser() {
        Partners.signIn(121);
        Navigation.goUploadRepairOrder(host());
        UploadRepairOrderActivity upload = start(nextStarted(host()));
        String url = shadowOf((WebView) upload.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is the assert message, so a failure prints what was loaded; startsWith lets
        // further parameters follow the three checked ones.
        assertTrue(url, url.startsWith("https://server.example/app_uploadOrder.html?uid=121&token=seed-token-121&goodsFrom=0"));
        assertTrue(shows(upload, "合作商上传订单"));
    }
}
