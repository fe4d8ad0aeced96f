/*
 * Walks the calling card's main job with the seeded user who already has a gateway account. The
 * test opens the screen, waits for the balance, reads it on the cash tab, dials a number on the
 * pad, and checks that Store records one callback and charges the balance.
 */
package com.zenlabex.b2c.anycall;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallActivity;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallCashFragment;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The calling card signs in on the gateway, shows the balance and places a callback from the dial pad. */
@RunWith(RobolectricTestRunner.class)
public class CallingCardJobTest extends AnyCallTestBase {

    @Test
    public void dialPadPlacesACallbackPaidFromTheBalance() {
        signIn(KNOWN);
        Navigation.goAnyCallPage(host());
        AnyCallActivity screen = opened();
        // The balance arrives asynchronously in the static mAnyMoney, so the test waits on that
        // field rather than on a view.
        waitFor("the balance", () -> "5.00".equals(AnyCallActivity.mAnyMoney));

        tab(screen, R.id.tv_cash);
        assertEquals("5.00", textIn(page(screen, AnyCallCashFragment.class), R.id.tv_cash));

        View pad = typeOnPad(screen, "13900001111");
        assertEquals("13900001111", textIn(pad, R.id.tv_numb));
        clickIn(pad, R.id.iv_call);

        waitFor("the callback", () -> toastIs("呼叫成功，请留意来电"));
        // After a successful call the pad's number field is cleared.
        assertEquals("", textIn(pad, R.id.tv_numb));
        List<JSONObject> calls = Store.rows("anyCallCalls");
        assertEquals(1, calls.size());
        assertEquals(KNOWN_PHONE, calls.get(0).getString("caller"));
        assertEquals("13900001111", calls.get(0).getString("callee"));
        // The seeded 5.00 minus the 0.50 charged for one call gives 4.50.
        assertEquals("4.50", money(KNOWN_PHONE));
    }
}
