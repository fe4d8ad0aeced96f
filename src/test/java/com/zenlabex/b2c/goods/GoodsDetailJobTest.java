/*
 * Walks the goods detail screen through its cases: a visitor opening it from the home feed,
 * collecting, adding to the cart, picking specs, claiming free goods as users at different stages,
 * and a partner's comment, shelving and sharing. Most tests open the detail through
 * Navigation.goGoodsDetailPage from the host activity and wait for the goods name to show.
 * Outcomes are read from toasts, from the next started Intent and from the rows Store holds for
 * each user. The spec helpers open the cart popup, lay it out at a fixed width so that its rows
 * exist, and tap tags by group and index; the claim helper follows a refusal dialog's left button
 * to the screen it starts.
 */
package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.ConfirmOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerIdentificationActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositActionActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The goods detail, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobTest extends GoodsTestBase {

    /**
     * Navigation starts the detail from host(), and the Intent it launched is then started as a
     * real activity; the method returns only once the goods name shows.
     */
    private GoodsDetailActivity open(int goodsId, String name) {
        Navigation.goGoodsDetailPage(host(), goodsId);
        GoodsDetailActivity detail = start(nextStarted(host()));
        idleUntil("the goods to show", () -> shows(detail, name));
        return detail;
    }

    /**
     * Sums goodsNum over every cart row of the user for this goods, so rows for different specs of
     * one goods all count: rows of 1 and 2 give 3, and no rows gives 0.
     */
    private int cartPieces(int userId, int goodsId) {
        int n = 0;
        for (JSONObject row : rowsOf("carts", userId)) {
            if (row.getIntValue("goodsId") == goodsId) {
                n += row.getIntValue("goodsNum");
            }
        }
        return n;
    }

    @Test
    public void aVisitorOpensAGoodsFromTheFeed() {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        RecyclerView feed = main.findViewById(R.id.rv_goods);
        settleUntil("the goods feed", () -> feed.getAdapter().getItemCount() > 10);
        // Drains every Intent started so far, so the next one read is the detail the tap starts.
        while (nextStarted(main) != null) {
            // what the start opened (the permission prompt)
        }
        tapRow(feed, R.id.tv_title, "家用净水器");
        GoodsDetailActivity detail = start(nextStarted(main));
        idleUntil("the goods to show", () -> shows(detail, "家用净水器"));
        // the H5 detail (price and specs) of this goods, asked for with the visitor's token
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wb_goods_detail)).getLastLoadedUrl().startsWith(
                "https://interface.app.example/tos-server/goods_detail.html?goodsId=11&uid=0&userType=0&isShelves=0&token=tos_base_token"));
        // The network failure message must not show.
        assertFalse(shows(detail, "网络请求失败，请稍后重试"));
        click(detail, R.id.rl_collect);
        // For a visitor, collecting opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void collectAndAddToTheCart() {
        signIn(1);
        GoodsDetailActivity detail = open(12, "净水器滤芯");
        // the seeded cart of user 1: 2 air filters and 1 remote control
        idleUntil("the cart count", () -> "3".contentEquals(((TextView) detail.findViewById(R.id.tv_distribution_number)).getText()));

        click(detail, R.id.rl_collect);
        idleUntil("the collect reply", () -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting stores exactly one collection row for user 1.
        assertEquals(1, rowsOf("goodsCollections", 1).size());

        click(detail, R.id.tv_distribution_join);
        // Confirming the popup adds goods 12 without any spec being picked, and one piece ends up
        // in the cart.
        clickIn(latestPopup().getContentView(), R.id.tv_confirm);
        idleUntil("the goods in the cart", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cartPieces(1, 12));
        // The cart badge moves from the seeded 3 to 4.
        idleUntil("the new cart count", () -> "4".contentEquals(((TextView) detail.findViewById(R.id.tv_distribution_number)).getText()));
    }

    @Test
    public void collectThenUncollectFlipsTheStoredStateAndVisitorsAreSentToLogin() {
        signIn(1);
        GoodsDetailActivity detail = open(11, "家用净水器");
        click(detail, R.id.rl_collect);
        idleUntil("collected", () -> rowsOf("goodsCollections", 1).size() == 1);
        click(detail, R.id.rl_collect);
        idleUntil("uncollected", () -> rowsOf("goodsCollections", 1).isEmpty());
        idleUntil("the toast", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        // After this call the same screen behaves as it does for a visitor: collecting opens
        // login, and no collection row is stored for goods 11.
        com.zenlabex.b2c.mvp.model.entity.TosUserInfo.getInstance().setIdAndToken();
        click(detail, R.id.rl_collect);
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertTrue(Store.where("goodsCollections", "goodsId", 11).isEmpty());
    }

    @Test
    public void aSpecInTheCartRaisesTheCountAndASoldOutSpecIsRefused() {
        signIn(1);
        GoodsDetailActivity detail = open(11, "家用净水器");
        View popup = specPopup(detail);
        android.support.v7.widget.RecyclerView specs = popup.findViewById(R.id.rv_attribute);
        pick(specs, 0, 0); // 白色
        pick(specs, 1, 1); // 旗舰版
        assertEquals("白色 旗舰版", ((TextView) popup.findViewById(R.id.tv_select)).getText().toString());
        clickIn(popup, R.id.tv_confirm);
        idleUntil("the spec in the cart", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The picked pair is stored as sku 102 with one piece, and the badge goes from 3 to 4.
        JSONObject row = Store.find("carts", "skuId", 102);
        assertNotNull(row);
        assertEquals(1, row.getIntValue("goodsNum"));
        idleUntil("the new cart count", () -> "4".contentEquals(((TextView) detail.findViewById(R.id.tv_distribution_number)).getText()));

        View again = specPopup(detail);
        android.support.v7.widget.RecyclerView specs2 = again.findViewById(R.id.rv_attribute);
        pick(specs2, 0, 1); // 黑色
        pick(specs2, 1, 1); // 旗舰版: none left
        clickIn(again, R.id.tv_confirm);
        // The refusal toast is checked at once without waiting, and no cart row is made for sku
        // 104.
        assertEquals("该商品已售罄", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Store.find("carts", "skuId", 104));
    }

    @Test
    public void aSpecWithoutAPriceCannotBeConfirmedWithTheSpecPickedBefore() {
        // The price row with id 102 is removed before sign-in, so the detail loads without it.
        Store.delete("goodsSpecPrices", Store.find("goodsSpecPrices", "id", 102)); // no 白色 旗舰版
        signIn(1);
        GoodsDetailActivity detail = open(11, "家用净水器");
        View popup = specPopup(detail);
        android.support.v7.widget.RecyclerView specs = popup.findViewById(R.id.rv_attribute);
        pick(specs, 0, 0); // 白色
        pick(specs, 1, 0); // 标准版
        assertEquals("白色 标准版", ((TextView) popup.findViewById(R.id.tv_select)).getText().toString());
        pick(specs, 1, 1); // 旗舰版
        // Moving to the pair that has no price clears the selection back to the prompt text and
        // disables confirm, rather than keeping the pair picked before.
        assertEquals("请选择", ((TextView) popup.findViewById(R.id.tv_select)).getText().toString());
        assertFalse(popup.findViewById(R.id.tv_confirm).isEnabled());
    }

    /** The spec popup that the cart button opens, laid out once its spec rows are in. */
    private View specPopup(GoodsDetailActivity detail) {
        click(detail, R.id.tv_distribution_join);
        View popup = latestPopup().getContentView();
        android.support.v7.widget.RecyclerView specs = popup.findViewById(R.id.rv_attribute);
        // Waits for at least two spec groups in the adapter, since pick reads positions 0 and 1.
        idleUntil("the specs", () -> specs.getAdapter().getItemCount() >= 2);
        // Measuring and laying out the content by hand makes the RecyclerView lay out its rows;
        // without this, findViewByPosition in pick finds nothing.
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 1080, popup.getMeasuredHeight());
        return popup;
    }

    private void pick(android.support.v7.widget.RecyclerView specs, int group, int tag) {
        // group is an adapter position and tag is a child index within that row's TagFlowLayout.
        View row = specs.getLayoutManager().findViewByPosition(group);
        com.zhy.view.flowlayout.TagFlowLayout tags = row.findViewById(R.id.tfl_classify);
        tags.getChildAt(tag).performClick();
    }

    @Test
    public void theFreeClaimSendsToCertificationOrDepositAndLetsACertifiedPartnerOrder() {
        signIn(1);
        GoodsDetailActivity detail = open(13, "滤芯体验装");
        // User 1 is sent to certification.
        assertEquals(ServerIdentificationActivity.class.getName(), claim(detail, "去认证").getComponent().getClassName());

        signIn(61);
        GoodsDetailActivity again = open(13, "滤芯体验装");
        // User 61 is sent to pay the deposit.
        Intent deposit = claim(again, "去缴纳");
        assertEquals(DepositActionActivity.class.getName(), deposit.getComponent().getClassName());

        // User 62, a certified partner, may go on to order.
        signIn(62);
        GoodsDetailActivity partner = open(13, "滤芯体验装");
        click(partner, R.id.tv_activity_buy);
        clickIn(latestPopup().getContentView(), R.id.tv_confirm);
        // Each poll takes the next started Intent, and the wait ends only when one is the order
        // page.
        idleUntil("the order page", () -> {
            Intent next = nextStarted(partner);
            return next != null && ConfirmOrderActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Claims the free goods; the dialog shows the server's message, its left button leads on. */
    private Intent claim(Activity detail, String button) {
        click(detail, R.id.tv_activity_buy);
        clickIn(latestPopup().getContentView(), R.id.tv_confirm);
        idleUntil("the refusal dialog", () -> {
            View dialog = latestPopup().getContentView();
            TextView left = dialog.findViewById(R.id.btn_left);
            // The wait ends only when the left button reads the expected label, which shows the
            // server's refusal has been turned into this dialog.
            return left != null && button.contentEquals(left.getText());
        });
        clickIn(latestPopup().getContentView(), R.id.btn_left);
        // The left button must start a screen; null here fails the assertion below.
        Intent next = nextStarted(detail);
        assertNotNull(next);
        return next;
    }

    @Test
    public void aPartnerLeavesACommentShelvesAndUnshelvesAndSharesAQrCode() {
        signIn(62);
        GoodsDetailActivity detail = open(11, "家用净水器");
        click(detail, R.id.rl_message);
        type(detail, R.id.et_message_input, "什么时候发货？");
        click(detail, R.id.tv_submit);
        // The comment is stored under user 62 with the typed text.
        idleUntil("the comment stored", () -> rowsOf("goodsComments", 62).size() == 1);
        assertEquals("什么时候发货？", rowsOf("goodsComments", 62).get(0).getString("content"));

        click(detail, R.id.tv_distribution_add);
        idleUntil("shelved", () -> shows(detail, "已上架"));
        assertEquals(1, rowsOf("distributeGoods", 62).size());
        // The same button toggles: the second click removes the partner's distributeGoods row.
        click(detail, R.id.tv_distribution_add);
        idleUntil("unshelved", () -> shows(detail, "上架"));
        assertTrue(rowsOf("distributeGoods", 62).isEmpty());

        click(detail, R.id.iv_share);
        // Choosing the QR share opens another popup, and its image view must hold a drawable.
        clickIn(latestPopup().getContentView(), R.id.btn_share_erweima);
        ImageView qr = latestPopup().getContentView().findViewById(R.id.iv_qr);
        assertNotNull(qr.getDrawable());
    }
}
