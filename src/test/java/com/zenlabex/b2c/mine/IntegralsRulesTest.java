/*
 * Checks the points rules. The first test opens the rules page, exchanges the 100-point cup, and
 * checks the log's spending and balance. It then shows that a 500-point card is refused with 20
 * points left, with no change to the balance, orders or log. The second test shows that the form
 * requires a name and street address for physical goods. For a phone card it hides the address
 * rows and requires a phone number. windowView reads fields of the order form popup.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIntegralsActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIntegralsDetailActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The points rules: the log follows an exchange, short points are refused, the form asks what the goods type needs. */
@RunWith(RobolectricTestRunner.class)
public class IntegralsRulesTest extends IntegralsTestBase {

    @Test
    public void theLogShowsTheSpendingAndShortPointsAreRefused() {
        MyIntegralsActivity mall = openMall();
        mall.findViewById(R.id.tv_integrals_rule).performClick();
        Activity rules = start(nextStarted(mall));
        assertEquals("https://interface.example/tos-server/app_integrals_rules.html",
                shadowOf((WebView) rules.findViewById(R.id.tos_webview)).getLastLoadedUrl());

        Activity detail = openOrderForm(mall, "定制保温杯");
        submitForm("张三", "13800000001", "浙江省/杭州市/西湖区", "文三路1号");
        confirmOrder();
        awaitStarted(detail);

        // Tapping the balance area ll_integrals opens the points log.
        mall.findViewById(R.id.ll_integrals).performClick();
        Activity log = start(nextStarted(mall));
        assertEquals(MyIntegralsDetailActivity.class, log.getClass());
        // The log lists the exchange as -100 next to a +20 entry, and it shows the same balance of
        // 20 as the mall.
        idleUntil("the log with the spending", () -> shows(log, "兑换定制保温杯") && shows(log, "-100") && shows(log, "+20"));
        assertEquals("20", ((TextView) log.findViewById(R.id.tv_integrals)).getText().toString());

        // 20 points left: the 500-point card is refused and nothing changes
        MyIntegralsActivity again = openMall();
        idleUntil("the card", () -> goodsRow(again, "话费充值卡") != null);
        openOrderForm(again, "话费充值卡");
        ((TextView) windowView(R.id.et_buy_phone)).setText("13800000001");
        windowView(R.id.btn_sure).performClick();
        confirmOrder();
        // The refusal comes as a toast after confirming.
        idleUntil("the refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20", Store.find("users", "id", 1).getString("integrals"));
        // The refused exchange adds no order and no log row, so the counts stay as the first
        // exchange left them.
        assertEquals(1, Store.where("integralsOrders", "userId", 1).size());
        assertEquals(3, Store.where("integralsLogs", "userId", 1).size());
    }

    @Test
    public void theFormAsksForTheAddressOfRealGoodsAndThePhoneOfVirtualOnes() {
        MyIntegralsActivity mall = openMall();
        openOrderForm(mall, "定制保温杯");
        // An empty name is refused with a toast before the other fields are checked.
        submitForm("", "13800000001", "浙江省/杭州市/西湖区", "文三路1号");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        submitForm("张三", "13800000001", "浙江省/杭州市/西湖区", "");
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the confirm dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Closes the popup so the next openOrderForm starts a fresh form.
        windowView(R.id.iv_close).performClick();

        // a phone card: no address rows, the phone is required
        openOrderForm(mall, "话费充值卡");
        // Visibility is checked on the parent row, which hides the label together with the field.
        assertEquals(View.GONE, ((View) windowView(R.id.et_buy_address).getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) windowView(R.id.et_buy_phone).getParent()).getVisibility());
        ((TextView) windowView(R.id.et_buy_phone)).setText("");
        windowView(R.id.btn_sure).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The refusals leave user 1 with no exchange orders.
        assertTrue(Store.where("integralsOrders", "userId", 1).isEmpty());
    }
}
