/*
 * Checks the article lists and the server rules behind comments and collections. The first two
 * tests drive the news, notice and community screens and follow a click to the Intent it starts.
 * The third posts comment and collection requests directly with call, expecting each refused case
 * to come back with its own status. It then opens a store article through the new calls to check
 * that its collection and comment are flagged as shop and kept apart from the community article
 * with the same id. The tests run on a 1600dp-tall screen configuration.
 */
package com.zenlabex.b2c.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.ArticleDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.ArticleVideoDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.CommunityActivity;
import com.zenlabex.b2c.mvp.ui.activity.NewsDynamicActivity;
import com.zenlabex.b2c.mvp.ui.activity.PlatformNoticeActivity;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.RequestMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The article lists (news tabs, notices, community types with search) and the rules of comments and collections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ArticleRulesTest extends CommunityTestBase {

    @Test
    public void newsTabsAndNoticesListTheirOwnAndOpenTheirPages() {
        // the Intents Navigation.goNewsDynamicPage and goPlatformNoticePage build (home strips, messages)
        NewsDynamicActivity news = start(new Intent(app(), NewsDynamicActivity.class));
        // The news screen opens on the recruiting tab; the platform story must not show until
        // tv_dynamic switches tabs.
        idleUntil("the recruiting news", () -> shows(news, "招募杭州空调安装合伙人"));
        assertFalse(shows(news, "316学堂新版上线"));
        click(news, R.id.tv_dynamic);
        // Both conditions are awaited so the recruiting rows are gone before row 0 is clicked;
        // otherwise the click could land on a recruiting item.
        idleUntil("the platform news", () -> shows(news, "316学堂新版上线") && !shows(news, "招募杭州空调安装合伙人"));
        ((RecyclerView) news.findViewById(R.id.rv_news)).getChildAt(0).performClick();
        Intent article = nextStarted(news);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // Row 0 of the platform tab opens article 3; the default of -1 makes a missing extra fail
        // the check.
        assertEquals(3, article.getIntExtra("articleId", -1));

        PlatformNoticeActivity notices = start(new Intent(app(), PlatformNoticeActivity.class));
        idleUntil("the notices", () -> shows(notices, "学堂考试功能上线") && shows(notices, "春节期间服务安排"));
        ((RecyclerView) notices.findViewById(R.id.rv_notice)).getChildAt(0).performClick();
        Intent page = nextStarted(notices);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // A notice opens the generic WebViewActivity with the notice detail page and id 4 in its
        // URL, not ArticleDetailActivity.
        assertTrue(page.getStringExtra("url").endsWith("platform_notice_detail.html?id=4"));
    }

    @Test
    public void communityTypesListTheirArticlesAndSearchNarrowsThem() {
        signIn(PLAIN);
        CommunityActivity community = start(new Intent(app(), CommunityActivity.class));
        // The community screen starts on its first type, showing that type's name and its article.
        idleUntil("the first type's articles", () -> shows(community, "技术分享") && shows(community, "挂机安装的十个细节"));
        assertFalse(shows(community, "三分钟看懂滚筒排水故障"));   // another type's

        community.findViewById(R.id.btn_search).performClick();
        EditText box = community.findViewById(R.id.et_search);
        // A keyword that matches nothing empties the list, so the wait checks that the article is
        // gone.
        box.setText("没有这篇");
        // This fires the action the keyboard's search key sends, which is what runs the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("nothing found", () -> !shows(community, "挂机安装的十个细节"));
        // 支架 does not appear in the title, so the article showing again means the search also
        // looks at the description.
        box.setText("支架");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("found by its description", () -> shows(community, "挂机安装的十个细节"));

        // The list endpoint is called directly for type 3 with an empty keyword, page 1 of size
        // 10; its data is read as a JSONObject holding records.
        JSONObject records = (JSONObject) call(urls().postCommunityListUrl(), RequestMethod.POST, "type", 3, "pageSize", 10, "pageIndex", 1, "keyword", "").data;
        assertEquals(2, records.getJSONArray("records").size());
        // a live room's article carries its room, a live's article its live
        assertEquals("赵师傅讲空调", records.getJSONArray("records").getJSONObject(0).getJSONObject("liveRoom").getString("name"));
        assertEquals(3, records.getJSONArray("records").getJSONObject(1).getJSONObject("tosLive").getIntValue("liveStatus"));
    }

    @Test
    public void commentsAndCollectionsKeepToTheirArticle() {
        signIn(PLAIN);
        // Each refused comment gets its own status: content of only a space; a parentId of 1 on
        // article 2, while comment 1 sits under article 1; and an unknown article id 99.
        assertEquals("10055", call(urls().postAddCommentsUrl(), RequestMethod.POST, "articleId", 1, "content", " ").status);
        assertEquals("10056", call(urls().postAddCommentsUrl(), RequestMethod.POST, "articleId", 2, "content", "回复", "parentId", 1).status);
        assertEquals("10059", call(urls().postAddCommentsUrl(), RequestMethod.POST, "articleId", 99, "content", "好").status);
        // Collecting cannot be repeated: the second identical collect is refused. Removing works
        // once, and the second removal is refused because no collection is left.
        assertEquals("200", call(urls().postCollectionArticlesUrl(), RequestMethod.POST, "articleType", 1, "articleId", 1).status);
        assertEquals("10057", call(urls().postCollectionArticlesUrl(), RequestMethod.POST, "articleType", 1, "articleId", 1).status);
        assertEquals("200", call(urls().postDeleteCollectionArticleUrl(), RequestMethod.POST, "articleId", 1).status);
        assertEquals("10058", call(urls().postDeleteCollectionArticleUrl(), RequestMethod.POST, "articleId", 1).status);

        // a store college article opens through the *New calls: its own comments and collection
        ArticleVideoDetailActivity store = start(new Intent(app(), ArticleVideoDetailActivity.class)
                .putExtra("articleId", 3).putExtra("useNewUrl", true));
        // btn_collect turning VISIBLE marks the store article's detail as loaded.
        idleUntil("the store article", () -> store.findViewById(R.id.btn_collect).getVisibility() == View.VISIBLE);
        // The view count is read from shopArticles, not from the community article table.
        assertEquals(62, Store.find("shopArticles", "id", 3).getIntValue("viewerNum"));
        click(store, R.id.btn_collect);
        idleUntil("the collection", () -> Store.find("articleCollections", "userId", PLAIN) != null);
        // shop 1 marks the collection as a store article's, the case the useNewUrl extra selects.
        assertEquals(1, Store.find("articleCollections", "userId", PLAIN).getIntValue("shop"));
        assertEquals("200", call(urls().postAddCommentsUrlNew(), RequestMethod.POST, "articleId", 3, "content", "学到了").status);
        JSONObject comment = Store.find("articleComments", "content", "学到了");
        assertNotNull(comment);
        assertEquals(1, comment.getIntValue("shop"));
        // the community article with the same id keeps its own count
        assertEquals(0, ((JSONObject) call(urls().postQueryArticleDetailUrl(), RequestMethod.POST, "id", 3).data).getIntValue("commentCount"));
    }
}
