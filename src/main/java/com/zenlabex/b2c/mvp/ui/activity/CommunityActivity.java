/*
 * Hosts a CommunityFragment in a full-screen activity whose status bar and navigation bar are
 * tinted transparent. initView supplies the layout that holds content_container, and initData
 * places the fragment in it.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.mvp.ui.fragment.CommunityFragment;

public class CommunityActivity extends WEActivity {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_community, null, false);
    }

    @Override
    protected void initData() {
        // Any exception from the lookup or commit is caught and ignored, leaving the container
        // empty rather than ending the activity.
        try {
            // The tag check stops a second fragment from being stacked when the activity is
            // recreated with its fragments restored.
            if (getSupportFragmentManager().findFragmentByTag("tag") == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_container, new CommunityFragment(), "tag")
                        .commit();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void initStatusBar() {
        // The translucent flag lets content draw under the status bar, and the tint manager then
        // colours both system bars transparent.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }


}
