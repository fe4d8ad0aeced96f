/*
 * Checks the seller's listing screen against the goods rows in Store. The screen is opened with a
 * goodsType extra, 0 for new goods and 10 for second-hand in these tests. Rows are taken as
 * RecyclerView children and their on/off-sale and edit buttons are tapped. Each test then waits
 * for the stored isSale or deleted flag and for the list's text.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIssueNewGoodsActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My issued goods: list, take off and put on sale, delete. */
@RunWith(RobolectricTestRunner.class)
public class ListingsJobTest extends ShopTestBase {

    private MyIssueNewGoodsActivity openListings(int goodsType) {
        // the Intent Navigation.goMyGoodsListPage(Fragment, goodsType) builds
        Intent intent = new Intent(app(), MyIssueNewGoodsActivity.class);
        intent.putExtra("goodsType", goodsType);
        return start(intent);
    }

    private View row(MyIssueNewGoodsActivity list, int index) {
        // getChildAt counts attached child views, so the index matches the adapter position only
        // while the list has not been scrolled.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(index);
    }

    @Test
    public void myNewGoodsAreListedAndTakenOffSale() {
        signIn(PLAIN);
        MyIssueNewGoodsActivity list = openListings(0);
        idleUntil("my listings", () -> shows(list, "全新电饭煲"));
        assertTrue(shows(list, "全新电风扇"));
        assertTrue(shows(list, "我发布的新品"));

        // newest first: row 1 is the fan, on sale
        row(list, 1).findViewById(R.id.tv_issue_goods_putAway).performClick();
        // The fan is goods 4; taking it off sale stores isSale 0.
        idleUntil("the fan off sale", () -> Store.find("goods", "id", 4).getIntValue("isSale") == 0);

        // row 0 is the rice cooker, off sale: put it back on
        row(list, 0).findViewById(R.id.tv_issue_goods_putAway).performClick();
        // The cooker, goods 5, goes back on sale here with its stock; the next test sets its
        // storeCount to 0.
        idleUntil("the cooker on sale", () -> Store.find("goods", "id", 5).getIntValue("isSale") == 1);
    }

    @Test
    public void anOffSaleListingWithoutStockIsNotPutBackOnSale() {
        signIn(PLAIN);
        // With no stock the put-on-sale tap leaves the row showing its off-sale buttons.
        Store.find("goods", "id", 5).put("storeCount", 0);
        MyIssueNewGoodsActivity list = openListings(0);
        idleUntil("my listings", () -> shows(list, "全新电饭煲"));
        View cooker = row(list, 0);
        clickIn(cooker, R.id.tv_issue_goods_putAway);
        assertEquals("重新上架", textIn(cooker, R.id.tv_issue_goods_putAway));
        assertEquals("彻底删除", textIn(cooker, R.id.tv_issue_goods_edit));
    }

    @Test
    public void deletingAnOffSaleListingRemovesItFromTheList() {
        signIn(PLAIN);
        MyIssueNewGoodsActivity list = openListings(0);
        idleUntil("my listings", () -> shows(list, "全新电饭煲"));
        // On an off-sale row the edit button deletes, labelled 彻底删除 as the test above shows.
        row(list, 0).findViewById(R.id.tv_issue_goods_edit).performClick();
        idleUntil("the delete", () -> Store.find("goods", "id", 5).getIntValue("deleted") == 1);
        idleUntil("the list without it", () -> !shows(list, "全新电饭煲"));
        assertTrue(shows(list, "全新电风扇"));

        // goodsType 10 is the second-hand list, which must not hold the new fan.
        MyIssueNewGoodsActivity used = openListings(10);
        idleUntil("my second-hand listings", () -> shows(used, "二手冰箱"));
        assertEquals(false, shows(used, "全新电风扇"));
    }
}
