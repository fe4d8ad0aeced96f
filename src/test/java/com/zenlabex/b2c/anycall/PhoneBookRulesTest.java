/*
 * Fills the device's contacts and call log through PhoneProvider, signs in and opens the AnyCall
 * screen. The tests then check the book's sorted list and search, the dial pad's number match, the
 * call log's order and labels, and a contact's own page placing a call. The setup waits until the
 * balance has loaded, so every test starts from a page that has finished its first request.
 */
package com.zenlabex.b2c.anycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallDetailActivity;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallBookFragment;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallLogsFragment;
import com.zenlabex.b2c.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone's contacts and call log, as Android's providers hold them, in the book, the dial pad, the logs and a contact's page. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookRulesTest extends AnyCallTestBase {

    /**
     * The AnyCall screen opened in setup, which every test tabs or types on.
     */
    private AnyCallActivity screen;

    @Before
    public void phoneWithContacts() {
        // Index 0 serves contacts and index 1 the call log. The call types follow CallLog.Calls,
        // where 1 is incoming and 3 is missed, and the missed call is the newer one, 30 s ago
        // against 60 s.
        PhoneProvider[] providers = PhoneProvider.install();
        providers[0].addPhone("张伟", "13911112222");
        providers[0].addPhone("张伟", "02160001234");
        providers[0].addPhone("李娜", "13933334444");
        providers[0].addPhone("Alice", "13955556666");
        providers[1].addCall("李娜", "13933334444", 1, System.currentTimeMillis() - 60000, 75);
        providers[1].addCall(null, "13877778888", 3, System.currentTimeMillis() - 30000, 0);
        signIn(KNOWN);
        Navigation.goAnyCallPage(host());
        screen = opened();
        // The balance field is static, so waiting for "5.00" means the page's balance request has
        // been answered.
        waitFor("the balance", () -> "5.00".equals(AnyCallActivity.mAnyMoney));
    }

    @Test
    public void contactsShowSortedInTheBookAndNarrowBySearch() {
        tab(screen, R.id.tv_book);
        View book = page(screen, AnyCallBookFragment.class);
        assertEquals(4, rows(book, R.id.rv_book));
        assertEquals("搜索4位联系人", ((TextView) book.findViewById(R.id.et_search)).getHint().toString());
        // The provider's sort key is the name itself, so the Latin name comes before the Chinese
        // ones, and 李娜's row shows the sign "L".
        assertEquals("Alice", textIn(row(book, R.id.rv_book, 0), R.id.tv_name));
        assertEquals("李娜", textIn(row(book, R.id.rv_book, 1), R.id.tv_name));
        assertEquals("L", textIn(row(book, R.id.rv_book, 1), R.id.tv_sign));

        ((TextView) book.findViewById(R.id.et_search)).setText("张");
        assertEquals(2, rows(book, R.id.rv_book));
        assertEquals("张伟", textIn(row(book, R.id.rv_book, 0), R.id.tv_name));
        clickIn(book, R.id.tv_cancel);
        assertEquals(4, rows(book, R.id.rv_book));

        // The pad matches typed digits inside numbers, so "13933" finds only 李娜's number.
        View pad = typeOnPad(screen, "13933");
        assertEquals(1, rows(pad, R.id.rv_call));
        assertEquals("李娜", textIn(row(pad, R.id.rv_call, 0), R.id.tv_name));
    }

    @Test
    public void callLogRowsShowNewestFirst() {
        tab(screen, R.id.tv_logs);
        View logs = page(screen, AnyCallLogsFragment.class);
        // The log loads off the main thread, so its two rows are polled for.
        waitFor("the call log", () -> rows(logs, R.id.rv_logs) == 2);
        // Newest first: the missed call from an unnamed number shows the number as its name, with
        // the missed label.
        View missed = row(logs, R.id.rv_logs, 0);
        assertEquals("13877778888", textIn(missed, R.id.tv_name));
        assertEquals("13877778888(未接)", textIn(missed, R.id.tv_phone));
        assertEquals("李娜", textIn(row(logs, R.id.rv_logs, 1), R.id.tv_name));
        assertEquals("13933334444(呼入)", textIn(row(logs, R.id.rv_logs, 1), R.id.tv_phone));
    }

    @Test
    public void aContactsPageListsItsNumbersAndCallsTheOneChosen() {
        tab(screen, R.id.tv_book);
        View book = page(screen, AnyCallBookFragment.class);
        // Row 2 is 张伟, whose page lists both of his numbers.
        row(book, R.id.rv_book, 2).performClick();
        Intent next = nextStarted(screen);
        assertEquals(AnyCallDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity contact = start(next);
        View numbers = contact.getWindow().getDecorView();
        assertEquals("张伟", text(contact, R.id.tv_name));
        assertEquals(2, rows(numbers, R.id.rv_call));

        click(contact, R.id.tv_call);
        // Calling from the page without choosing a number only asks for one to be picked.
        assertTrue(toastIs("请手动选择呼叫号码"));
        String number = textIn(row(numbers, R.id.rv_call, 1), R.id.tv_phone);
        row(numbers, R.id.rv_call, 1).findViewById(R.id.iv_call).performClick();
        waitFor("the callback", () -> toastIs("呼叫成功，请留意来电"));
        assertTrue(AnyCallDetailActivity.isCallSucceed);
        assertEquals(number, Store.rows("anyCallCalls").get(0).getString("callee"));
        // The callback request charges the account: the balance drops from 5.00 to 4.50, and the
        // stored call records the chosen number as callee.
        assertEquals("4.50", money(KNOWN_PHONE));
    }
}
