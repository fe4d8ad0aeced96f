/*
 * Checks which of partner 41's orders each workbench list shows: the step lists opened through
 * given, the warning tabs, the month's late visits with their rate, the week tab's date range and
 * the search box. Stored orders are edited before a fresh screen is opened, so that a changed
 * order shows in a different list. Dates are built from today so they fall within the current
 * month or week.
 */
package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The rules of the workbench lists: steps, warnings, late visits, search. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchRulesTest extends RepairTestBase {

    /** Whether the list of the screen shows the order of the number. */
    private boolean listed(Activity activity, String orderSn) {
        // Lays out first, so the row texts exist as views before they are searched.
        layout(activity);
        return shows(activity, "订单号：" + orderSn);
    }

    private Activity given(int type) {
        // Each call starts a new step-list screen. As these tests use it, type 1 is booking, 2 is
        // departure and 5 is checking.
        Navigation.goOrderGivenPage(host(), type);
        return start(nextStarted(host()));
    }

    @Test
    public void anOrderMovesFromBookingToDepartureOnceItsVisitIsSet() {
        signIn(41);
        Activity booking = given(1);
        idleUntil("to book", () -> rows(booking, R.id.rv_given) == 1 && listed(booking, "R201905200004"));
        Activity check = given(5);
        idleUntil("to check", () -> rows(check, R.id.rv_given) == 1 && listed(check, "R201905150007"));

        // Giving order 1004 a visit time moves it from the booking list to the departure list.
        // Fresh screens are opened to read the new state.
        order(1004).put("serverSetTime", "2099-01-01 09:00:00");
        Activity depart = given(2);
        idleUntil("to depart", () -> rows(depart, R.id.rv_given) == 1 && listed(depart, "R201905200004"));
        Activity none = given(1);
        // An empty list counts as -1 when the adapter holds no items at all, and as 0 when only
        // non-data items remain, so both are accepted.
        idleUntil("none to book", () -> rows(none, R.id.rv_given) == -1 || rows(none, R.id.rv_given) == 0);
    }

    @Test
    public void warningsCountAndListLateBookingsVisitsAndHangUps() {
        signIn(41);
        Navigation.goOrderWarningPage(host());
        Activity warnings = start(nextStarted(host()));
        idleUntil("the counts", () -> shows(warnings, "未及时预约(1)") && shows(warnings, "未及时挂起(1)"));
        assertTrue(shows(warnings, "未及时上门(0)"));
        idleUntil("late bookings", () -> rows(warnings, R.id.rv_warning) == 1 && listed(warnings, "R201905200004"));
        click(warnings, R.id.tv_hangup);
        idleUntil("late hang-ups", () -> rows(warnings, R.id.rv_warning) == 1 && listed(warnings, "R201905100005"));

        // Once order 1005 is marked hung up, it leaves the hang-up warnings: the count drops to 0
        // and no data rows remain.
        order(1005).put("hangUpStatus", 1);
        click(warnings, R.id.tv_hangup);
        idleUntil("a hung-up order is no warning", () -> shows(warnings, "未及时挂起(0)") && rows(warnings, R.id.rv_warning) <= 0);
    }

    @Test
    public void lateVisitsOfTheMonthAndTheirRate() {
        Calendar today = Calendar.getInstance();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        // Order 1007 signs in 30 minutes after its set time and order 1008 signs in on time, so
        // one of two visits is late: one row and 50%.
        order(1007).put("serverSetTime", day + " 00:01:00");
        order(1007).put("signInTime", day + " 00:31:00");
        order(1008).put("serverSetTime", day + " 00:02:00");
        order(1008).put("signInTime", day + " 00:02:00");
        signIn(41);
        Navigation.goServiceDelayPage(host());
        Activity delay = start(nextStarted(host()));
        idleUntil("the late visits", () -> rows(delay, R.id.rv_delay) == 1 && shows(delay, "50%"));
    }

    @Test
    public void theWeekTabShowsThisWeekFromMondayToSunday() {
        Calendar week = Calendar.getInstance();
        week.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day of the week, setting DAY_OF_WEEK lands on this week's
        // Monday. Adding 6 days then gives the Sunday that ends the expected range.
        week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String monday = format.format(week.getTime());
        week.add(Calendar.DAY_OF_MONTH, 6);
        signIn(41);
        Navigation.goServiceDelayPage(host());
        Activity delay = start(nextStarted(host()));
        layout(delay);
        click(delay, R.id.tv_week);
        assertTrue(shows(delay, monday + "-" + format.format(week.getTime())));
    }

    @Test
    public void searchFindsMyOrdersByPhoneOrNumberOnly() {
        signIn(41);
        Navigation.goSearchOrderPage(host());
        Activity search = start(nextStarted(host()));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("13900000007");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("the order", () -> rows(search, R.id.rv_search) == 1 && listed(search, "R201905150007"));

        box.setText("R201906010001");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An order number that is not partner 41's must list no rows.
        idleUntil("nothing of others", () -> rows(search, R.id.rv_search) <= 0);
    }
}
