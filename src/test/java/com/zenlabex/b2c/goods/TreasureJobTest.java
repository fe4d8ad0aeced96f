/*
 * Walks a certified partner through the project pages under Robolectric. signIn sets the user,
 * Navigation starts each screen from the host activity, and the test starts the intent it
 * recorded. The detail screen's sign-up, message and cart buttons each send a request, and the
 * test checks the rows the server then holds for that user in planEnrolls, planComments and carts.
 * The second test shows that the sign-up state is read back per user and per plan.
 */
package com.zenlabex.b2c.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.ShoppingCartActivity;
import com.zenlabex.b2c.mvp.ui.activity.TreasureDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.TreasureListByTypeActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Good projects for certified partners: types, hot plans, detail, sign up, message, plan goods into the cart. */
@RunWith(RobolectricTestRunner.class)
public class TreasureJobTest extends GoodsTestBase {

    @Test
    public void aPartnerBrowsesSignsUpLeavesAMessageAndBuysThePlanGoods() {
        signIn(62);
        Navigation.goNewTreasurePage(host());
        Activity projects = start(nextStarted(host()));
        idleUntil("types and hot plans", () -> shows(projects, "净水方案") && shows(projects, "净水器加盟"));
        // the plan list is put in 550 ms after its reply
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shows(projects, "新风系统安装"));

        ((ViewGroup) projects.findViewById(R.id.rv_jjfa)).getChildAt(0).performClick();
        Intent byType = nextStarted(projects);
        assertEquals(TreasureListByTypeActivity.class.getName(), byType.getComponent().getClassName());
        Activity typeList = start(byType);
        idleUntil("the plans of the type", () -> shows(typeList, "净水器加盟"));

        Navigation.goTreasureDetailPage(host(), 3);
        Activity detail = start(nextStarted(host()));
        // The cart button turns visible once plan 3 has loaded, which signals that the detail
        // reply was applied.
        idleUntil("the plan", () -> detail.findViewById(R.id.tv_shopping_cart).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_apply);
        // Sign-up asks for confirmation in a SweetAlert dialog, and its confirm button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idleUntil("signed up", () -> shows(detail, "已报名"));
        List<JSONObject> enrolls = rowsOf("planEnrolls", 62);
        assertEquals(1, enrolls.size());
        // There is exactly one enrol row for user 62, and it holds the contact phone that goes
        // with that user.
        assertEquals("13800000062", enrolls.get(0).getString("contactsPhone"));

        click(detail, R.id.tv_message);
        type(detail, R.id.et_message, "想了解加盟费用");
        click(detail, R.id.tv_submit);
        idleUntil("the message stored", () -> rowsOf("planComments", 62).size() == 1);

        click(detail, R.id.tv_shopping_cart);
        // Polls the next started intent and accepts only one for ShoppingCartActivity; a null
        // intent keeps the wait going.
        idleUntil("the cart page", () -> {
            Intent next = nextStarted(detail);
            return next != null && ShoppingCartActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The plan's goods end up as two cart rows for user 62.
        assertEquals(2, rowsOf("carts", 62).size());
    }

    @Test
    public void signingUpTwiceIsRefusedAndAnotherUserIsNotSignedUp() {
        signIn(62);
        Navigation.goTreasureDetailPage(host(), 4);
        Activity detail = start(nextStarted(host()));
        idleUntil("the plan", () -> shows(detail, "立即报名"));
        // Plan 4 shows no cart button, unlike plan 3.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_shopping_cart).getVisibility());
        click(detail, R.id.tv_apply);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idleUntil("signed up", () -> shows(detail, "已报名"));

        Navigation.goTreasureDetailPage(host(), 4);
        Activity again = start(nextStarted(host()));
        idleUntil("the stored sign-up", () -> shows(again, "已报名"));
        // A fresh detail screen for the same user reads the stored sign-up and leaves the apply
        // button unclickable.
        assertFalse(again.findViewById(R.id.tv_apply).isClickable());

        signIn(61);
        Navigation.goTreasureDetailPage(host(), 4);
        Activity other = start(nextStarted(host()));
        idleUntil("not signed up", () -> shows(other, "立即报名"));
        // Counting every planEnrolls row for plan 4 proves that user 61's visit added none.
        assertEquals(1, Store.where("planEnrolls", "planId", 4).size());
    }
}
