package com.zenlabex.b2c.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app as Android starts it: the Application from the manifest, then the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationFromManifestAndSplashInflatesItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WEApplication);
        try (ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup()) {
            View welcome = c.get().findViewById(R.id.iv_welcome);
            assertNotNull(welcome);
            assertTrue(welcome.getVisibility() == View.VISIBLE);
        }
    }
}
