/*
 * Robolectric tests that drive the tosO2O bridge by handing JSON strings to a WebViewActivity and
 * checking which screen is started, with which extras, and whether the page finishes. Each test
 * first sets who is signed in, or leaves the user logged out, because several actions branch on
 * login and role. That sign-in state carries over to every page opened later in the same test.
 * When an action finishes its page, the test opens a new one before going on. The last test also
 * checks the URLs that Navigation builds for server pages, and the forced https on one host.
 */
package com.zenlabex.b2c.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.RegisterAccountActivity;
import com.zenlabex.b2c.mvp.ui.activity.ArticleDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.ArticleVideoDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.AuthenticationIntroduceActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeVideoActivity;
import com.zenlabex.b2c.mvp.ui.activity.CommunityPlayActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositActionActivity;
import com.zenlabex.b2c.mvp.ui.activity.MapActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyCertificateActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderListActivity;
import com.zenlabex.b2c.mvp.ui.activity.SceneRecommendDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.ShareMaterialActivity;
import com.zenlabex.b2c.mvp.ui.activity.ShoppingCartActivity;
import com.zenlabex.b2c.mvp.ui.activity.VideoPlayerActivity;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerIdentificationActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules of the tosO2O bridge: each action a page sends, for whom, and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class BridgeRulesTest extends WebTestBase {

    /**
     * Opens a new bridge page at one fixed URL that carries uid 171 and its token, titled with the
     * page name; every test builds its pages here.
     */
    private WebViewActivity page() {
        return openPage("https://interface.example/tos-server/app_bargain_mart.html?uid=171&token=seed-token-171", "精选特价");
    }

    /**
     * Signed in as PLAIN, so the login-gated actions (article_detail, buy_all_goods) open their
     * own screens here; the next test shows them going to LoginActivity when logged out.
     */
    @Test
    public void eachActionOpensItsScreenWithItsExtras() {
        signIn(PLAIN);
        WebViewActivity page = page();

        // userId and userType arrive as JSON strings ("172", "2") but come out as int extras 172
        // and 2, so the bridge converts them.
        callBridge(page, "{\"action\":\"user_home\",\"userId\":\"172\",\"userType\":\"2\"}");
        Intent home = started(page, UserHomeActivity.class);
        assertEquals(172, home.getIntExtra("otherUserId", 0));
        assertEquals(2, home.getIntExtra("userType", 0));
        // A second call with other values (1, 1) shows the extras follow each call and are not
        // fixed by the first.
        callBridge(page, "{\"action\":\"user_home\",\"userId\":\"1\",\"userType\":\"1\"}");
        home = started(page, UserHomeActivity.class);
        assertEquals(1, home.getIntExtra("otherUserId", 0));
        assertEquals(1, home.getIntExtra("userType", 0));

        // Here goodsId is a JSON number, not a string; both goods actions open GoodsDetailActivity
        // under the extra key "GOODS_ID", while share_material uses "goodsId".
        callBridge(page, "{\"action\":\"goods_for_free\",\"goodsId\":11}");
        assertEquals(11, started(page, GoodsDetailActivity.class).getIntExtra("GOODS_ID", 0));
        callBridge(page, "{\"action\":\"goods_for_new\",\"goodsId\":12}");
        assertEquals(12, started(page, GoodsDetailActivity.class).getIntExtra("GOODS_ID", 0));
        callBridge(page, "{\"action\":\"share_material\",\"goodsId\":1}");
        assertEquals(1, started(page, ShareMaterialActivity.class).getIntExtra("goodsId", 0));

        // category picks the screen: 0 gives ArticleDetailActivity, 1 ArticleVideoDetailActivity,
        // 2 CommunityPlayActivity; articleId is passed on unchanged in each case.
        callBridge(page, "{\"action\":\"article_detail\",\"articleId\":7,\"category\":0}");
        assertEquals(7, started(page, ArticleDetailActivity.class).getIntExtra("articleId", 0));
        callBridge(page, "{\"action\":\"article_detail\",\"articleId\":8,\"category\":1}");
        assertEquals(8, started(page, ArticleVideoDetailActivity.class).getIntExtra("articleId", 0));
        callBridge(page, "{\"action\":\"article_detail\",\"articleId\":301,\"category\":2}");
        assertEquals(301, started(page, CommunityPlayActivity.class).getIntExtra("articleId", 0));

        callBridge(page, "{\"action\":\"detail_to_study\",\"subjectId\":5}");
        assertEquals(5, started(page, CollegeDetailActivity.class).getIntExtra("subjectId", 0));
        callBridge(page, "{\"action\":\"check_certificate\"}");
        started(page, MyCertificateActivity.class);
        callBridge(page, "{\"action\":\"to_college_video_page\"}");
        started(page, CollegeVideoActivity.class);
        callBridge(page, "{\"action\":\"buy_all_goods\"}");
        started(page, ShoppingCartActivity.class);
        // pay_deposit sends no fields; the default of -1 in getIntExtra proves depositType was
        // set, to 0.
        callBridge(page, "{\"action\":\"pay_deposit\"}");
        assertEquals(0, started(page, DepositActionActivity.class).getIntExtra("depositType", -1));
        callBridge(page, "{\"action\":\"playVideo\",\"video_src\":\"http://media.example/v/1.mp4\"}");
        assertEquals("http://media.example/v/1.mp4", started(page, VideoPlayerActivity.class).getStringExtra("videoUrl"));
        // The JSON field "id" becomes the "orderId" extra of MapActivity.
        callBridge(page, "{\"action\":\"to_location\",\"id\":101}");
        assertEquals(101, started(page, MapActivity.class).getIntExtra("orderId", 0));
        callBridge(page, "{\"action\":\"to_scene_detail\",\"planId\":3}");
        assertEquals(3, started(page, SceneRecommendDetailActivity.class).getIntExtra("planId", 0));
        callBridge(page, "{\"action\":\"to_server_identification_page\"}");
        started(page, ServerIdentificationActivity.class);
        callBridge(page, "{\"action\":\"to_login\"}");
        started(page, LoginActivity.class);
        // None of the actions above finish the page; only the exam actions below do.
        assertFalse(page.isFinishing());

        // the exam pages close once they have sent the user on
        callBridge(page, "{\"action\":\"exam_to_order\",\"typeName\":\"空调\",\"typeId\":4}");
        // exam_to_order copies both typeName and typeId into the order list intent, then finishes
        // the page.
        Intent orders = started(page, RepairOrderListActivity.class);
        assertEquals("空调", orders.getStringExtra("typeName"));
        assertEquals(4, orders.getIntExtra("typeId", 0));
        assertTrue(page.isFinishing());
        // A new page is needed because the first one is now finishing.
        WebViewActivity exam = page();
        callBridge(exam, "{\"action\":\"exam_to_study\",\"subjectId\":6}");
        assertEquals(6, started(exam, CollegeDetailActivity.class).getIntExtra("subjectId", 0));
        assertTrue(exam.isFinishing());
    }

    /**
     * No signIn at the start, so this part runs logged out.
     */
    @Test
    public void loginAndRoleDecideWhereSomeActionsGo() {
        // logged out: articles and the cart ask for a login first
        WebViewActivity page = page();
        callBridge(page, "{\"action\":\"article_detail\",\"articleId\":7,\"category\":0}");
        started(page, LoginActivity.class);
        callBridge(page, "{\"action\":\"buy_all_goods\"}");
        started(page, LoginActivity.class);
        callBridge(page, "{\"action\":\"auth_for_login\"}");
        started(page, LoginActivity.class);
        // By the end of the three logged-out calls, each of which opened LoginActivity, the page
        // is finishing.
        assertTrue(page.isFinishing());

        // a plain user is sent to certification; a certified partner is told so and stays
        signIn(PLAIN);
        WebViewActivity plain = page();
        // A plain user's auth_for_service opens AuthenticationIntroduceActivity and finishes the
        // page.
        callBridge(plain, "{\"action\":\"auth_for_service\"}");
        started(plain, AuthenticationIntroduceActivity.class);
        assertTrue(plain.isFinishing());
        signIn(PARTNER);
        WebViewActivity partner = page();
        callBridge(partner, "{\"action\":\"auth_for_service\"}");
        // For a certified partner nothing is started; only a toast is shown and the page stays
        // open.
        assertNull(nextStarted(partner));
        assertEquals("您已是认证合作商", ShadowToast.getTextOfLatestToast());
        assertFalse(partner.isFinishing());
    }

    @Test
    public void copyDialShareAndCloseStayOnThePage() {
        signIn(PLAIN);
        WebViewActivity page = page();

        // copyStr puts the content on the clipboard and confirms with a toast.
        callBridge(page, "{\"action\":\"copyStr\",\"content\":\"TOS-7788\"}");
        assertEquals("TOS-7788", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // to_dialing builds an ACTION_DIAL intent whose data is "tel:" followed by the phone
        // field.
        callBridge(page, "{\"action\":\"to_dialing\",\"phone\":\"13900000101\"}");
        Intent dial = nextStarted(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());
        // contact_316 carries no phone of its own and dials a fixed number; its intent is read
        // with nextStarted(null) rather than from the page.
        callBridge(page, "{\"action\":\"contact_316\"}");
        assertEquals("tel:4000000000", nextStarted(null).getDataString());

        // the page's own share: its title, text, picture and link, with the sharer
        callBridge(page, "{\"action\":\"to_share\",\"title\":\"新人专享\",\"content\":\"送你服务币\",\"image\":\"http://img.example/a.png\",\"url\":\"https://interface.example/tos-server/app_newcomer_benefits.html\"}");
        // to_share shows its share sheet as a PopupWindow, found as the latest one the app opened.
        PopupWindow sheet = shadowOf(app()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        clickIn(sheet.getContentView(), R.id.btn_share_link);
        // Copying the link appends suid=171 and a time parameter to the page's URL; only the
        // prefix is checked because the time differs on each run.
        assertTrue(clipboard(), clipboard().startsWith("https://interface.example/tos-server/app_newcomer_benefits.html?suid=171&time="));
        // a share to WeChat goes to the share SDK and closes the sheet
        callBridge(page, "{\"action\":\"to_share\",\"title\":\"新人专享\",\"content\":\"\",\"image\":\"\",\"url\":\"https://interface.example/tos-server/x.html\"}");
        sheet = shadowOf(app()).getLatestPopupWindow();
        clickIn(sheet.getContentView(), R.id.img_wx);
        assertFalse(sheet.isShowing());

        // unknown or broken calls do nothing
        callBridge(page, "{\"action\":\"no_such_action\",\"goodsId\":1}");
        callBridge(page, "not json");
        callBridge(page, "");
        callBridge(page, "{\"action\":\"goods_detail\"}");
        assertNull(nextStarted(page));
        assertFalse(page.isFinishing());

        // close_current_page, close_page and the back button each finish their own page, so each
        // needs a page of its own.
        callBridge(page, "{\"action\":\"close_current_page\"}");
        assertTrue(page.isFinishing());
        WebViewActivity other = page();
        callBridge(other, "{\"action\":\"close_page\"}");
        assertTrue(other.isFinishing());
        WebViewActivity third = page();
        click(third, R.id.btn_back);
        assertTrue(third.isFinishing());
    }

    @Test
    public void serverPagesLoadWithTheUserWhereTheyAskForIt() {
        // PARTNER is signed in, so the built URLs carry uid=172 and token seed-token-172; tmp
        // comes last and varies, so only the prefix is compared.
        signIn(PARTNER);
        Activity host = host();
        // The type argument goes into the query unchanged (2 gives type=2);
        // start(nextStarted(host)) launches the intent Navigation built.
        Navigation.goServerRankingList(host, 2);
        Activity ranking = start(nextStarted(host));
        assertTrue(loadedUrl(ranking), loadedUrl(ranking).startsWith("https://api.example/tos-server/rankingList.html?type=2&uid=172&token=seed-token-172&tmp="));
        Navigation.goViewExamplesPage(host, 1);
        Activity examples = start(nextStarted(host));
        assertTrue(loadedUrl(examples), loadedUrl(examples).startsWith("https://interface.shop-service.example/tos-server/view-examples.html?type=1&uid=172&token=seed-token-172&tmp="));

        // the terms from the register screen: no user, nothing to share
        RegisterAccountActivity register = start(new Intent(app(), RegisterAccountActivity.class));
        // The terms link on the register screen loads its URL with no uid or token added, shows
        // the terms title, and hides the iv_action button.
        click(register, R.id.tv_legal);
        WebViewActivity terms = start(started(register, WebViewActivity.class));
        assertEquals("https://interface.provider.example/tos-server/law2.html", loadedUrl(terms));
        assertTrue(shows(terms, "云雀服务条款"));
        assertEquals(View.GONE, terms.findViewById(R.id.iv_action).getVisibility());

        // the platform's own pages are always asked for over https
        WebViewActivity rules = openPage("http://interface.platform.example/tos-server/safe_law.html", "示例平台保险条款");
        // Given http for this host, the page loads the same address over https.
        assertEquals("https://interface.platform.example/tos-server/safe_law.html", loadedUrl(rules));
    }
}
