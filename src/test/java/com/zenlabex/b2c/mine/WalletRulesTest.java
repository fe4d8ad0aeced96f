/*
 * Checks the wallet's rules against the store in four tests: refused withdrawals, the balance log,
 * binding a bank card and the assets page. Two helpers share the withdrawal set-up. openWithdraw
 * starts the form directly and waits until its account field is enabled. withdraw fills the form,
 * requests a code and submits either a given code or the one the store recorded for the user's
 * phone. Each test signs in first, then asserts both what the screens show and what the store
 * holds, so a refused action is proved by an unchanged balance or an empty table.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.BindBankActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyAssetsActivity;
import com.zenlabex.b2c.mvp.ui.activity.SelectBankActivity;
import com.zenlabex.b2c.mvp.ui.activity.WalletActivity;
import com.zenlabex.b2c.mvp.ui.activity.WithdrawCashActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyBalanceDetailActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The wallet rules: a withdrawal needs the right code and at most the balance; the log of the balance; banks and a bound card; the assets page. */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest extends MineTestBase {

    /**
     * Only the most recent toast is compared, so a wait on it passes once that exact text is the
     * latest shown.
     */
    private boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private WithdrawCashActivity openWithdraw() {
        // the Intent the wallet's tv_withdraw opens (Navigation.goWithdrawCashPage)
        WithdrawCashActivity withdraw = start(new Intent(app(), WithdrawCashActivity.class));
        // Waiting until the account field is enabled keeps the tests from typing into the form
        // before it is ready.
        idleUntil("the account fields", () -> withdraw.findViewById(R.id.et_aliPay_numb).isEnabled());
        return withdraw;
    }

    /** Fills the form, asks for a code and sends back the given one (null: the one the server sent). */
    private Dialog withdraw(WithdrawCashActivity withdraw, String cash, String code) {
        type(withdraw, R.id.et_aliPay_numb, "zhao6@alipay.example");
        type(withdraw, R.id.et_aliPay_name, "赵六");
        type(withdraw, R.id.et_balance, cash);
        click(withdraw, R.id.tv_withdraw_cash);
        // The latest dialog is the code dialog opened by the submit tap; a test can keep using
        // this same object to resubmit.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_code).performClick();
        idleUntil("the code to be sent", () -> toastIs("发送成功"));
        // Read only after the send toast, so the stored row for this phone holds the code just
        // sent.
        String sent = Store.find("smsCodes", "mphone", "13800000131").getString("code");
        ((TextView) dialog.findViewById(R.id.et_code)).setText(code != null ? code : sent);
        dialog.findViewById(R.id.tv_sure).performClick();
        return dialog;
    }

    @Test
    public void aWrongCodeOrMoreThanTheBalanceIsRefused() {
        signIn(ZHAO);
        WithdrawCashActivity withdraw = openWithdraw();
        // Both rules are hit in one dialog: 500.01 is one cent over the 500.00 balance and 99999
        // is not the sent code. The code is refused first, and the dialog stays open for a retry.
        Dialog dialog = withdraw(withdraw, "500.01", "99999");
        idleUntil("the wrong code to be refused", () -> toastIs("验证码错误或已失效"));
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.et_code)).setText(Store.find("smsCodes", "mphone", "13800000131").getString("code"));
        dialog.findViewById(R.id.tv_sure).performClick();
        // With the right code the amount rule now refuses 500.01; neither refusal may change the
        // balance or add a withdrawal row.
        idleUntil("the amount to be refused", () -> toastIs("提现金额超过可用余额"));
        assertEquals("500.00", user(ZHAO).getString("balance"));
        assertTrue(Store.where("withdrawals", "userid", ZHAO).isEmpty());

        // The all-cash button fills in the whole balance, written without decimals as 500.
        click(withdraw, R.id.tv_all_cash);
        assertEquals("500", ((TextView) withdraw.findViewById(R.id.et_balance)).getText().toString());
    }

    @Test
    public void theBalanceLogShowsAWithdrawalAndTheAccountIsFilledInNextTime() {
        signIn(ZHAO);
        withdraw(openWithdraw(), "120.5", null);
        // The wait is on the stored balance: 500.00 − 120.5 = 379.50.
        idleUntil("the withdrawal", () -> "379.50".equals(user(ZHAO).getString("balance")));

        WalletActivity wallet = start(new Intent(app(), WalletActivity.class));
        click(wallet, R.id.tv_balance_detail);
        Intent next = nextStarted(wallet);
        assertEquals(MyBalanceDetailActivity.class.getName(), next.getComponent().getClassName());
        MyBalanceDetailActivity detail = start(next);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The log fills asynchronously; two rows are expected, the new withdrawal and the seeded
        // order income.
        idleUntil("the log", () -> texts(list, R.id.tv_source).size() == 2);
        assertEquals(Arrays.asList("提现", "订单收入"), texts(list, R.id.tv_source));
        // Newest entry first. Each row's tv_balance is the balance after that entry, so the income
        // row shows 500.00 and the withdrawal row 379.50.
        assertEquals(Arrays.asList("-120.5", "+500.0"), texts(list, R.id.tv_money));
        assertEquals(Arrays.asList("余额:379.50元", "余额:500.00元"), texts(list, R.id.tv_balance));

        // Reopening the form checks that the last Alipay account and name are filled back in.
        WithdrawCashActivity again = openWithdraw();
        idleUntil("the last account", () -> "zhao6@alipay.example".equals(text(again.getWindow().getDecorView(), R.id.et_aliPay_numb)));
        assertEquals("赵六", text(again.getWindow().getDecorView(), R.id.et_aliPay_name));
    }

    @Test
    public void bindABankCardChosenFromTheServersBanks() {
        signIn(ZHAO);
        WithdrawCashActivity withdraw = openWithdraw();
        click(withdraw, R.id.ll_bkCard);
        BindBankActivity bind = start(nextStarted(withdraw));
        click(bind, R.id.tv_bank);
        Intent pickIntent = nextStarted(bind);
        SelectBankActivity pick = start(pickIntent);
        RecyclerView banks = pick.findViewById(R.id.rv_bank);
        // The list holds four banks once loaded; waiting for them first keeps the search from
        // running on an empty list.
        idleUntil("the banks", () -> texts(banks, R.id.tv_name).size() == 4);
        type(pick, R.id.et_search, "招商");
        click(pick, R.id.iv_search);
        idleUntil("the search", () -> texts(banks, R.id.tv_name).equals(Arrays.asList("招商银行")));
        clickRow(banks, R.id.tv_name, "招商银行");
        // Robolectric does not pass a finished activity's result back on its own, so the picker's
        // result code and intent are handed to the bind screen here.
        shadowOf(bind).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("招商银行", text(bind.getWindow().getDecorView(), R.id.tv_bank));

        type(bind, R.id.et_name, "赵六");
        // An eight-digit number with a space in it is refused with the toast checked below.
        type(bind, R.id.et_number, "6225 8801");
        type(bind, R.id.et_phone, "13800000131");
        click(bind, R.id.tv_bind);
        idleUntil("the bad number to be refused", () -> toastIs("请填写正确的开户名、卡号和预留手机号"));

        type(bind, R.id.et_number, "6225880112345678");
        click(bind, R.id.tv_bind);
        idleUntil("the card to be bound", () -> !Store.where("userBanks", "userid", ZHAO).isEmpty());
        JSONObject card = Store.where("userBanks", "userid", ZHAO).get(0);
        // The chosen bank is stored by its code, not by the name shown in the list.
        assertEquals("CMB", card.getString("bankCode"));
        assertEquals("6225880112345678", card.getString("bankCardNumber"));
        idleUntil("the bound card to be told", () -> toastIs("绑定成功") && bind.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // a second tap before the screen has gone
        click(bind, R.id.tv_bind);
        // The screen is finishing but still responds to taps. The second bind is refused as a
        // duplicate, and a single card row remains.
        idleUntil("the same card to be refused", () -> toastIs("该银行卡已绑定"));
        assertEquals(1, Store.where("userBanks", "userid", ZHAO).size());
    }

    @Test
    public void theAssetsRowOpensTheAssetsPageOfThisUser() {
        signIn(ZHAO);
        WalletActivity wallet = start(new Intent(app(), WalletActivity.class));
        click(wallet, R.id.tv_assets);
        Intent next = nextStarted(wallet);
        assertEquals(MyAssetsActivity.class.getName(), next.getComponent().getClassName());
        MyAssetsActivity assets = start(next);
        String url = shadowOf((WebView) assets.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page URL carries this user's id, token, phone and balance as seeded, with
        // tabJudge=0.
        assertEquals("https://interface.service.example/tos-server/myAssets2.html?uid=131&token=seed-token-131"
                + "&mobile=13800000131&balance=500.00&tabJudge=0", url);
    }
}
