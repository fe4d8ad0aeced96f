/*
 * Partner 42 quotes on order 1002 twice through the quote page. The first quote of 150 is
 * accepted, shows on the bid-record page and is stored as one orderBids row with paymentAmount
 * 150. The second quote of 140 is refused, and the row count stays at one. The my-bids page must
 * then list the bid under the in-progress tab.
 */
package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.OrderQuoteActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderRecordActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A partner quotes on a bidding order, sees the bid records and the bid under "my bids"; a second quote is refused. */
@RunWith(RobolectricTestRunner.class)
public class BidJobTest extends RepairTestBase {

    /**
     * Each call opens a fresh quote page and fills the price and the remark before tapping submit,
     * so both quotes take the same path.
     */
    private OrderQuoteActivity quote(String price) {
        Navigation.goOrderQuotePage(host(), 1002);
        OrderQuoteActivity quote = start(nextStarted(host()));
        type(quote, R.id.et_price, price);
        type(quote, R.id.et_remark, "明天上午可上门");
        click(quote, R.id.tv_quote);
        return quote;
    }

    @Test
    public void aQuoteIsStoredListedAndCannotBeRepeated() {
        signIn(42);
        OrderQuoteActivity first = quote("150");
        idleUntil("the quote", () -> toastIs("报价成功"));
        // The record page is started by the quote page, not the host, so its intent is taken from
        // first.
        OrderRecordActivity records = start(nextStarted(first));
        idleUntil("the bid records", () -> rows(records, R.id.rv_record) >= 1);
        assertTrue(shows(records, "150"));
        assertEquals(1, Store.where("orderBids", "orderId", 1002).size());
        // The price typed as the text "150" ends up stored as the number 150.
        assertEquals(150, Store.find("orderBids", "orderId", 1002).getIntValue("paymentAmount"));

        OrderQuoteActivity second = quote("140");
        idleUntil("the refusal", () -> toastIs("您已对该订单报过价"));
        // The refusal must not add a second orderBids row for 1002.
        assertEquals(1, Store.where("orderBids", "orderId", 1002).size());

        Navigation.goMyQuotePage(host());
        Activity mine = start(nextStarted(host()));
        idleUntil("my bids", () -> shows(mine, "竞价中(1)") && rows(mine, R.id.rv_quote) >= 1);
    }
}
