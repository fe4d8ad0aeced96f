/*
 * Shows the store screen by placing one MyStoreFragment in the fl_store container under a title
 * bar with a back button. initView binds views and sets up the title. initData first looks for a
 * fragment already in the container, so after the activity is recreated the restored fragment is
 * reused instead of a second one being added.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.ui.fragment.MyStoreFragment;

public class MyStoreActivity extends BaseActivity {

    private MyStoreFragment mStoreFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        initView();
        initData();
        initListener();
    }

    private void initListener() {

    }

    private void initData() {
        // Looks up by container id whatever fragment the fragment manager has already placed
        // there.
        mStoreFragment = (MyStoreFragment) getSupportFragmentManager().findFragmentById(R.id.fl_store);
        // A new fragment is added only when none was restored.
        if (mStoreFragment == null) {
            mStoreFragment = MyStoreFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_store, mStoreFragment)
                    .commit();
        }
    }


    private void initView() {
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        titleLayout.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("我的店铺");
    }

    @Override
    public void onClick(View v) {
        // iv_left is the title-bar back image, wired through setLeftImageListener(this).
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

}
