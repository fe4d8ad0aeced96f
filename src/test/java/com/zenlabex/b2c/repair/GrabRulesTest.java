/*
 * Checks the grab rules of the category hall as partner 42 against the orders kept in Store. In
 * the first test, partner 42 has not passed the exam, so the grab of order 1001 leads to the
 * course page. After a pass is inserted, the grab succeeds and the order leaves the hall. In the
 * second test, order 1003 is changed in Store after the hall loads, so the grab meets an order
 * that partner 41 already holds. openHall waits for an exact row count, and grabFirstRow waits for
 * the confirm popup, before any popup text is read.
 */
package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.CollegeDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderListActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules grabbing rests on: the per-category course, one partner per order, the hall showing open orders only. */
@RunWith(RobolectricTestRunner.class)
public class GrabRulesTest extends RepairTestBase {

    /**
     * The wait is for an exact row count; the last call of the first test passes 0 to check that
     * the grabbed order is gone.
     */
    private RepairOrderListActivity openHall(String typeName, int typeId, int rows) {
        Navigation.goRepairOrderList(host(), typeName, typeId);
        RepairOrderListActivity hall = start(nextStarted(host()));
        idleUntil("the hall list", () -> rows(hall, R.id.recycler_view) == rows);
        return hall;
    }

    private void grabFirstRow(RepairOrderListActivity hall) {
        clickInRow(hall, R.id.recycler_view, 0, R.id.tv_button);
        // The popup can appear only after a reply, so the wait checks both that it exists and that
        // it is showing.
        idleUntil("a popup", () -> latestPopup() != null && latestPopup().isShowing());
    }

    @Test
    public void grabbingNeedsThePassedCourseOfTheCategoryAndMovesTheOrderToMyList() {
        signIn(42);
        RepairOrderListActivity hall = openHall("空调", 11, 1);
        grabFirstRow(hall);
        assertEquals("您当前还没有该维修类目的接单权限，赶快去316学院学习", popupText(R.id.msg));
        clickInPopup(R.id.btn_right);
        Intent course = nextStarted(hall);
        assertEquals(CollegeDetailActivity.class.getName(), course.getComponent().getClassName());
        // Following the offer to the course leaves order 1001 ungrabbed at status 7.
        assertEquals(7, order(1001).getIntValue("orderStatus"));
        // the course of the type, with its lessons and exam
        CollegeDetailActivity detail = start(course);
        idleUntil("the course", () -> shows(detail, "空调维修入门") && shows(detail, "上门检测 (10:00)"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_exam).getVisibility());

        // a pass in its exam, as the exam page writes it
        JSONObject pass = new JSONObject();
        pass.put("userId", 42);
        pass.put("examId", 31);
        pass.put("pass", 1);
        // The row takes the shape the exam page writes (userId 42, examId 31, pass 1), and a fresh
        // hall is then opened to grab again.
        Store.insert("collegeExamResults", pass);
        RepairOrderListActivity again = openHall("空调", 11, 1);
        grabFirstRow(again);
        assertEquals("是否确定抢单？", popupText(R.id.msg));
        clickInPopup(R.id.btn_right);
        idleUntil("the grab", () -> toastIs("抢单成功"));
        assertEquals(42, order(1001).getIntValue("sellerUserId"));
        // After the grab, order 1001 belongs to 42 and its status moves from 7 to 8.
        assertEquals(8, order(1001).getIntValue("orderStatus"));

        openHall("空调", 11, 0);
    }

    @Test
    public void anOrderTakenMeanwhileIsReportedAndNotGrabbedTwice() {
        signIn(42);
        RepairOrderListActivity hall = openHall("洗衣机", 12, 2);
        // These changes come after the hall has loaded, so the row still offers a grab while the
        // order already belongs to 41.
        order(1003).put("orderStatus", 8);
        order(1003).put("sellerUserId", 41);
        grabFirstRow(hall);
        clickInPopup(R.id.btn_right);
        idleUntil("the refusal", () -> toastIs("该订单已被抢！"));
        // Seller 41 is kept, so the late grab does not take the order, and the row is marked as
        // taken.
        assertEquals(41, order(1003).getIntValue("sellerUserId"));
        assertTrue(shows(hall, "已被抢单"));
    }
}
