/*
 * Pins down the searches in detail by driving the UI under Robolectric and checking what it leaves
 * in the server's Store, in shared preferences and in greenDAO. Small helpers wrap the repeated
 * steps: open a screen, type a word and wait for a known first result, then read the result
 * titles. The SearchGoodsActivity tests cover its popup of history and hot words and its price,
 * sales, total and brand filters. The SearchActivity tests set user 1 first, pick a category from
 * a list dialog, and use its sort, filter, brand, category and area popups.
 */
package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.SearchGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.SplashActivity;
import com.zenlabex.b2c.mvp.ui.activity.home.SearchActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules of the searches: searched words become history and hot words, clearing the history
 * empties it; the filters change the order and the set of the results; the MVP search's greenDAO
 * history, its filter tab, sorts, brands, categories and areas.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest extends GoodsTestBase {

    /** As Navigation.goSearchGoodsPage builds it from the home search bar. */
    private SearchGoodsActivity openSearch() {
        return start(new Intent(app(), SearchGoodsActivity.class));
    }

    /**
     * The wait ends as soon as firstResult is shown. Callers must therefore pass a title the
     * previous results do not show, or the wait can end before the new results arrive.
     */
    private void search(SearchGoodsActivity search, String word, String firstResult) {
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText(word);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the results for " + word, () -> shows(search, firstResult));
    }

    /**
     * Reads the tv_title texts of the rv_search rows; every filter assertion below goes through
     * it.
     */
    private List<String> results(SearchGoodsActivity search) {
        return texts(search.findViewById(R.id.rv_search), R.id.tv_title);
    }

    @Test
    public void searchedWordsBecomeHistoryAndHotWordsAndClearingEmptiesTheHistory() {
        SearchGoodsActivity search = openSearch();
        search(search, "洗衣机", "海尔洗衣机 滚筒 8公斤");
        search(search, "万用表", "万用表 数字式");
        // The count checks read the searchKeywords rows that the server keeps per keyword after
        // one search of each word.
        assertEquals(1, Store.find("searchKeywords", "keyword", "洗衣机").getIntValue("count"));
        assertEquals(3, Store.find("searchKeywords", "keyword", "万用表").getIntValue("count"));

        click(search, R.id.et_search);
        View popup = popup();
        // History tags list the searched words in search order, 洗衣机 before 万用表. The hot row is
        // checked separately against its own list.
        assertEquals(Arrays.asList("洗衣机", "万用表"), textsIn(popup.findViewById(R.id.tfl_record), R.id.tv_classify));
        assertEquals(Arrays.asList("空调", "冰箱", "万用表"), textsIn(popup.findViewById(R.id.tfl_hot), R.id.tv_classify));

        // a history tag searches its word again
        viewShowing(popup, "洗衣机").performClick();
        idleUntil("the tag's results", () -> shows(search, "小天鹅洗衣机 波轮 7公斤"));
        // The tag's word is written back into the search box as well as being searched.
        assertEquals("洗衣机", ((TextView) search.findViewById(R.id.et_search)).getText().toString());

        click(search, R.id.et_search);
        popup().findViewById(R.id.tv_clean).performClick();
        // Clearing removes the SearchRecord key, so getString returns null. It also hides the
        // whole record section instead of leaving it empty.
        assertNull(new SPUtils("SearchRecord").getString("SearchRecord"));
        assertEquals(View.GONE, popup().findViewById(R.id.ll_record).getVisibility());
    }

    @Test
    public void filtersChangeTheOrderAndTheSetOfTheResults() {
        SearchGoodsActivity search = openSearch();
        search(search, "空调", "格力空调 1.5匹 变频挂机");

        // The first price click sorts ascending; a second click on the same tab flips to
        // descending. Each wait keys on the first title, because the reordered list arrives only
        // after the looper runs.
        click(search, R.id.rl_filter_price);
        idleUntil("cheapest first", () -> results(search).get(0).equals("空调清洗剂"));
        assertEquals(Arrays.asList("空调清洗剂", "空调遥控器", "空调滤网", "空调清洗剂 500ml", "美的空调 1匹 定频挂机",
                "变频空调挂机 1.5匹", "格力空调 1.5匹 变频挂机", "格力空调 3匹 柜机"), results(search));
        click(search, R.id.rl_filter_price);
        idleUntil("dearest first", () -> results(search).get(0).equals("格力空调 3匹 柜机"));
        assertEquals(Arrays.asList("格力空调 3匹 柜机", "格力空调 1.5匹 变频挂机", "变频空调挂机 1.5匹", "美的空调 1匹 定频挂机",
                "空调清洗剂 500ml", "空调滤网", "空调遥控器", "空调清洗剂"), results(search));

        // goods without sales figures keep their order behind the ones sold
        click(search, R.id.rl_filter_sales);
        idleUntil("best-selling first", () -> results(search).get(0).equals("空调清洗剂 500ml"));
        assertEquals(Arrays.asList("空调清洗剂 500ml", "格力空调 1.5匹 变频挂机", "美的空调 1匹 定频挂机", "格力空调 3匹 柜机",
                "变频空调挂机 1.5匹", "空调滤网", "空调遥控器", "空调清洗剂"), results(search));

        // The total tab opens a popup: tv_new picks the newest-first order and tv_confirm applies
        // it, after which the tab label shows 新品优先.
        click(search, R.id.rl_filter_total);
        popup().findViewById(R.id.tv_new).performClick();
        popup().findViewById(R.id.tv_confirm).performClick();
        idleUntil("newest first", () -> results(search).get(0).equals("格力空调 3匹 柜机"));
        assertEquals(Arrays.asList("格力空调 3匹 柜机", "变频空调挂机 1.5匹", "美的空调 1匹 定频挂机", "格力空调 1.5匹 变频挂机",
                "空调清洗剂", "空调遥控器", "空调滤网", "空调清洗剂 500ml"), results(search));
        assertTrue(shows(search, "新品优先"));

        click(search, R.id.rl_filter_brand);
        // The brand popup lists three brands. Tapping 格力 and confirming leaves two goods and
        // writes the brand into tv_filter_brand.
        RecyclerView brands = popup().findViewById(R.id.rv_brand);
        assertEquals(Arrays.asList("格力", "美的", "洁佳"), texts(brands, R.id.tv_brand));
        tapRow(brands, R.id.tv_brand, "格力");
        popup().findViewById(R.id.tv_confirm).performClick();
        idleUntil("the brand's goods only", () -> results(search).size() == 2);
        assertEquals(Arrays.asList("格力空调 1.5匹 变频挂机", "格力空调 3匹 柜机"), results(search));
        assertEquals("格力", ((TextView) search.findViewById(R.id.tv_filter_brand)).getText().toString());
    }

    // ------------------------------ the MVP search ------------------------------

    private SearchActivity openMvpSearch() {
        // Sets user 1 and its token on the TosUserInfo singleton before starting, so the activity
        // is created with user 1 in place.
        TosUserInfo.getInstance().setId(1);
        TosUserInfo.getInstance().setToken("seed-token-1");
        return start(new Intent(app(), SearchActivity.class));
    }

    /**
     * Opens the category dialog and clicks the item at the given position, passing the position as
     * the id too. Position 0 is the category that shows the filter tab; position 1 is the goods
     * source that shows the brand tab.
     */
    private void pickCategory(SearchActivity search, int position) {
        click(search, R.id.tv_search_select_type);
        ((ListView) popup().findViewById(R.id.lv_dialog)).performItemClick(null, position, position);
        pass(java.time.Duration.ZERO);
    }

    /**
     * Searches with the iv_search_img button rather than an IME action. As with search(),
     * firstResult must be new to the screen for the wait to prove anything.
     */
    private void mvpSearch(SearchActivity search, String word, String firstResult) {
        type(search, R.id.et_search_keyword, word);
        click(search, R.id.iv_search_img);
        idleUntil("the results for " + word, () -> shows(search, firstResult));
    }

    private static List<String> mvpResults(SearchActivity search) {
        return texts(search.findViewById(R.id.recycler_view), R.id.tv_name);
    }

    @Test
    public void mvpHistoryKeepsOneRowPerWordShowsItsTagsAndClearingEmptiesIt() {
        SearchActivity search = openMvpSearch();
        mvpSearch(search, "空调", "格力空调 1匹 二手挂机");
        mvpSearch(search, "空调", "格力空调 1匹 二手挂机");
        mvpSearch(search, "冰箱", "海尔冰箱 双门 九成新");
        // Searching 空调 twice still leaves one row, so the history keeps one row per word and type.
        // Both rows carry type 10, the category in use before any pick.
        assertEquals(Arrays.asList("10:空调", "10:冰箱"), SearchJobsTest.history());

        // choosing the category shows its history again
        pickCategory(search, 0);
        // The tags come from search_history_records. They are sorted before comparing, because the
        // test does not fix their layout order.
        List<String> tags = textsIn(search.findViewById(R.id.search_history_records), View.NO_ID);
        Collections.sort(tags);
        assertEquals(Arrays.asList("冰箱", "空调"), tags);

        viewShowing(search.findViewById(R.id.search_history_records), "空调").performClick();
        // Tapping a tag runs its word again, which narrows the results to the single air
        // conditioner.
        idleUntil("the tag's results", () -> mvpResults(search).equals(Arrays.asList("格力空调 1匹 二手挂机")));

        pickCategory(search, 0);
        // Deleting clears every greenDAO history row and shows the no-history text.
        click(search, R.id.tv_delete_history);
        assertEquals(Collections.emptyList(), SearchJobsTest.history());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void aRecreatedMvpSearchStillShowsTheCategorysHistory() {
        TosUserInfo.getInstance().setId(1);
        TosUserInfo.getInstance().setToken("seed-token-1");
        // A controller is kept so the same activity can be recreated. recreate() destroys it and
        // builds a new instance, so the 冰箱 tag has to survive the old instance's destruction.
        ActivityController<SearchActivity> controller =
                Robolectric.buildActivity(SearchActivity.class, new Intent(app(), SearchActivity.class)).setup();
        mvpSearch(controller.get(), "冰箱", "海尔冰箱 双门 九成新");
        SearchActivity search = controller.recreate().get();
        assertEquals(Arrays.asList("冰箱"), textsIn(search.findViewById(R.id.search_history_records), View.NO_ID));
        // Closing the controller ends the rebuilt activity's lifecycle.
        controller.close();
    }

    @Test
    public void mvpSortAndFilterTabsReorderAndNarrowTheResults() {
        SearchActivity search = openMvpSearch();
        pickCategory(search, 0);
        mvpSearch(search, "冰箱", "海尔冰箱 双门 九成新");
        // This is the unsorted, unfiltered order. Each later step compares the full list, so both
        // the order and the membership are checked.
        assertEquals(Arrays.asList("二手冰箱", "美的冰箱 单门 全新未拆", "海尔冰箱 双门 九成新"), mvpResults(search));

        click(search, R.id.tv_smart_sort);
        // Sort rows are picked by their tv_second text. 价格最低 and 热度最低 give two different orders of
        // the same three goods.
        tapRow(popup().findViewById(R.id.recycler_sort), R.id.tv_second, "价格最低");
        idleUntil("cheapest first", () -> mvpResults(search).equals(Arrays.asList("二手冰箱", "海尔冰箱 双门 九成新", "美的冰箱 单门 全新未拆")));
        click(search, R.id.tv_smart_sort);
        tapRow(popup().findViewById(R.id.recycler_sort), R.id.tv_second, "热度最低");
        idleUntil("least viewed first", () -> mvpResults(search).equals(Arrays.asList("美的冰箱 单门 全新未拆", "二手冰箱", "海尔冰箱 双门 九成新")));

        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_filtrate).getVisibility());
        click(search, R.id.tv_filtrate);
        // The filter tab narrows instead of reordering: 二手 keeps two of the three goods.
        tapRow(popup().findViewById(R.id.recycler_sort), R.id.tv_second, "二手");
        idleUntil("second-hand only", () -> mvpResults(search).equals(Arrays.asList("二手冰箱", "海尔冰箱 双门 九成新")));
    }

    @Test
    public void mvpBrandTabOfTheGoodsSourceNarrowsToTheBrand() {
        SearchActivity search = openMvpSearch();
        pickCategory(search, 1);
        mvpSearch(search, "冰箱", "海尔冰箱 三门 216升");
        // The brand tab appears for category position 1, so its visibility is checked before it is
        // used.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_brand).getVisibility());
        click(search, R.id.tv_brand);
        tapRow(popup().findViewById(R.id.recycler_sort), R.id.tv_second, "海尔");
        idleUntil("the brand's goods", () -> mvpResults(search).equals(Arrays.asList("海尔冰箱 三门 216升")));
        assertTrue(shows(search, "海尔"));
    }

    @Test
    public void mvpAllCategoriesAfterASubcategoryStaysForTheNextSort() {
        SearchActivity search = openMvpSearch();
        pickCategory(search, 0);
        // An empty word searches all goods of the category; 二手冰箱 is the first title expected.
        mvpSearch(search, "", "二手冰箱");
        click(search, R.id.tv_category);
        idleUntil("the categories", () -> textsIn(popup(), R.id.tv_second).contains("冰箱"));
        // Picking the 冰箱 subcategory narrows the results to its two goods.
        tapRow(popup().findViewById(R.id.recycler_second_select), R.id.tv_second, "冰箱");
        idleUntil("fridges only", () -> mvpResults(search).size() == 2);

        // the top entry without subcategories searches every category, and later sorts keep it
        click(search, R.id.tv_category);
        viewShowing(popup(), "全部分类").performClick();
        idleUntil("every category", () -> mvpResults(search).size() == 5);
        click(search, R.id.tv_smart_sort);
        tapRow(popup().findViewById(R.id.recycler_sort), R.id.tv_second, "价格最低");
        // Five results after the price sort show that the sort request kept the all-categories
        // choice.
        idleUntil("every category, cheapest first", () -> mvpResults(search).equals(Arrays.asList(
                "全新电风扇", "二手冰箱", "海尔冰箱 双门 九成新", "格力空调 1匹 二手挂机", "美的冰箱 单门 全新未拆")));
    }

    @Test
    public void mvpCategoryAndAreaPopupsNarrowTheResults() {
        start(new Intent(app(), SplashActivity.class));    // the launch reads the districts the area popup lists
        SearchActivity search = openMvpSearch();
        pickCategory(search, 0);
        mvpSearch(search, "", "二手冰箱");
        // on sale only: user 1's rice cooker, taken off sale, is left out
        assertEquals(Arrays.asList("二手冰箱", "美的冰箱 单门 全新未拆", "全新电风扇", "海尔冰箱 双门 九成新", "格力空调 1匹 二手挂机"),
                mvpResults(search));

        click(search, R.id.tv_category);
        idleUntil("the categories", () -> textsIn(popup(), R.id.tv_second).contains("空调"));
        // Once its request returns, the category popup lists its subcategories in this order.
        assertEquals(Arrays.asList("空调", "冰箱", "洗衣机"), textsIn(popup(), R.id.tv_second));
        tapRow(popup().findViewById(R.id.recycler_second_select), R.id.tv_second, "冰箱");
        idleUntil("fridges only", () -> mvpResults(search).size() == 2);

        click(search, R.id.tv_area);
        // The area popup has two levels: picking the city in recycler_second_select fills
        // recycler_third_select with its districts. Picking 西湖区 then narrows the results to one
        // fridge and writes the district into the tab.
        tapRow(popup().findViewById(R.id.recycler_second_select), R.id.tv_second, "杭州市");
        tapRow(popup().findViewById(R.id.recycler_third_select), R.id.tv_second, "西湖区");
        idleUntil("the district's goods", () -> mvpResults(search).equals(Arrays.asList("海尔冰箱 双门 九成新")));
        assertTrue(shows(search, "西湖区"));
    }
}
