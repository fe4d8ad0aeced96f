/*
 * Opens the collections screen the way Mine does, removes collections by long press, and checks
 * the list and the Store rows of user 3. Navigation.isLoginAndGoPage starts an Intent,
 * nextStarted(null) reads it, and start launches it by hand. Goods and articles are two pages of a
 * ViewPager, switched by rl_community. removeFirstRow serves both lists: it asserts the dialog's
 * title before confirming, so a wrong dialog fails the test.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.CollectActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Collected goods and collected articles, as Mine's "我的收藏" opens them; a long press removes one. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobTest extends MineTestBase {

    @Test
    public void collectionsShowTheCollectedGoodsAndArticles() {
        signInAs(3);
        Navigation.isLoginAndGoPage(app(), CollectActivity.class);
        Activity collect = start(nextStarted(null));

        idleUntil("the collected goods", () -> shows(collect, "空调滤网") && shows(collect, "空调清洗剂"));
        // Prices show with a yuan sign and one decimal place.
        assertTrue(shows(collect, "¥9.9"));
        // newest first: a long press on the air filter (goods 21) asks, and 确定 removes it
        RecyclerView goods = collect.findViewById(R.id.rv_collect_goods);
        removeFirstRow(goods, "删除商品收藏");
        idleUntil("the goods left", () -> texts(goods, R.id.tv_title).equals(Arrays.asList("空调清洗剂")));
        // Removing the newest collection (goods 21) leaves only goods 23 for this user.
        assertEquals(23, Store.where("goodsCollections", "userId", 3).get(0).getIntValue("goodsId"));
        assertEquals(1, Store.where("goodsCollections", "userId", 3).size());

        click(collect, R.id.rl_community);
        // rl_community switches the pager to its second page, index 1, where the articles list
        // lives.
        assertEquals(1, ((ViewPager) collect.findViewById(R.id.vp_collect)).getCurrentItem());
        idleUntil("the collected articles", () -> shows(collect, "挂机安装的十个细节"));
        RecyclerView articles = collect.findViewById(R.id.rv_collect_community);
        removeFirstRow(articles, "删除文章收藏");
        idleUntil("the article left", () -> texts(articles, R.id.tv_title).equals(Arrays.asList("316学堂新版上线")));
        // After removing the first article, only article 3 remains collected.
        assertEquals(3, Store.where("articleCollections", "userId", 3).get(0).getIntValue("articleId"));
        assertEquals(1, Store.where("articleCollections", "userId", 3).size());
    }

    @Test
    public void afterARemovalTheNextPageMissesNoCollectedArticle() {
        signInAs(3);
        // eleven collected articles: a full first page and one more
        List<String> left = new ArrayList<>(Arrays.asList("316学堂新版上线"));
        for (int i = 1; i <= 9; i++) {
            // Each copy clones article 3 and drops its id so the Store assigns a fresh one. The
            // collection then reads that id back from the same object after the insert.
            JSONObject article = (JSONObject) Store.find("tosArticles", "id", 3).clone();
            article.remove("id");
            article.put("title", "收藏文章" + i);
            Store.insert("tosArticles", article);
            JSONObject collection = new JSONObject();
            collection.put("userId", 3);
            collection.put("articleId", article.get("id"));
            Store.insert("articleCollections", collection);
            left.add("收藏文章" + i);
        }
        Navigation.isLoginAndGoPage(app(), CollectActivity.class);
        Activity collect = start(nextStarted(null));
        click(collect, R.id.rl_community);
        idleUntil("the collected articles", () -> shows(collect, "挂机安装的十个细节"));
        // only the first rows laid out, so the second page is not asked for yet
        RecyclerView articles = collect.findViewById(R.id.rv_collect_community);
        // The list gets only 400 pixels of height, so just the first rows are laid out and the end
        // is never reached. The second page is therefore requested only after the removal, and it
        // must start where the shortened first page ends.
        articles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        articles.layout(0, 0, 1080, 400);
        articles.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // All ten remaining titles must appear in order, with none skipped or repeated across the
        // page boundary.
        idleUntil("the ten articles left", () -> texts(articles, R.id.tv_title).equals(left));
    }

    /** Long-presses the list's first row and confirms the dialog that opens with this title. */
    private void removeFirstRow(RecyclerView list, String title) {
        texts(list, R.id.tv_title);
        list.getChildAt(0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog must be showing and carry the expected title; a missing or other dialog fails
        // with the title in the message.
        assertTrue("no dialog " + title, ask != null && ask.isShowing() && shows(ask.getWindow().getDecorView(), title));
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }
}
