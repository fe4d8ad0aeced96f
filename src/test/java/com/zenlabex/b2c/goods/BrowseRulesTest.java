/*
 * Checks browsing rules from three entries: the brand tile of the category pager, the type list
 * opened directly by typeId, and the category screen. Lists are compared as ordered sequences of
 * the text in each row's text view, so both content and order are asserted. Sorting is driven by
 * clicks on the price headers and filtering by the brand popup's confirm button; each check waits
 * for the list to change before it compares.
 */
package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.BrandGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.FeatureClassifyActivity;
import com.zenlabex.b2c.mvp.ui.activity.GoodsBrandListActivity;
import com.zenlabex.b2c.mvp.ui.activity.GoodsListByTypeActivity;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The rules of browsing: the brand entry, a brand's page and its price order, the type list's filters, the category screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowseRulesTest extends GoodsTestBase {

    @Test
    public void brandEntryListsTheBrandsAndABrandPageOrdersItsGoodsByPrice() {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        settleUntil("the category pager", () -> shows(main, "品牌"));
        tapRow(main.findViewById(R.id.rv_classify), R.id.tv_classify, "品牌");
        GoodsBrandListActivity brands = start(nextStarted(main));
        RecyclerView brandList = brands.findViewById(R.id.recyclerView);
        settleUntil("the brands", () -> shows(brands, "优利德"));
        // All six brands must be listed, in this order.
        assertEquals(Arrays.asList("格力", "美的", "海尔", "小天鹅", "洁佳", "优利德"), texts(brandList, R.id.tv_name));

        tapRow(brandList, R.id.tv_name, "格力");
        BrandGoodsActivity page = start(nextStarted(brands));
        RecyclerView goods = page.findViewById(R.id.rv_brand);
        settleUntil("the brand's goods", () -> shows(page, "格力空调 3匹 柜机"));
        // The type label ends with a trailing space, and the comparison includes it.
        assertEquals("空调 ", ((android.widget.TextView) page.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(Arrays.asList("格力空调 1.5匹 变频挂机", "格力空调 3匹 柜机"), texts(goods, R.id.tv_title));
        // The second click must put the dearest goods first; nothing is checked after the first
        // click.
        click(page, R.id.tv_price);
        click(page, R.id.tv_price);
        settleUntil("dearest first", () -> texts(goods, R.id.tv_title).get(0).equals("格力空调 3匹 柜机"));
        assertEquals(Arrays.asList("格力空调 3匹 柜机", "格力空调 1.5匹 变频挂机"), texts(goods, R.id.tv_title));
    }

    @Test
    public void typeListSortsByPriceAndFiltersByTheBrandsOfItsType() {
        // as Navigation.goGoodsListByTypeActivity builds it for the category 家用电器
        GoodsListByTypeActivity list = start(new Intent(app(), GoodsListByTypeActivity.class).putExtra("typeId", 2));
        settleUntil("the first tab's goods", () -> shows(list, "格力空调 3匹 柜机"));
        RecyclerView goods = list.findViewById(R.id.recycler_view);

        // On the type list a single click on price sorts cheapest first, across all three goods.
        click(list, R.id.rl_filter_price);
        settleUntil("cheapest first", () -> texts(goods, R.id.name).get(0).equals("美的空调 1匹 定频挂机"));
        assertEquals(Arrays.asList("美的空调 1匹 定频挂机", "格力空调 1.5匹 变频挂机", "格力空调 3匹 柜机"), texts(goods, R.id.name));

        click(list, R.id.rl_filter_brand);
        RecyclerView brands = popup().findViewById(R.id.rv_brand);
        // The brand popup offers only the two brands that have goods of this type.
        assertEquals(Arrays.asList("格力", "美的"), texts(brands, R.id.tv_brand));
        tapRow(brands, R.id.tv_brand, "美的");
        popup().findViewById(R.id.tv_confirm).performClick();
        // The wait is on the list shrinking to one row, not on a name, so a stale full list cannot
        // satisfy it.
        settleUntil("the brand's goods only", () -> texts(goods, R.id.name).size() == 1);
        assertEquals(Arrays.asList("美的空调 1匹 定频挂机"), texts(goods, R.id.name));
        // The chosen brand's name shows on the screen after the filter is applied.
        assertTrue(shows(list, "美的"));
    }

    @Test
    public void categoryScreenShowsEachCategoryWithItsSubCategories() {
        Activity screen = start(new Intent(app(), FeatureClassifyActivity.class));
        settleUntil("the categories", () -> shows(screen, "仪表工具"));
        RecyclerView content = screen.findViewById(R.id.rv_content);
        assertEquals(Arrays.asList("家用电器", "维修工具"), texts(content, R.id.tv_classify));
        assertTrue(shows(screen, "空调") && shows(screen, "洗衣机"));
        // The title list rv_title must be visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rv_title).getVisibility());
    }
}
