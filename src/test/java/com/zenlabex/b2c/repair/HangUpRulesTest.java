/*
 * Opens the hang-up page for order 1004 as partner 41. Confirming before a date is picked is
 * refused. The test then picks a date in the dialog's DatePicker, types a memo and confirms. Once
 * the page is finishing, order 1004 in Store must hold hangUpStatus 1, the reason name, the chosen
 * date and the memo. datePicker() searches the dialog's view tree, because the test reaches the
 * picker only through the dialog's window.
 */
package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/** Hanging up: the next visit time is required; the reason, time and memo are what the server then keeps. */
@RunWith(RobolectricTestRunner.class)
public class HangUpRulesTest extends RepairTestBase {

    /**
     * Searches depth first and returns the first DatePicker found, or null when the tree holds
     * none.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hangingUpStoresTheReasonAndTheNextVisit() {
        signIn(41);
        Navigation.goAddRemindPage(host(), 2, 1004, 1);
        Activity remind = start(nextStarted(host()));
        click(remind, R.id.tv_confirm);
        // The refusal comes at once, with no date chosen yet.
        assertTrue(toastIs("请选择下次上门时间"));

        click(remind, R.id.tv_select);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A date in next year is always in the future, whatever day the test runs. Month index 0
        // is January, so the date is 15 January of that year.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        datePicker(picker.getWindow().getDecorView()).updateDate(nextYear, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        type(remind, R.id.et_remark, "配件周五到");
        click(remind, R.id.tv_confirm);

        idleUntil("the hang-up", () -> toastIs("操作成功") && remind.isFinishing());
        assertEquals(1, order(1004).getIntValue("hangUpStatus"));
        assertEquals("等待配件", order(1004).getString("hangUpName"));
        // startsWith, because a time of day may follow the date; for year Y the stored value must
        // begin with Y-01-15.
        assertTrue(order(1004).getString("hangUpTime").startsWith(nextYear + "-01-15"));
        assertEquals("配件周五到", order(1004).getString("hangUpMark"));
    }
}
