/*
 * Shows the "我要入驻" page, with two introduction fragments sharing one container and two tab views
 * choosing which one is visible. On a fresh start both fragments are added at once and the
 * distributor one is hidden. After recreation they are found again by their tags. The tab clicks
 * route through onClick to showTab, which swaps the selected tab and the visible fragment
 * together.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.ui.fragment.AuthenticationDistributorIntroduceFragment;
import com.zenlabex.b2c.mvp.ui.fragment.AuthenticationServerIntroduceFragment;

/**
 * 我要入驻：两个标签分别显示服务商认证介绍和分销商认证介绍。
 */
public class AuthenticationIntroduceActivity extends BaseActivity {

    /**
     * Both references are set in onCreate on every path, so showTab can swap them without null
     * checks.
     */
    private Fragment mServerFragment;
    private Fragment mDistributorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_introduce);
        setStatusBarImmerse(R.id.ll_title);

        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("我要入驻");

        // A null bundle means first creation; otherwise the FragmentManager has already restored
        // both fragments, and adding them again would stack duplicates in the container.
        if (savedInstanceState == null) {
            mServerFragment = new AuthenticationServerIntroduceFragment();
            mDistributorFragment = new AuthenticationDistributorIntroduceFragment();
            // Both go into the same container, and hiding the distributor fragment leaves the
            // server fragment visible, matching the tv_server selection made below.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, mServerFragment, "server")
                    .add(R.id.fragment_container, mDistributorFragment, "distributor")
                    .hide(mDistributorFragment)
                    .commit();
        } else {
            // These tags must stay equal to the ones used in the add calls above, or the lookups
            // return null.
            mServerFragment = getSupportFragmentManager().findFragmentByTag("server");
            mDistributorFragment = getSupportFragmentManager().findFragmentByTag("distributor");
        }

        findViewById(R.id.tv_server).setOnClickListener(this);
        findViewById(R.id.tv_distributor).setOnClickListener(this);
        findViewById(R.id.tv_server).setSelected(true);
    }

    @Override
    public void onClick(View view) {
        // iv_left is the back image of the title layout, whose listener was set to this activity.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_server:
                showTab(true);
                break;
            case R.id.tv_distributor:
                showTab(false);
                break;
            default:
                break;
        }
    }

    /**
     * server true selects tv_server and shows the server fragment while hiding the distributor
     * one; false does the reverse, so exactly one tab and one fragment are active after each call.
     */
    private void showTab(boolean server) {
        findViewById(R.id.tv_server).setSelected(server);
        findViewById(R.id.tv_distributor).setSelected(!server);
        getSupportFragmentManager().beginTransaction()
                .show(server ? mServerFragment : mDistributorFragment)
                .hide(server ? mDistributorFragment : mServerFragment)
                .commit();
    }
}
