/*
 * Follows a card purchase from start to end with the seeded user, whose Store balance is first
 * raised to 20.00. The test picks the first brand inside the first category row, checks the
 * brand's two cards, and buys one. It then checks the success toast, the lower balance and the
 * automatic move to my cards, where the new card heads the list. Finally it opens the card's page
 * and compares its number with the order in Store.
 */
package com.zenlabex.b2c.anycall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallCardActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallSaleDetailActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Brands by category, a brand's cards, a card bought from the balance, then my cards and its detail. */
@RunWith(RobolectricTestRunner.class)
public class CardSaleJobTest extends AnyCallTestBase {

    @Test
    public void aCardBoughtFromTheBalanceShowsInMyCards() {
        signIn(KNOWN);
        // Editing the Store row changes the balance the gateway reports, so the 15 purchase below
        // fits.
        account(KNOWN_PHONE).put("money", "20.00");
        Navigation.goAnyCallSalePage(host());
        Activity sale = opened();
        View screen = sale.getWindow().getDecorView();
        waitFor("the brands", () -> rows(screen, R.id.rv_brand) == 2);
        View videos = row(screen, R.id.rv_brand, 0);
        assertEquals("视频会员", textIn(videos, R.id.tv_brand));
        // Brands sit in a list nested inside each category row, under the same id as the outer
        // list.
        row(videos, R.id.rv_brand, 0).performClick();

        Intent next = nextStarted(sale);
        assertEquals(AnyCallSaleDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = start(next);
        View cards = detail.getWindow().getDecorView();
        waitFor("the brand's cards", () -> rows(cards, R.id.rv_detail) == 2);
        assertEquals("爱奇艺黄金会员月卡", textIn(row(cards, R.id.rv_detail, 0), R.id.tv_title));
        click(detail, R.id.tv_buy);

        // After buying, the detail page starts my cards by itself; waitForStart returns that
        // intent.
        Intent mine = waitForStart("my cards", detail);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // 20.00 minus the card's price of 15 leaves 5.00.
        assertEquals("5.00", money(KNOWN_PHONE));
        assertEquals(AnyCallCardActivity.class.getName(), mine.getComponent().getClassName());
        Activity list = start(mine);
        View rows = list.getWindow().getDecorView();
        // Waits until the list has more than one row and the bought card is in the first row.
        waitFor("the bought card", () -> rows(rows, R.id.rv_card) > 1 && "爱奇艺黄金会员月卡".equals(textIn(row(rows, R.id.rv_card, 0), R.id.tv_title)));
        View card = row(rows, R.id.rv_card, 0);
        assertEquals("已发货", textIn(card, R.id.tv_state));
        assertEquals("¥15", textIn(card, R.id.tv_price));

        card.performClick();
        Activity shown = start(nextStarted(list));
        // The card number is read from the order Store created for the goods number, since the
        // expected text depends on it.
        String cardNo = Store.find("anyCallCouponOrders", "goods_no", "G1101").getString("card_no");
        assertEquals("卡号：" + cardNo, text(shown, R.id.tv_number));
        // The prices load after the page opens, hence the wait.
        waitFor("the card's prices", () -> "-¥4.8".equals(text(shown, R.id.tv_discount)));
    }
}
