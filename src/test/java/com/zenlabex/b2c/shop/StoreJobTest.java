/*
 * Drives the partner store screens under Robolectric against the stub server. Each test signs in
 * the seeded partner, then opens the dashboard from a bare Intent. The dashboard test waits on the
 * figures it shows. The other two click an entry, check which screen the started Intent names,
 * then start that screen and wait for its rows.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.MyGoodsListActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyStoreActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyStoreCollegeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The partner store dashboard, its goods and its college, from Mine's "我的店铺". */
@RunWith(RobolectricTestRunner.class)
public class StoreJobTest extends ShopTestBase {

    /**
     * The Intent carries no extras, so which shop is shown comes from the user that signIn set;
     * call signIn before this.
     */
    private MyStoreActivity openStore() {
        // the Intent Navigation.goMyStorePage builds (Mine's tv_store)
        return start(new Intent(app(), MyStoreActivity.class));
    }

    @Test
    public void dashboardShowsTheShopsFiguresFromTheServer() {
        signIn(PARTNER);
        MyStoreActivity store = openStore();

        // Waits on one figure first, so the plain asserts after it read the same, already loaded,
        // reply.
        idleUntil("the shop figures", () -> shows(store, "4398.00"));
        assertTrue(shows(store, "王店主"));
        assertTrue(shows(store, "杭州市 西湖区 | 家电维修"));
        assertTrue(shows(store, "2"));       // orders
        // the profit comes in its own reply
        idleUntil("the profit of all time", () -> shows(store, "240.00"));
        idleUntil("the goods count", () -> shows(store, "1"));
    }

    @Test
    public void myGoodsOpensTheShopsGoodsList() {
        signIn(PARTNER);
        MyStoreActivity store = openStore();
        click(store, R.id.rl_goods_list);

        Intent next = nextStarted(store);
        // Checks the class of the started screen before starting it, so a wrong target fails here
        // and not in a later wait.
        assertEquals(MyGoodsListActivity.class.getName(), next.getComponent().getClassName());
        MyGoodsListActivity goods = start(next);
        idleUntil("the shop's goods", () -> shows(goods, "变频空调挂机 1.5匹"));
        assertTrue(shows(goods, "¥2199.00"));
    }

    @Test
    public void collegeTabListsItsArticles() {
        signIn(PARTNER);
        MyStoreActivity store = openStore();
        click(store, R.id.tv_xsxt);

        Intent next = nextStarted(store);
        assertEquals(MyStoreCollegeListActivity.class.getName(), next.getComponent().getClassName());
        MyStoreCollegeListActivity college = start(next);
        idleUntil("the articles", () -> shows(college, "短视频带货入门"));
        assertTrue(shows(college, "如何写好商品标题"));
        assertTrue(shows(college, "88人已学习"));
    }
}
