/*
 * Exchanges a 100-point goods for user 1, who starts with 120 points, using the IntegralsTestBase
 * helpers. openMall opens the mall, openOrderForm and submitForm fill the order popup, and
 * confirmOrder confirms it. awaitStarted then yields the Intent of my exchanges. The test checks
 * the balance, the offered goods, and that the stored order carries the form's address and phone
 * and the 100 points paid.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyBuyIntegralGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIntegralsActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Points balance and tasks, goods, exchange, my exchanges. */
@RunWith(RobolectricTestRunner.class)
public class IntegralsJobTest extends IntegralsTestBase {

    @Test
    public void exchangingGoodsSpendsPointsAndShowsInMyExchanges() {
        MyIntegralsActivity mall = openMall();
        assertEquals("120", ((TextView) mall.findViewById(R.id.tv_integrals)).getText().toString());
        assertTrue(shows(mall, "考试通过之后可获得30积分"));
        assertTrue(shows(mall, "100积分"));
        // goodsRow returns null for goods the mall does not list.
        assertNull(goodsRow(mall, "旧款工具包"));

        Activity detail = openOrderForm(mall, "定制保温杯");
        submitForm("张三", "13800000001", "浙江省/杭州市/西湖区", "文三路1号");
        confirmOrder();
        MyBuyIntegralGoodsActivity mine = start(awaitStarted(detail));
        // The new exchange shows in my exchanges with its shipping status.
        idleUntil("the exchange in my exchanges", () -> shows(mine, "定制保温杯") && shows(mine, "发货中"));

        // 120 minus 100 leaves 20; the balance is stored as a string.
        assertEquals("20", Store.find("users", "id", 1).getString("integrals"));
        JSONObject order = Store.find("integralsOrders", "userId", 1);
        assertEquals("文三路1号", order.getString("address"));
        assertEquals("13800000001", order.getString("mphone"));
        assertEquals(100, order.getIntValue("paymentIntegrals"));
    }
}
