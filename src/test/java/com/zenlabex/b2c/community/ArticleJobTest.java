/*
 * Drives the article detail screen under Robolectric. The first test signs in the plain user and
 * starts ArticleDetailActivity for article 1. It waits for the WebView to load a page URL carrying
 * the article id, user id and token, then collects the article and posts a comment, a reply and
 * another comment. Each submit is confirmed by waiting on the WebView's reload count, so the steps
 * run strictly in order and each expected count of 1, 2 and 3 depends on the submits before it.
 * The second test hands an outside link to the WebViewClient and expects it to leave as a VIEW
 * Intent while the page stays where it was.
 */
package com.zenlabex.b2c.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.mvp.ui.activity.ArticleDetailActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** An article: its page, collect, a comment and a reply to a comment of the page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest extends CommunityTestBase {

    @Test
    public void anArticleIsCollectedAndCommented() {
        // The page URL asserted below carries uid 142 and that user's token, so the signed-in user
        // must be PLAIN.
        signIn(PLAIN);
        // the Intent Navigation.goArticleDetail builds (the college's daily hot list, news, community lists)
        ArticleDetailActivity article = start(new Intent(app(), ArticleDetailActivity.class).putExtra("articleId", 1));
        // The shadow reports what the WebView loaded and how often it reloaded; both are polled,
        // since loading happens after the activity starts.
        ShadowWebView page = shadowOf((WebView) article.findViewById(R.id.webView));
        idleUntil("the article page", () -> page.getLastLoadedUrl() != null);
        assertTrue(page.getLastLoadedUrl().startsWith("https://interface.example/tos-server/article_detail.html?id=1&uid=142&token=seed-token-142"));

        click(article, R.id.btn_collect);
        // The Store row exists only once the collect request has finished, so the test waits for
        // it before reading articleId.
        idleUntil("the collection", () -> Store.find("articleCollections", "userId", PLAIN) != null);
        assertEquals(1, Store.find("articleCollections", "userId", PLAIN).getIntValue("articleId"));

        article.findViewById(R.id.et_message_input).requestFocus();
        type(article, R.id.et_message_input, "支架一定要打膨胀螺丝");
        click(article, R.id.tv_submit);
        // A successful submit reloads the page, so a count of exactly 1 confirms this first
        // comment went through once.
        idleUntil("the page reloaded", () -> page.getReloadInvocations() == 1);

        // the page's reply button on the seeded comment, then the answer
        ((JavaScriptObject) page.getJavascriptInterface("tosO2O")).callAndroidApp("{\"action\":\"comment_reply\",\"commentId\":1}");
        // Waiting until the submit button is VISIBLE keeps the typing from running before the
        // page's message is handled.
        idleUntil("the reply box", () -> article.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE);
        type(article, R.id.et_message_input, "同意");
        click(article, R.id.tv_submit);
        idleUntil("the page reloaded again", () -> page.getReloadInvocations() == 2);

        // The plain comment comes first and the reply second; a parentId of 0 marks a comment on
        // the article itself and 1 the seeded comment being answered.
        List<JSONObject> comments = Store.where("articleComments", "userId", PLAIN);
        assertEquals(2, comments.size());
        assertEquals(0, comments.get(0).getIntValue("parentId"));
        assertEquals("同意", comments.get(1).getString("content"));
        assertEquals(1, comments.get(1).getIntValue("parentId"));
        assertNotNull(Store.find("articleComments", "content", "支架一定要打膨胀螺丝"));

        // a comment written after the reply answers the article again
        article.findViewById(R.id.et_message_input).requestFocus();
        type(article, R.id.et_message_input, "说明书写得很清楚");
        click(article, R.id.tv_submit);
        idleUntil("the third reload", () -> page.getReloadInvocations() == 3);
        assertEquals(0, Store.find("articleComments", "content", "说明书写得很清楚").getIntValue("parentId"));
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        // No user is signed in for this case.
        ArticleDetailActivity article = start(new Intent(app(), ArticleDetailActivity.class).putExtra("articleId", 1));
        WebView view = article.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(view);
        idleUntil("the article page", () -> page.getLastLoadedUrl() != null);
        String article1 = page.getLastLoadedUrl();

        // The WebViewClient is called directly, as the WebView would call it for a tapped link,
        // with a host other than the article page's.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "https://news.other.example/a.html");
        Intent browser = nextStarted(article);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.other.example/a.html", browser.getDataString());
        // The last loaded URL is unchanged, so the outside link was not loaded in the WebView.
        assertEquals(article1, page.getLastLoadedUrl());
    }
}
