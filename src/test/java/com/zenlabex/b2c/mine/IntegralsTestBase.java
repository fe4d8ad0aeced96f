package com.zenlabex.b2c.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIntegralsActivity;

import org.robolectric.shadows.ShadowAlertDialog;

/** Base of the points-mall tests: the mall as Mine opens it, and the order form of a goods. */
public abstract class IntegralsTestBase extends MineTestBase {

    /** Signs in and opens the mall as Mine's points entry does, once its goods are shown. */
    protected MyIntegralsActivity openMall() {
        signInAsUser1();
        Navigation.isLoginAndGoPage(app(), MyIntegralsActivity.class);
        MyIntegralsActivity mall = start(nextStarted(null));
        idleUntil("the goods on sale", () -> goodsRow(mall, "定制保温杯") != null);
        return mall;
    }

    /** The mall's row of the goods with this name, scrolling the list to it; null if none. */
    protected View goodsRow(Activity mall, String name) {
        RecyclerView list = mall.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View label = holder == null ? null : holder.itemView.findViewById(R.id.tv_name);
            if (label instanceof TextView && name.contentEquals(((TextView) label).getText())) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Opens the goods from the mall and taps "exchange" on its detail page; the order form shows next. */
    protected Activity openOrderForm(MyIntegralsActivity mall, String name) {
        goodsRow(mall, name).performClick();
        Activity detail = start(nextStarted(mall));
        idleUntil("the goods detail", () -> shows(detail, name));
        click(detail, R.id.tv_buy);
        windowView(R.id.btn_sure).performClick();
        return detail;
    }

    /** Fills the visible rows of the order form (a goods shipped to an address) and submits it. */
    protected void submitForm(String name, String phone, String region, String address) {
        ((TextView) windowView(R.id.et_buy_name)).setText(name);
        ((TextView) windowView(R.id.et_buy_phone)).setText(phone);
        ((TextView) windowView(R.id.et_buy_province)).setText(region);
        ((TextView) windowView(R.id.et_buy_address)).setText(address);
        windowView(R.id.btn_sure).performClick();
    }

    /** Confirms the "check your details" dialog, which sends the order. */
    protected void confirmOrder() {
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The next activity started from the activity, once one is. */
    protected Intent awaitStarted(Activity from) {
        idleUntil("the next page", () -> shadowOf(from).peekNextStartedActivity() != null);
        return nextStarted(from);
    }
}
