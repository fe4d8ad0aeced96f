/*
 * Covers the gateway account behind the calling card. The first test opens the card twice for the
 * user without an account: the first open registers it, and the second finds it without
 * registering again. The second test checks that a call is refused at a zero balance, tries a
 * recharge with an empty card number, a wrong password and a used card, then recharges with a
 * valid card and checks that the next call is charged.
 */
package com.zenlabex.b2c.anycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallRechargeActivity;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallCallFragment;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallCashFragment;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gateway account behind the calling card: registration on first use, the balance, recharge cards. */
@RunWith(RobolectricTestRunner.class)
public class CallingCardRulesTest extends AnyCallTestBase {

    private AnyCallActivity openCallingCard() {
        // Cleared first, so the wait below cannot be met by a value left from an earlier open in
        // the same test.
        AnyCallActivity.mAnyMoney = "";
        Navigation.goAnyCallPage(host());
        AnyCallActivity screen = opened();
        // Any non-empty value counts, so this works for a new account's 0.00 as well as any other
        // balance.
        waitFor("the balance", () -> !"".equals(AnyCallActivity.mAnyMoney));
        return screen;
    }

    private void dial(AnyCallActivity screen, String number) {
        clickIn(typeOnPad(screen, number), R.id.iv_call);
    }

    @Test
    public void anUnknownUserIsRegisteredOnFirstUseAndKnownOnTheNext() {
        signIn(NEW);
        assertNull(account(NEW_PHONE));
        openCallingCard();
        JSONObject made = account(NEW_PHONE);
        assertNotNull(made);
        // The gateway password stored for the new account is not the phone number.
        assertNotEquals(NEW_PHONE, made.getString("password"));
        assertEquals("0.00", AnyCallActivity.mAnyMoney);

        openCallingCard();
        // The second open reuses the account: still one account row, no already-registered toast,
        // and one token row.
        assertEquals(1, Store.where("anyCallUsers", "mobile", NEW_PHONE).size());
        assertFalse(toastIs("用户已注册"));
        assertEquals(1, Store.where("anyCallTokens", "mobile", NEW_PHONE).size());
    }

    @Test
    public void aCallIsRefusedWithoutBalanceAndCostsItsPriceAfterARecharge() {
        signIn(NEW);
        AnyCallActivity screen = openCallingCard();
        dial(screen, "13900002222");
        waitFor("the refusal", () -> toastIs("余额不足，请先充值"));
        assertTrue(Store.rows("anyCallCalls").isEmpty());
        tab(screen, R.id.tv_call);
        clickIn(page(screen, AnyCallCallFragment.class), R.id.iv_call);
        // With no digits entered, the call button only shows a toast and sends nothing, so no wait
        // is needed.
        assertTrue(toastIs("请输入或粘贴手机号"));

        tab(screen, R.id.tv_cash);
        clickIn(page(screen, AnyCallCashFragment.class), R.id.tv_pays);
        // The pay button on the cash page starts the recharge screen from the calling-card
        // activity.
        Activity recharge = start(nextStarted(screen));
        // The recharge form is prefilled with the signed-in user's phone.
        assertEquals(NEW_PHONE, text(recharge, R.id.et_phone));
        click(recharge, R.id.tv_recharge);
        // An empty card number is refused at once, before any request.
        assertTrue(toastIs("请输入充值卡号"));
        type(recharge, R.id.et_number, "8800000001");
        type(recharge, R.id.et_secrets, "000000");
        click(recharge, R.id.tv_recharge);
        waitFor("the wrong password", () -> toastIs("卡号或卡密错误"));
        type(recharge, R.id.et_number, "8800000002");
        type(recharge, R.id.et_secrets, "654321");
        click(recharge, R.id.tv_recharge);
        waitFor("the used card", () -> toastIs("该卡已被使用"));
        // Neither failed attempt changes the balance.
        assertEquals("0.00", money(NEW_PHONE));

        type(recharge, R.id.et_number, "8800000001");
        type(recharge, R.id.et_secrets, "123456");
        click(recharge, R.id.tv_recharge);
        // A successful recharge finishes the recharge screen, so the test waits on isFinishing.
        waitFor("the recharge", recharge::isFinishing);
        assertTrue(toastIs("充值成功"));
        assertTrue(AnyCallRechargeActivity.isRechargeSucceed);
        assertEquals("50.00", money(NEW_PHONE));
        // Store marks the card as used by the gateway account's id.
        assertEquals(account(NEW_PHONE).get("id"), Store.find("anyCallRechargeCards", "cardno", "8800000001").get("usedBy"));

        dial(screen, "13900002222");
        waitFor("the callback", () -> toastIs("呼叫成功，请留意来电"));
        // The 50.00 from the recharge minus 0.50 for one call gives 49.50.
        assertEquals("49.50", money(NEW_PHONE));
        assertEquals(1, Store.rows("anyCallCalls").size());
    }
}
