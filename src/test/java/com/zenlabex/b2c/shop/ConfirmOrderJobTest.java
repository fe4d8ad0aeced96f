/*
 * Drives checkout in the Robolectric-run app, either by selecting and checking out the cart's rows
 * or by opening the confirm screen directly for one goods. Each test reads the confirm screen's
 * text views and submits the order. It then follows the Intent that submitting starts to the pay
 * screen and looks up the stored order by its ORDER_ID extra. The second test also counts stored
 * orders, to show that two quick taps on submit store only one order.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity;
import com.zenlabex.b2c.mvp.ui.activity.ShoppingCartActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.ConfirmOrderActivity;
import com.zenlabex.b2c.mvp.ui.popwindow.GoodsDetailAttributePopupWindow;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart's selection becomes an order with the default address, freight and a remark. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderJobTest extends ShopTestBase {

    /** Opens the cart, selects every row and checks out; returns the confirm-order screen. */
    protected ConfirmOrderActivity checkOutWholeCart() {
        Activity from = logIn();
        Navigation.goShoppingCartPage(from);
        ShoppingCartActivity cart = start(nextStarted(from));
        // The cart counts as loaded only once the static selection list is set and the adapter
        // holds at least two rows; tapping select-all earlier could select fewer rows than the
        // test expects.
        idleUntil("the cart rows", () -> ShoppingCartActivity.mSelectList != null
                && ((android.support.v7.widget.RecyclerView) cart.findViewById(R.id.rv_cart)).getAdapter().getItemCount() >= 2);
        // tv_select selects every row; tv_pay then starts the confirm screen, whose Intent
        // nextStarted returns.
        click(cart, R.id.tv_select);
        click(cart, R.id.tv_pay);
        return start(nextStarted(cart));
    }

    @Test
    public void cartSelectionIsOrderedWithTheDefaultAddressAndFreight() {
        ConfirmOrderActivity confirm = checkOutWholeCart();
        idleUntil("the default address", () -> "张三".equals(text(confirm, R.id.tv_contact)));
        assertEquals("浙江省 杭州市 西湖区 文三路100号", text(confirm, R.id.tv_address).trim());
        // 2 × 25 + 1 × 15.5; 3 pieces are below the free-freight 5, so the larger freight (12) applies
        idleUntil("the total", () -> "¥77.5".equals(text(confirm, R.id.tv_total_price)));
        assertEquals("¥12", text(confirm, R.id.tv_freight));

        click(confirm, R.id.rl_message);
        Dialog remark = latestDialog();
        ((EditText) remark.findViewById(R.id.et_input)).setText(" 请下午送 ");
        // The confirm view is found in the dialog and clicked through its root view; the input
        // padded with spaces must come back trimmed on the confirm screen.
        clickIn(remark.findViewById(R.id.tv_confirm).getRootView(), R.id.tv_confirm);
        assertEquals("请下午送", text(confirm, R.id.tv_message));

        click(confirm, R.id.tv_submit_order);
        idleUntil("the order", confirm::isFinishing);
        Intent next = nextStarted(confirm);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0 if the pay Intent carries no ORDER_ID.
        JSONObject order = Store.find("goodsOrders", "id", next.getIntExtra("ORDER_ID", 0));
        assertNotNull(order);
        // compareTo, not equals, so a stored 77.50 also matches; BigDecimal.equals also compares
        // the scale.
        assertEquals(0, order.getBigDecimal("payment").compareTo(new java.math.BigDecimal("77.5")));
        assertEquals("请下午送", order.getString("userMessage"));
        // 5 is the id of the default address row in Store, the row the second test renumbers.
        assertEquals(5, order.getIntValue("addressId"));
        assertEquals(2, order.getJSONArray("orderItemList").size());
        // the ordered rows left the cart; the other user's row stays
        assertNull(Store.find("carts", "id", 1));
        assertNull(Store.find("carts", "id", 2));
        assertNotNull(Store.find("carts", "id", 3));
    }

    @Test
    public void anAddressWithIdOneIsOrderedToAndADoubleTapPlacesOneOrder() throws InterruptedException {
        Store.find("addresses", "id", 5).put("id", 1);   // 张三's default address
        Activity from = logIn();
        GoodsDetailAttributePopupWindow.mBuyNumber = 1;   // as the goods page's popup leaves it
        Intent intent = new Intent(from, ConfirmOrderActivity.class);
        intent.putExtra(ConfirmOrderActivity.GOODS_ID, 1);
        // Opened with GOODS_ID instead of from the cart, so only goods 1 is ordered, one piece,
        // for a total of 2199.
        ConfirmOrderActivity confirm = start(intent);
        idleUntil("the default address", () -> "张三".equals(text(confirm, R.id.tv_contact)));
        idleUntil("the total", () -> "¥2199".equals(text(confirm, R.id.tv_total_price)));
        // Counted after the screen has loaded and before submitting, so orders + 1 is the expected
        // count after exactly one order.
        int orders = Store.rows("goodsOrders").size();

        click(confirm, R.id.tv_submit_order);
        // The second tap lands before the screen finishes, which is the double tap under test.
        click(confirm, R.id.tv_submit_order);
        idleUntil("the order", confirm::isFinishing);
        JSONObject order = Store.find("goodsOrders", "id", nextStarted(confirm).getIntExtra("ORDER_ID", 0));
        assertEquals(1, order.getIntValue("addressId"));
        // a second order, had the second tap sent one, would be stored by now
        for (int i = 0; i < 25 && Store.rows("goodsOrders").size() == orders + 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(orders + 1, Store.rows("goodsOrders").size());
    }
}
