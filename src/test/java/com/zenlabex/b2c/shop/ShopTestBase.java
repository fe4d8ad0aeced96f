package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.GoodsOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.RequestMethod;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shop tests: sign in as a seeded user (as a login leaves it) or log in through the login screen;
 * single nohttp calls as the screens send them; rows, popups and dialogs of the shop screens.
 */
public abstract class ShopTestBase extends ServerTestBase {

    /** The seeded partner (userType 2, serverStatus 1) with a shop. */
    static final int PARTNER = 3;
    /** A seeded plain user (userType 0). */
    static final int PLAIN = 1;

    private static long lastPayTap;

    void signIn(int userId) {
        TosUserInfo me = JSON.parseObject(Store.find("users", "id", userId).toJSONString(), TosUserInfo.class);
        TosUserInfo.setInstance(me);
        me.sync();
    }

    /** One call over nohttp with the signed-in user's token; returns the reply. */
    BaseEntity call(String url, RequestMethod method, Map<String, Object> params) {
        List<Object> pairs = new ArrayList<>();
        params.forEach((name, value) -> Collections.addAll(pairs, name, value));
        return call(url, method, pairs.toArray());
    }

    TosUrls urls() {
        return TosUrls.getInstance();
    }

    /** Logs in user 1 (张三, balance 100.00, password 123456); returns the (finished) login screen, a context to navigate from. */
    protected Activity logIn() {
        Navigation.goLoginPage(app());
        LoginActivity login = start(nextStarted(null));
        type(login, R.id.et_phone_number, "13800000001");
        type(login, R.id.et_import_code, "123456");
        click(login, R.id.tv_login);
        idleUntil("the login", login::isFinishing);
        return login;
    }

    /**
     * Like idleUntil, but lets the main looper's clock run too (lists show their rows 550 ms
     * after the reply).
     */
    protected void waitFor(String what, BooleanSupplier condition) {
        idleUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The item view of the list row at the position (the list laid out first). */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    protected void clickIn(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String textIn(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the right button ("确定") of the TosPopupDialog shown last. */
    protected void confirmPopup() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue("no dialog shown", popup != null && popup.isShowing());
        clickIn(popup.getContentView(), R.id.btn_right);
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps pay (NoDoubleClickUtils drops a tap within 1 s of the last one, in any test). */
    protected void tapPay(Activity pay) {
        long wait = lastPayTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastPayTap = System.currentTimeMillis();
        click(pay, R.id.tv_pay);
    }

    protected boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Opens 待付款 and taps 去支付 on order 1 (33.00); returns the pay screen with its amount loaded. */
    protected PayActivity openPayForOrder1() {
        Activity from = logIn();
        Navigation.goGoodsOrderPage(from, 1);
        GoodsOrderActivity orders = start(nextStarted(from));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        waitFor("the unpaid order", () -> row(list, 0).findViewById(R.id.tv_btn_1) != null && textIn(row(list, 0), R.id.tv_btn_1).equals("去支付"));
        clickIn(row(list, 0), R.id.tv_btn_1);
        Intent next = nextStarted(orders);
        assertEquals(1, next.getIntExtra("ORDER_ID", 0));
        PayActivity pay = start(next);
        idleUntil("the amount", () -> "33".equals(text(pay, R.id.tv_amount)));
        return pay;
    }

    /** Pays from the balance with the password typed into the password dialog. */
    protected void payFromBalance(PayActivity pay, String password) {
        click(pay, R.id.rl_balance_pay);
        tapPay(pay);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(password);
        clickIn(dialog.findViewById(R.id.tv_confirm).getRootView(), R.id.tv_confirm);
    }
}
