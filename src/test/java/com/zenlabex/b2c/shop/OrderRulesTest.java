/*
 * Checks the rules behind the order lists and the cart. An order must move between the status
 * lists on cancel and on receipt, and cart quantities and totals must stay within their limits.
 * openList opens the list for a status and waits for its rows. The cart test taps row buttons and
 * reads the totals and toasts.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.GoodsOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.ShoppingCartActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the order lists and the cart they rest on. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest extends ShopTestBase {

    /** Opens the order list of the status; returns its rows once loaded. */
    private RecyclerView openList(Activity from, int status, int rows) {
        Navigation.goGoodsOrderPage(from, status);
        GoodsOrderActivity orders = start(nextStarted(from));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // A rows value of 0 means the list must be empty, shown as a single item without
        // tv_order_status; otherwise at least rows items must load and the last of them must carry
        // a status view, position 1 when rows is 2.
        waitFor("the list of status " + status, () -> rows == 0
                ? list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.tv_order_status) == null
                : list.getAdapter().getItemCount() >= rows && row(list, rows - 1).findViewById(R.id.tv_order_status) != null);
        return list;
    }

    @Test
    public void listsFollowCancelAndReceipt() {
        Activity from = logIn();
        RecyclerView unpaid = openList(from, 1, 1);
        assertEquals("待付款", textIn(row(unpaid, 0), R.id.tv_order_status));
        clickIn(row(unpaid, 0), R.id.tv_btn_2);
        confirmPopup();
        waitFor("the cancel", () -> "已取消".equals(textIn(row(unpaid, 0), R.id.tv_order_status)));
        // The cancelled order has left the unpaid list, status 1.
        openList(from, 1, 0);

        RecyclerView toShip = openList(from, 2, 1);
        assertEquals("待发货", textIn(row(toShip, 0), R.id.tv_order_status));
        RecyclerView shipped = openList(from, 3, 1);
        clickIn(row(shipped, 0), R.id.tv_btn_1);
        confirmPopup();
        waitFor("the receipt", () -> "交易成功".equals(textIn(row(shipped, 0), R.id.tv_order_status)));
        // The received order leaves the shipped list (3) and joins the finished one (4), which now
        // holds two rows.
        openList(from, 3, 0);
        RecyclerView finished = openList(from, 4, 2);
        assertEquals("¥27.5", textIn(row(finished, 1), R.id.tv_order_amount));
    }

    @Test
    public void cartStepsStayWithinOneAndTheStock() {
        Activity from = logIn();
        Navigation.goShoppingCartPage(from);
        ShoppingCartActivity cart = start(nextStarted(from));
        RecyclerView list = cart.findViewById(R.id.rv_cart);
        idleUntil("the cart rows", () -> list.getAdapter().getItemCount() >= 2);
        // the remote control: 1 piece of a stock of 3
        clickIn(row(list, 0), R.id.iv_number_min);
        assertEquals("至少选择1件", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        clickIn(row(list, 0), R.id.iv_number_add);
        idleUntil("2 pieces", () -> "2".equals(textIn(row(list, 0), R.id.tv_number_buy)));
        clickIn(row(list, 0), R.id.iv_number_add);
        idleUntil("3 pieces", () -> "3".equals(textIn(row(list, 0), R.id.tv_number_buy)));
        // At the stock of 3 a further add only shows a toast; the stored goodsNum of cart 2 stays
        // 3.
        clickIn(row(list, 0), R.id.iv_number_add);
        assertEquals("至多选择3件", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(3, Store.find("carts", "id", 2).getIntValue("goodsNum"));

        // totals follow the selection: the remote control alone, then both
        clickIn(row(list, 0), R.id.iv_select);
        // 3 × 15.5 = 46.5 for the remote control alone; adding the other row's 50 gives 96.5.
        assertEquals("¥46.5", text(cart, R.id.tv_total));
        clickIn(row(list, 1), R.id.iv_select);
        assertEquals("¥96.5", text(cart, R.id.tv_total));
        // With every row selected, tv_select clears the selection and its label returns to 全选.
        click(cart, R.id.tv_select);
        assertEquals("¥0", text(cart, R.id.tv_total));
        assertEquals("全选", text(cart, R.id.tv_select));
        // nothing selected: no check-out
        click(cart, R.id.tv_pay);
        assertEquals("请选择商品", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // nextStarted returns null, so no screen was started.
        assertNull(nextStarted(cart));
    }
}
