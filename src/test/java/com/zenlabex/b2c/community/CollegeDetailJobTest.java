/*
 * Follows one course through a partner's study. The detail page lists lessons with their durations
 * and refuses the exam until ten minutes are studied. Tearing the activity down sends the time
 * spent, and the exam opens once enough time is stored. The ActivityController of the first screen
 * is kept so its lifecycle can be driven to destroy. The extra minutes go straight to the same
 * time endpoint, and a fresh activity then reads the updated total.
 */
package com.zenlabex.b2c.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.CollegeDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyCertificateActivity;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.RequestMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A course: its lessons, the study time it records, its exam; my certificates. */
@RunWith(RobolectricTestRunner.class)
public class CollegeDetailJobTest extends CommunityTestBase {

    /**
     * Builds the detail Intent for a course; subjectId is its only extra.
     */
    private Intent course(int subjectId) {
        // the Intent Navigation.goCollegeDetailPage builds (a course of the college lists)
        return new Intent(app(), CollegeDetailActivity.class).putExtra("subjectId", subjectId);
    }

    @Test
    public void studyingACourseRecordsItsTimeAndOpensItsExam() {
        signIn(PARTNER);
        // The activity is built through Robolectric rather than start, so the test keeps the
        // controller and ends the lifecycle itself further down.
        ActivityController<CollegeDetailActivity> first = Robolectric.buildActivity(CollegeDetailActivity.class, course(1)).setup();
        CollegeDetailActivity detail = first.get();
        idleUntil("the course", () -> shows(detail, "空调安装入门"));
        assertTrue(shows(detail, "工具与辅料 (05:00)"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_exam).getVisibility());

        // not studied long enough yet: the exam stays closed
        click(detail, R.id.tv_exam);
        // The toast text is the only sign of the refusal, and the activity must stay open.
        idleUntil("the refusal", () -> "学习时长不足10分钟，请先学习课程".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());

        // leaving the page sends the time spent on it
        first.pause().stop().destroy();
        // The record is written after destroy, not during it, so the test waits for the row.
        idleUntil("the study record", () -> Store.find("collegeStudyRecords", "subjectId", 1) != null);
        assertEquals(PARTNER, Store.find("collegeStudyRecords", "subjectId", 1).getIntValue("userId"));

        // eleven more minutes on the page, sent as the page sends them
        long begin = System.currentTimeMillis();
        // begin and end are epoch milliseconds 660000 apart, so studySeconds must reach at least
        // 660; >= allows for the seconds the destroyed page already sent.
        assertEquals("200", call(urls().postCollegeTimeUrl(), RequestMethod.POST,
                "subjectId", 1, "beginTime", begin, "endTime", begin + 11 * 60 * 1000).status);
        assertTrue(Store.find("collegeStudyRecords", "subjectId", 1).getLongValue("studySeconds") >= 11 * 60);

        // enough study: the exam page opens
        CollegeDetailActivity again = start(course(1));
        idleUntil("the course", () -> shows(again, "空调安装入门"));
        click(again, R.id.tv_exam);
        // Opening the exam finishes the detail activity, so isFinishing signals that the exam was
        // allowed.
        idleUntil("the exam page", again::isFinishing);
        Intent exam = nextStarted(again);
        assertEquals(WebViewActivity.class.getName(), exam.getComponent().getClassName());
        // The exam URL ends with examId 1, the exam this course opens.
        assertTrue(exam.getStringExtra("url").endsWith("&examId=1"));

        MyCertificateActivity certificates = start(new Intent(app(), MyCertificateActivity.class));
        // The partner's seeded pass already shows as a certificate.
        idleUntil("my certificates", () -> shows(certificates, "通过 滚筒洗衣机维修 考试认证"));
    }
}
