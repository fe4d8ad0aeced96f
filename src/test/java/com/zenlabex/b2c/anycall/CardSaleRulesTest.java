/*
 * Before each test, openSale signs in the seeded user with a gateway account and opens the card
 * sale page once its two brand categories have loaded. The first test buys a card with too little
 * balance and is refused, then raises the balance and buys it. It then checks the balance page and
 * the lists under each status tab of my cards. The second test opens a ticket and a card from my
 * cards and checks what each page shows. myCards, waitForCards and titles let both tests read the
 * card list row by row.
 */
package com.zenlabex.b2c.anycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Cards bought from the balance, listed by status, and what a card's page shows. */
@RunWith(RobolectricTestRunner.class)
public class CardSaleRulesTest extends AnyCallTestBase {

    /**
     * The sale page opened before each test; both tests navigate from it.
     */
    private Activity sale;

    @Before
    public void openSale() {
        signIn(KNOWN);
        Navigation.goAnyCallSalePage(host());
        sale = opened();
        waitFor("the brands", () -> rows(sale.getWindow().getDecorView(), R.id.rv_brand) == 2);
    }

    private Activity myCards() {
        // The order icon on the sale page opens my cards.
        click(sale, R.id.iv_order);
        return start(nextStarted(sale));
    }

    /**
     * Clicks the status tab (none: 0) and waits for the list to show just these cards. A tab is
     * clicked only once the last list has come: a click during a refresh is not acted on.
     */
    private void waitForCards(Activity cards, int tab, String... titles) {
        if (tab != 0) {
            click(cards, tab);
        }
        View list = cards.getWindow().getDecorView();
        List<String> expected = Arrays.asList(titles);
        // Compares the whole ordered list of titles, so an extra, missing or misordered row keeps
        // the wait going until it times out.
        waitFor("the cards " + expected, () -> expected.equals(titles(list)));
    }

    private List<String> titles(View list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(list, R.id.rv_card); i++) {
            View row = row(list, R.id.rv_card, i);
            // Rows without a title view are skipped, so only card rows are counted.
            if (row.findViewById(R.id.tv_title) != null) {
                titles.add(textIn(row, R.id.tv_title));
            }
        }
        return titles;
    }

    @Test
    public void aCardIsRefusedWithoutBalanceAndABoughtOneShowsUnderItsStatus() {
        // Opens brand 21's detail page directly instead of clicking a brand row.
        Navigation.goAnyCallSaleDetailPage(sale, "21", "星巴克");
        Activity detail = start(nextStarted(sale));
        waitFor("the cards", () -> rows(detail.getWindow().getDecorView(), R.id.rv_detail) == 1);
        click(detail, R.id.tv_buy);
        waitFor("the refusal", () -> toastIs("余额不足，请先充值"));
        // A refused purchase starts no page.
        assertNull(nextStarted(detail));
        // The order table still holds only its two seeded rows.
        assertEquals(2, Store.rows("anyCallCouponOrders").size());

        // 30.00 minus the 24 the ticket costs leaves the 6.00 checked below.
        account(KNOWN_PHONE).put("money", "30.00");
        click(detail, R.id.tv_buy);
        waitFor("the purchase", () -> toastIs("购买成功"));
        assertEquals("6.00", money(KNOWN_PHONE));
        click(sale, R.id.iv_money);
        Activity balance = start(nextStarted(sale));
        // The balance page shows the gateway's new balance once it loads.
        waitFor("the balance page", () -> "6.00".equals(text(balance, R.id.tv_cash)));

        Activity cards = myCards();
        // All three cards: the new ticket first, then the two seeded ones.
        waitForCards(cards, 0, "星巴克中杯拿铁券", "腾讯视频VIP月卡", "星巴克中杯拿铁券");
        waitForCards(cards, R.id.tv_finish, "星巴克中杯拿铁券");
        assertEquals("已发货", textIn(row(cards.getWindow().getDecorView(), R.id.rv_card, 0), R.id.tv_state));
        waitForCards(cards, R.id.tv_refund, "腾讯视频VIP月卡");
        assertEquals("已退款", textIn(row(cards.getWindow().getDecorView(), R.id.rv_card, 0), R.id.tv_state));
        // No titles are given, so the after-sales tab must show no cards.
        waitForCards(cards, R.id.tv_afters);
        // The totals tab lists all three again.
        waitForCards(cards, R.id.tv_totals, "星巴克中杯拿铁券", "腾讯视频VIP月卡", "星巴克中杯拿铁券");
    }

    @Test
    public void aTicketShowsItsCodesAndACardItsNumberAndPassword() {
        // After sign-in in openSale, the static gateway id holds the seeded account's id.
        assertEquals("1", AnyCallActivity.mAnyId);
        Activity cards = myCards();
        waitForCards(cards, 0, "腾讯视频VIP月卡", "星巴克中杯拿铁券");
        View list = cards.getWindow().getDecorView();

        // Row 1 is the ticket, so its page shows the code layout and hides the card number and
        // password.
        row(list, R.id.rv_card, 1).performClick();
        Activity ticket = start(nextStarted(cards));
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.rl_ticket).getVisibility());
        assertEquals(View.GONE, ticket.findViewById(R.id.rl_secret).getVisibility());
        assertEquals("星巴克中杯拿铁券", text(ticket, R.id.tv_ticket));
        // The QR code is set as a bitmap drawable.
        assertTrue(((ImageView) ticket.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);
        assertNotNull(((ImageView) ticket.findViewById(R.id.iv_bacode)).getDrawable());
        // The original price 31 minus the 7 discount gives the 24 paid.
        waitFor("the prices", () -> "¥31".equals(text(ticket, R.id.tv_original)));
        assertEquals("-¥7", text(ticket, R.id.tv_discount));
        assertEquals("¥24", text(ticket, R.id.tv_payments));
        assertEquals("到店出示二维码或条形码核销", text(ticket, R.id.tv_info));

        row(list, R.id.rv_card, 0).performClick();
        Activity card = start(nextStarted(cards));
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_secret).getVisibility());
        assertEquals("卡号：6200111122223333", text(card, R.id.tv_number));
        assertEquals("卡密：80008000", text(card, R.id.tv_secret));
        // Copy puts the password on the system clipboard and confirms with a toast.
        click(card, R.id.tv_copy);
        assertTrue(toastIs("卡密复制成功"));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("80008000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
