/*
 * Opens the home screen as a visitor, taps a category in the category pager, and follows the
 * Intent it starts into the type list. The list must show tabs for the category's sub-categories,
 * and its goods recycler must hold exactly three goods in the given order, those of the first tab.
 */
package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.GoodsListByTypeActivity;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A category of the home pager opens tabs of its sub-categories, the first one listing its goods. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobTest extends GoodsTestBase {

    @Test
    public void categoryOfTheHomePagerOpensItsTypesWithTheirGoods() {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        settleUntil("the category pager", () -> shows(main, "家用电器"));
        tapRow(main.findViewById(R.id.rv_classify), R.id.tv_classify, "家用电器");
        GoodsListByTypeActivity list = start(nextStarted(main));
        settleUntil("the first tab's goods", () -> shows(list, "格力空调 1.5匹 变频挂机"));
        RecyclerView goods = list.findViewById(R.id.recycler_view);

        assertTrue(shows(list, "空调") && shows(list, "冰箱") && shows(list, "洗衣机"));
        // The comparison is of an ordered list, so a change in order fails just as a change in the
        // set of goods would.
        assertEquals(Arrays.asList("格力空调 1.5匹 变频挂机", "美的空调 1匹 定频挂机", "格力空调 3匹 柜机"), texts(goods, R.id.name));
    }
}
