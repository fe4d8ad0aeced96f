/*
 * Covers the service-coin screen. It is opened through Navigation.isLoginAndGoPage after
 * signInAs(3), which sets only the id, token, name, integrals and role fields instead of the full
 * row. The unused-coins tab opens first and must show a seeded coin before any test step runs.
 * Redeeming types a code into et_server_code and taps submit. Outcomes are read from the toast,
 * the list and the userCoins rows for user 3.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.ServerCoinActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Service coins by state, redeem a code. */
@RunWith(RobolectricTestRunner.class)
public class ServerCoinJobTest extends MineTestBase {

    private Activity openCoins() {
        signInAs(3);
        Navigation.isLoginAndGoPage(app(), ServerCoinActivity.class);
        // nextStarted(null) reads the start that isLoginAndGoPage made from the application
        // context.
        Activity coins = start(nextStarted(null));
        idleUntil("the unused coins", () -> shows(coins, "新人礼券"));
        return coins;
    }

    private void redeem(Activity coins, String code) {
        ((EditText) coins.findViewById(R.id.et_server_code)).setText(code);
        click(coins, R.id.tv_submit_code);
    }

    @Test
    public void redeemingACodeAddsAnUnusedCoin() {
        Activity coins = openCoins();
        assertFalse(shows(coins, "直营商品券"));
        redeem(coins, "FWB2019A");

        idleUntil("the redeemed coin in the list", () -> shows(coins, "全场通用"));
        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
        // One successful code leaves four userCoins rows for user 3.
        assertEquals(4, Store.where("userCoins", "userId", 3).size());

        // Mine counts the redeemed coin
        MainActivity main = openMine();
        // The wait ends once the header's coin text is 3, and the user row's coinCount is checked
        // to hold the same number.
        idleUntil("the coin count on Mine", () -> "3".equals(text(mine(main), R.id.tv_coin)));
        assertEquals(3, user(3).getIntValue("coinCount"));
    }

    @Test
    public void tabsShowUsedAndExpiredCoinsAndACodeCountsOnce() {
        Activity coins = openCoins();
        click(coins, R.id.rb_server_coin_used);
        idleUntil("the used coin", () -> shows(coins, "直营商品券"));
        click(coins, R.id.rb_server_coin_invalid);
        idleUntil("the expired coin", () -> shows(coins, "限时券"));

        click(coins, R.id.rb_server_coin);
        redeem(coins, "FWB2019B");
        // Each redeem waits for its own toast text, since the latest toast would otherwise still
        // be the previous one.
        idleUntil("the first redeem", () -> "兑换成功！".equals(ShadowToast.getTextOfLatestToast()));
        redeem(coins, "FWB2019B");
        idleUntil("the second redeem to be refused", () -> "该兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        redeem(coins, "NO-SUCH-CODE");
        idleUntil("an unknown code to be refused", () -> "兑换失败，请检查兑换码是否正确！".equals(ShadowToast.getTextOfLatestToast()));
        // The repeat and the unknown code add no rows, so the count is four as in the other test.
        // FWB2019A, redeemed only there, still has no userId, so each test sees its own fresh
        // store.
        assertEquals(4, Store.where("userCoins", "userId", 3).size());
        assertTrue(Store.find("coinCodes", "cardNumber", "FWB2019A").get("userId") == null);
    }
}
