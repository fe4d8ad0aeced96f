/*
 * Shows a user's home page by placing one of two fragments into the content container. The
 * fragment is chosen in initData from the int extra userType.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.mvp.ui.fragment.mine.CompanyUserHomeFragment;
import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment;

/**
 * @描述：个人主页
 */
public class UserHomeActivity extends WEActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.act_user_home, null , false);
        return view;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 1, so the personal page is shown.
        int userType = getIntent().getIntExtra("userType", 1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // user types 1, 2 and 5 get the personal page, 3 and 4 the company page
        switch (userType){
            case 1:
            case 2:
            case 5:
                // Looking in the container first stops a recreated activity, whose fragment
                // manager has already restored a fragment there, from adding a second one.
                UserHomeFragment userHomeFragment = ((UserHomeFragment) fragmentManager.findFragmentById(R.id.content_container));
                if(userHomeFragment == null){
                    userHomeFragment = new UserHomeFragment();
                    fragmentManager.beginTransaction().add(R.id.content_container, userHomeFragment).commit();
                }
                break;
            case 3:
            case 4:
                CompanyUserHomeFragment companyUserHomeFragment = ((CompanyUserHomeFragment) fragmentManager.findFragmentById(R.id.content_container));
                if(companyUserHomeFragment == null){
                    companyUserHomeFragment = new CompanyUserHomeFragment();
                    fragmentManager.beginTransaction().add(R.id.content_container, companyUserHomeFragment).commit();
                }
                break;
        }
    }

    /**
     * Left empty. onCreate sets the immersive status bar itself through setStatusBarImmerse.
     */
    @Override
    protected void initStatusBar() {

    }

    /**
     * Does nothing with the AppComponent it receives.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
