/*
 * Checks collection removal from MyCollectActivity and how it shows elsewhere, then a paging edge
 * case. The first test deletes user 3's two collected goods one by one. After each delete it
 * checks the reloaded list and the Store, and after the first it also checks CollectActivity. The
 * second test seeds eight more collections so the first page comes back exactly full. It then
 * checks that an empty second page only drops the loading row and does not show the empty view.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.CollectActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyCollectActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collection rules: a removed collection leaves the list and the server; no collections shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class CollectRulesTest extends MineTestBase {

    @Test
    public void removedGoodsLeaveTheListsUntilTheyAreEmpty() {
        signInAs(3);
        // the Intent Navigation.goCollectGoodsListPage builds
        Intent intent = new Intent(app(), MyCollectActivity.class);
        intent.putExtra("USER_NAME", "王店主");
        intent.putExtra("HEAD_IMG", "");
        intent.putExtra("ENTRANCE", 1);
        intent.putExtra("RequestCode", 1010);
        MyCollectActivity mine = start(intent);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // Counts attached children, so the two rows must be laid out before the wait ends.
        idleUntil("the two collected goods", () -> list.getChildCount() == 2);

        // newest first: the air filter (goods 21) is the first row
        list.getChildAt(0).findViewById(R.id.tv_goods_delete).performClick();
        idleUntil("the list to reload with one row", () -> list.getChildCount() == 1);
        assertEquals(1, Store.where("goodsCollections", "userId", 3).size());
        assertEquals(23, Store.where("goodsCollections", "userId", 3).get(0).getIntValue("goodsId"));

        // CollectActivity, opened afresh, must no longer show the removed goods.
        Navigation.isLoginAndGoPage(app(), CollectActivity.class);
        Activity collect = start(nextStarted(null));
        idleUntil("the goods left", () -> shows(collect, "空调清洗剂"));
        assertFalse(shows(collect, "空调滤网"));

        // The first screen is still live, so deleting its last row must switch it to the empty
        // view.
        list.getChildAt(0).findViewById(R.id.tv_goods_delete).performClick();
        idleUntil("the empty view", () -> mine.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE
                && list.getChildCount() == 0);
        assertEquals(0, Store.where("goodsCollections", "userId", 3).size());
    }

    @Test
    public void anEmptyNextPageKeepsAFullFirstPageShown() {
        // Eight more collections on top of user 3's two give ten, a full first page.
        for (int i = 0; i < 8; i++) {
            JSONObject collect = new JSONObject();
            collect.put("userId", 3);
            collect.put("goodsId", 23);
            collect.put("createTime", "2019-07-02 10:00:00");
            Store.insert("goodsCollections", collect);
        }
        signInAs(3);
        Intent intent = new Intent(app(), MyCollectActivity.class);
        intent.putExtra("ENTRANCE", 1);
        MyCollectActivity mine = start(intent);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // Eleven items means ten goods plus the loading row that a full page appends.
        idleUntil("ten goods and the loading row", () -> list.getAdapter().getItemCount() == 11);
        // Scrolling to the loading row triggers the request for page two.
        list.scrollToPosition(10);
        // The empty page removes only the loading row, leaving 10. The empty view stays GONE
        // because the first page has data.
        idleUntil("the empty second page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, mine.findViewById(R.id.ll_empty).getVisibility());
    }
}
