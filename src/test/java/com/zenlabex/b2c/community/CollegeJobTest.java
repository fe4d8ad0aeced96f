/*
 * Opens the college home as the partner and waits until its brand, course and type sections and a
 * seeded live room show. Tapping tv_my then switches to the user's study list, which the screen
 * posts with a delay. For that reason idleLaterUntil moves the main looper's clock on while
 * polling for the last study time.
 */
package com.zenlabex.b2c.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.CollegeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 316 college. */
@RunWith(RobolectricTestRunner.class)
public class CollegeJobTest extends CommunityTestBase {

    @Test
    public void collegeShowsItsSectionsAndMyVideos() {
        signIn(PARTNER);
        // the Intent Navigation.goCollegePage builds (MajorFragment's tv_train)
        CollegeActivity college = start(new Intent(app(), CollegeActivity.class));
        idleUntil("the sections", () -> shows(college, "格力") && shows(college, "空调故障代码速查"));
        assertTrue(shows(college, "空调"));
        assertTrue(shows(college, "赵师傅讲空调"));
        click(college, R.id.tv_my);
        idleLaterUntil("my videos", () -> shows(college, "上次学习时间：2019-08-10 20:00:00"));
    }
}
