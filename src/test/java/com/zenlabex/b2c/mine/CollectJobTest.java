package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.CollectActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 18: collected goods and collected articles, as Mine's "我的收藏" opens them; a long press removes one. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobTest extends MineTestBase {

    @Test
    public void collectionsShowTheCollectedGoodsAndArticles() {
        signInAs(3);
        Navigation.isLoginAndGoPage(app(), CollectActivity.class);
        Activity collect = start(nextStarted(null));

        idleUntil("the collected goods", () -> shows(collect, "空调滤网") && shows(collect, "空调清洗剂"));
        assertTrue(shows(collect, "¥9.9"));
        // newest first: a long press on the air filter (goods 21) asks, and 确定 removes it
        RecyclerView goods = collect.findViewById(R.id.rv_collect_goods);
        removeFirstRow(goods, "删除商品收藏");
        idleUntil("the goods left", () -> texts(goods, R.id.tv_title).equals(Arrays.asList("空调清洗剂")));
        assertEquals(23, Store.where("goodsCollections", "userId", 3).get(0).getIntValue("goodsId"));
        assertEquals(1, Store.where("goodsCollections", "userId", 3).size());

        click(collect, R.id.rl_community);
        assertEquals(1, ((ViewPager) collect.findViewById(R.id.vp_collect)).getCurrentItem());
        idleUntil("the collected articles", () -> shows(collect, "挂机安装的十个细节"));
        RecyclerView articles = collect.findViewById(R.id.rv_collect_community);
        removeFirstRow(articles, "删除文章收藏");
        idleUntil("the article left", () -> texts(articles, R.id.tv_title).equals(Arrays.asList("316学堂新版上线")));
        assertEquals(3, Store.where("articleCollections", "userId", 3).get(0).getIntValue("articleId"));
        assertEquals(1, Store.where("articleCollections", "userId", 3).size());
    }

    /** Long-presses the list's first row and confirms the dialog that opens with this title. */
    private void removeFirstRow(RecyclerView list, String title) {
        texts(list, R.id.tv_title);
        list.getChildAt(0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("no dialog " + title, ask != null && ask.isShowing() && shows(ask.getWindow().getDecorView(), title));
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }
}
