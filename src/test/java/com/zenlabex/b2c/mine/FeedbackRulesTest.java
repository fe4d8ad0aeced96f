/*
 * Covers the feedback rules. A report opened for a related id refuses empty text, caps photos at
 * four, and stores type 2 with that id. The complaints list and MyFeelBackActivity show only the
 * signed-in user's feedback, and the complaints detail page is loaded with the feedback and user
 * in its query. The help centre loads a fixed page. Photo handling reuses the helpers of
 * FeedbackJobTest.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintActivity;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyOpinionBackActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyFeelBackActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyPlatformRuleActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPicker;

/** The feedback rules: a report about an order, empty text refused, at most 4 photos; the complaints lists and their detail page; the help centre. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRulesTest extends MineTestBase {

    @Test
    public void aReportNeedsTextAndKeepsItsOrderAndAtMostFourPhotos() throws IOException {
        signIn(ZHAO);
        // what the order and user pages' "举报" does: Navigation.goOpinionBackPage(activity, 2, id)
        Activity from = start(new Intent(app(), ComplaintActivity.class));
        // Type 2 marks a report, and 77 is the id it is about; both must reach the stored row.
        Navigation.goOpinionBackPage(from, 2, 77);
        MyOpinionBackActivity report = start(nextStarted(from));
        assertTrue(shows(report, "举报"));
        // The count before any submit lets the test check that the refused empty submit stored
        // nothing, since only one new row may appear.
        int before = Store.rows("feedbacks").size();

        click(report, R.id.tv_action_submit);
        // Empty text is refused with a message on the page, before any request.
        assertTrue(shows(report, "请输入您要反馈的内容！"));

        GridView grid = report.findViewById(R.id.gv_picture_1);
        FeedbackJobTest.tiles(grid).get(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Four photos reach the limit.
        report.onActivityResult(234, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, FeedbackJobTest.photos(report, 4)));
        Dialog uploading = ShadowDialog.getLatestDialog();
        idleUntil("the uploads", () -> !uploading.isShowing());
        // four photos: the add tile is gone
        assertEquals(4, FeedbackJobTest.tiles(grid).size());
        // Deleting the fourth photo brings the add tile back.
        FeedbackJobTest.tiles(grid).get(3).findViewById(R.id.iv_delete).performClick();
        assertEquals(4, FeedbackJobTest.tiles(grid).size());   // three photos and the add tile again

        type(report, R.id.et_base_content, "卖家发布虚假信息");
        click(report, R.id.tv_action_submit);
        // The new row is awaited in the Store first, then the reply on the page.
        idleUntil("the report to be stored", () -> Store.rows("feedbacks").size() == before + 1);
        idleUntil("the reply", () -> shows(report, "提交成功"));
        // New rows are appended, so index before is the report just sent.
        JSONObject sent = Store.rows("feedbacks").get(before);
        assertEquals(2, sent.getIntValue("type"));
        assertEquals(77, sent.getIntValue("relateid"));
        // Three images remain after one of the four was deleted.
        assertEquals(3, sent.getString("images").split(",").length);
    }

    @Test
    public void theComplaintListsShowMyFeedbackAndOpenItsDetailPage() {
        signIn(ZHAO);
        ComplaintActivity complaints = start(new Intent(app(), ComplaintActivity.class));
        RecyclerView list = complaints.findViewById(R.id.rv_complaint);
        // ZHAO has exactly one feedback, shown with its text and time.
        idleUntil("the complaints", () -> texts(list, R.id.tv_content).size() == 1);
        assertEquals(Arrays.asList("师傅上门迟到了一个小时"), texts(list, R.id.tv_content));
        assertEquals(Arrays.asList("2019-09-05 09:00:00"), texts(list, R.id.tv_time));
        clickRow(list, R.id.tv_content, "师傅上门迟到了一个小时");
        Intent next = nextStarted(complaints);
        assertEquals(ComplaintDetailActivity.class.getName(), next.getComponent().getClassName());
        ComplaintDetailActivity detail = start(next);
        // The detail page gets feedback id 131 and this user's id and token as query parameters.
        assertEquals("https://interface.app.example/tos-server/app_feedback_detail.html?feedbackId=131&uid=131&token=seed-token-131",
                shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getLastLoadedUrl());

        MyFeelBackActivity mine = start(new Intent(app(), MyFeelBackActivity.class));
        RecyclerView rows = mine.findViewById(R.id.recycler_view);
        idleUntil("my feedback", () -> texts(rows, R.id.tv_feedback_content).equals(Arrays.asList("师傅上门迟到了一个小时")));

        // another user sees none of it
        signIn(PARTNER);
        ComplaintActivity others = start(new Intent(app(), ComplaintActivity.class));
        idleUntil("the empty list", () -> others.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertTrue(texts((RecyclerView) others.findViewById(R.id.rv_complaint), R.id.tv_content).isEmpty());
    }

    @Test
    public void theHelpCentreLoadsItsPage() {
        signIn(ZHAO);
        MyPlatformRuleActivity help = start(new Intent(app(), MyPlatformRuleActivity.class));
        // The help centre URL carries no user id or token.
        assertEquals("https://app-server.example/tos-server/help_center.html",
                shadowOf((WebView) help.findViewById(R.id.tos_webview)).getLastLoadedUrl());
    }
}
