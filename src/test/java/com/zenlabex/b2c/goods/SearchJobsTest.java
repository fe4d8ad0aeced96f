/*
 * Runs two search screens end to end under Robolectric. The home search bar starts
 * SearchGoodsActivity, whose popup shows hot words; an IME search action there fetches results,
 * raises the keyword's stored count and saves the word in shared preferences. SearchActivity
 * searches within a chosen category, and history() reads back the greenDAO rows that screen writes
 * so they can be compared.
 */
package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.utils.SPUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.GreenDaoHelper;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.home.SearchHistory;
import com.zenlabex.b2c.mvp.model.entity.home.SearchHistoryDao;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.SearchGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.home.SearchActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The goods search from the home search bar, and the MVP search with its greenDAO history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends GoodsTestBase {

    @Test
    public void homeSearchBarFindsGoodsByKeywordAndKeepsTheWord() {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        click(main, R.id.tv_search);
        SearchGoodsActivity search = start(nextStarted(main));
        click(search, R.id.et_search);
        // Focusing the search box opens the popup. Waiting for a hot word makes sure that request
        // has come back before the word is typed.
        idleUntil("the hot words", () -> shows(popup(), "万用表"));
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("空调");
        // Firing IME_ACTION_SEARCH on the field runs the search the way the keyboard's search key
        // would, with no button involved.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView results = search.findViewById(R.id.rv_search);
        idleUntil("the results", () -> shows(search, "格力空调 1.5匹 变频挂机"));
        assertEquals(Arrays.asList("变频空调挂机 1.5匹", "空调滤网", "空调遥控器", "空调清洗剂",
                "格力空调 1.5匹 变频挂机", "美的空调 1匹 定频挂机", "格力空调 3匹 柜机", "空调清洗剂 500ml"),
                texts(results, R.id.tv_title));
        assertEquals(10, Store.find("searchKeywords", "keyword", "空调").getIntValue("count"));
        // The last searched word is kept under the SearchRecord key in the SearchRecord
        // preferences file.
        assertEquals("空调", new SPUtils("SearchRecord").getString("SearchRecord"));
    }

    @Test
    public void mvpSearchFindsTheChosenCategorysGoodsAndKeepsEachWordInGreenDao() {
        // User 1 and its token are put on the shared TosUserInfo singleton before the activity is
        // created.
        TosUserInfo.getInstance().setId(1);
        TosUserInfo.getInstance().setToken("seed-token-1");
        SearchActivity search = start(new Intent(app(), SearchActivity.class));
        RecyclerView results = search.findViewById(R.id.recycler_view);
        type(search, R.id.et_search_keyword, "冰箱");
        click(search, R.id.iv_search_img);
        idleUntil("the second-hand results", () -> shows(search, "海尔冰箱 双门 九成新"));
        assertEquals(Arrays.asList("二手冰箱", "美的冰箱 单门 全新未拆", "海尔冰箱 双门 九成新"), texts(results, R.id.tv_name));

        click(search, R.id.tv_search_select_type);
        ListView categories = popup().findViewById(R.id.lv_dialog);
        // Picks list position 1, with id 1 and no view. The type label then reads 货源, and the next
        // search goes to that category.
        categories.performItemClick(null, 1, 1);
        assertTrue(shows(search, "货源"));
        click(search, R.id.iv_search_img);
        idleUntil("the goods-source results", () -> shows(search, "美的冰箱 对开门 450升"));
        assertEquals(Arrays.asList("美的冰箱 对开门 450升", "海尔冰箱 三门 216升", "冰箱除味剂 套装"), texts(results, R.id.tv_name));

        // One word gives two rows here. The first search, made before any category pick, is stored
        // with type 10; the one made after picking position 1 is stored with type 2. So history is
        // kept per word and type.
        assertEquals(Arrays.asList("10:冰箱", "2:冰箱"), history());
    }

    /**
     * Lists every search history row as type:word, for example "10:冰箱". Rows are ordered by
     * ascending Id so the comparison does not depend on the query's default order.
     */
    static List<String> history() {
        List<String> rows = new ArrayList<>();
        for (SearchHistory h : GreenDaoHelper.getDaoSession().getSearchHistoryDao().queryBuilder()
                .orderAsc(SearchHistoryDao.Properties.Id).list()) {
            rows.add(h.getHistoryType() + ":" + h.getKeyWord());
        }
        return rows;
    }
}
