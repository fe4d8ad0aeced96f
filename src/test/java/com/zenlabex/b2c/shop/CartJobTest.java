/*
 * Drives the shopping cart of a logged-in user, opened through openCart. One test selects all,
 * raises a quantity, deletes a row in edit mode and checks out, checking the totals and the stored
 * cart rows at each step. The other test checks that a pulled refresh drops an earlier select-all.
 * tv_right toggles edit mode, and tv_pay deletes or checks out depending on that mode.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.ShoppingCartActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.ConfirmOrderActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart lists the user's rows, selects, changes a quantity, deletes and checks out. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest extends ShopTestBase {

    @Test
    public void cartListsSelectsChangesDeletesAndChecksOut() {
        ShoppingCartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.rv_cart);

        // newest first: 遥控器 (1 × 15.5), then 滤网 白色 (2 × 25)
        assertEquals("空调遥控器", textIn(row(list, 0), R.id.tv_title));
        assertEquals("颜色:白色", textIn(row(list, 1), R.id.tv_type));
        assertEquals("2", textIn(row(list, 1), R.id.tv_number_buy));

        click(cart, R.id.tv_select);
        assertEquals("全选(2)", text(cart, R.id.tv_select));
        // Selecting all gives 1 × 15.5 + 2 × 25 = 65.5.
        assertEquals("¥65.5", text(cart, R.id.tv_total));

        clickIn(row(list, 1), R.id.iv_number_add);
        // Raising the filter to 3 gives 3 × 25 + 15.5 = 90.5, and the stored cart row 1 holds the
        // new quantity.
        idleUntil("the new quantity", () -> "¥90.5".equals(text(cart, R.id.tv_total)));
        assertEquals(3, Store.find("carts", "id", 1).getIntValue("goodsNum"));

        // edit mode: delete the remote control's row
        clickIn(row(list, 1), R.id.iv_select);
        // After select-all, tapping row 1 deselects the filter, so only the remote stays selected
        // and is deleted below.
        assertEquals("已选(1)", text(cart, R.id.tv_select));
        click(cart, R.id.tv_right);
        click(cart, R.id.tv_pay);
        confirmPopup();
        idleUntil("the delete", () -> Store.find("carts", "id", 2) == null);
        idleUntil("the reloaded list", () -> list.getAdapter().getItemCount() >= 1 && "空调滤网".equals(textIn(row(list, 0), R.id.tv_title)));

        click(cart, R.id.tv_right);
        click(cart, R.id.tv_select);
        // Out of edit mode, selecting all again takes only the filter: 3 × 25 = 75.
        assertEquals("¥75", text(cart, R.id.tv_total));
        click(cart, R.id.tv_pay);
        Intent next = nextStarted(cart);
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The checkout carries goodsId 0 and no price bean, while the static selection list holds
        // the one chosen row.
        assertEquals(0, next.getIntExtra("goodsId", -1));
        assertNull(next.getSerializableExtra("GoodsDetailPriceBean"));
        assertEquals(1, ShoppingCartActivity.mSelectList.size());
    }

    @Test
    public void aPulledRefreshStartsTheSelectionAfresh() {
        ShoppingCartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.rv_cart);
        click(cart, R.id.tv_select);
        assertEquals("¥65.5", text(cart, R.id.tv_total));

        android.support.v4.widget.SwipeRefreshLayout pull = cart.findViewById(R.id.srl_cart);
        pull.setRefreshing(true);
        // Calling onRefresh directly models a pull. Afterwards a single tap selects one row
        // costing 15.5, so the earlier select-all did not survive the refresh.
        cart.onRefresh();
        idleUntil("the reloaded list", () -> !pull.isRefreshing());
        clickIn(row(list, 0), R.id.iv_select);
        assertEquals("已选(1)", text(cart, R.id.tv_select));
        assertEquals("¥15.5", text(cart, R.id.tv_total));
    }

    private ShoppingCartActivity openCart() {
        Activity from = logIn();
        Navigation.goShoppingCartPage(from);
        ShoppingCartActivity cart = start(nextStarted(from));
        RecyclerView list = cart.findViewById(R.id.rv_cart);
        // Waits for at least two adapter items, since both tests read two seeded rows.
        idleUntil("the cart rows", () -> list.getAdapter().getItemCount() >= 2);
        return cart;
    }
}
