/*
 * Drives one withdrawal end to end for a signed-in user. Mine's cash row opens the wallet, which
 * shows a seeded balance of 500.00, and its withdraw button opens the withdrawal form. The test
 * types an Alipay account, a name and an amount of 200, then submits. A code dialog tied to the
 * user's phone appears; the test reads the code the store recorded in smsCodes and types it back.
 * After the confirmation alert is dismissed, the test checks the store (500.00 − 200 = 300.00 and
 * one withdrawal row) and a freshly opened wallet.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.WalletActivity;
import com.zenlabex.b2c.mvp.ui.activity.WithdrawCashActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** From Mine's balance to the wallet, a withdrawal to Alipay confirmed with the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends MineTestBase {

    @Test
    public void withdrawToAlipayWithTheSmsCodeLowersTheBalance() {
        signIn(ZHAO);
        MainActivity main = openMine();
        mine(main).findViewById(R.id.ll_cash).performClick();
        WalletActivity wallet = start(nextStarted(main));
        assertEquals("500.00", text(wallet.getWindow().getDecorView(), R.id.tv_balance));

        click(wallet, R.id.tv_withdraw);
        Intent next = nextStarted(wallet);
        assertEquals(WithdrawCashActivity.class.getName(), next.getComponent().getClassName());
        WithdrawCashActivity withdraw = start(next);
        // Waiting for the tips lets the form finish loading before tv_balance is read; the form
        // shows the balance without decimals (¥500), unlike the wallet's 500.00.
        idleUntil("the tips", () -> shows(withdraw, "提现将转入您填写的支付宝账户，请核对账户和实名"));
        assertEquals("可提现余额 ¥500", text(withdraw.getWindow().getDecorView(), R.id.tv_balance));
        type(withdraw, R.id.et_aliPay_numb, "zhao6@alipay.example");
        type(withdraw, R.id.et_aliPay_name, "赵六");
        type(withdraw, R.id.et_balance, "200");
        click(withdraw, R.id.tv_withdraw_cash);

        Dialog code = ShadowDialog.getLatestDialog();
        // The phone shown here is the same key used below to read the sent code from smsCodes, so
        // the code typed back belongs to this request.
        assertEquals("13800000131", text(code.getWindow().getDecorView(), R.id.tv_numb));
        code.findViewById(R.id.tv_code).performClick();
        idleUntil("the code to be sent", () -> ShadowToast.showedToast("发送成功"));
        ((TextView) code.findViewById(R.id.et_code)).setText(Store.find("smsCodes", "mphone", "13800000131").getString("code"));
        code.findViewById(R.id.tv_sure).performClick();

        // The alert only appears once the submission is answered, so it is polled; getMessage
        // returns a CharSequence and is compared as a String.
        idleUntil("the hint", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "提现申请已提交，1-3个工作日内到账".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store is checked only after the positive button has closed the form.
        idleUntil("the withdraw screen to close", withdraw::isFinishing);

        assertEquals("300.00", user(ZHAO).getString("balance"));
        List<JSONObject> withdrawals = Store.where("withdrawals", "userid", ZHAO);
        assertEquals("zhao6@alipay.example", withdrawals.get(0).getString("alipayNo"));
        // A newly submitted withdrawal carries status 0 in the store.
        assertEquals(0, withdrawals.get(0).getIntValue("status"));

        // A new WalletActivity rather than the earlier one, so 300.00 must come from a fresh load
        // and not a stale view.
        WalletActivity again = start(new Intent(app(), WalletActivity.class));
        idleUntil("the new balance", () -> "300.00".equals(text(again.getWindow().getDecorView(), R.id.tv_balance)));
    }
}
