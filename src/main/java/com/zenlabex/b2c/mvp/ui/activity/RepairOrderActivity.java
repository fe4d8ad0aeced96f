/*
 * Shows the repair order screen: a collapsing app bar with a header image above a
 * RepairOrderFragment. initView inflates the layout. initData tints the status bar and wires the
 * app bar state listener, which restyles the title, back icon and divider. It then loads the
 * header image and adds the fragment only when the container holds none.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jess.arms.utils.UiUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.mvp.contract.AppBarStateChangeListener;
import com.zenlabex.b2c.mvp.ui.fragment.RepairOrderFragment;

/**
 * Description: 订单界面
 */
public class RepairOrderActivity extends WEActivity {

    /**
     * Assigned by RepairOrderActivity_ViewBinding; initData and the app bar listener rely on them
     * being set.
     */
    AppBarLayout abl_title;
    ImageView iv_title;
    ImageView iv_finish;
    View v_line;
    TextView tv_title;

    @Override
    protected View initView() {
        // Inflated without a parent, so the root's layout attributes from the XML are not resolved
        // against any container.
        return LayoutInflater.from(this).inflate(R.layout.act_repair_order, null, false);
    }

    @Override
    public void initStatusBar() {
        // Makes the status bar translucent so content draws behind it, then tints the status and
        // navigation bars with color_33000000.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(R.color.color_33000000));
    }

    @Override
    protected void initData() {
        initStatusBar();
        initAppBarLayoutListener();

        tv_title.setText("维修派单");
        // Appending the current time as a query makes each load a distinct URL, so Glide's
        // URL-keyed cache never reuses an earlier copy. On failure the default background is
        // shown.
        Glide.with(this).load("http://media-bucket.oss.example/qiyefuwu.png" + "?" + System.currentTimeMillis())
                .asBitmap().error(R.mipmap.common_bg_default).into(iv_title);

        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        // Looking up the container first keeps a recreated activity from adding a second fragment
        // when the FragmentManager has restored the old one.
        RepairOrderFragment fragment = (RepairOrderFragment)
                fm.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = new RepairOrderFragment();
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumed reach here. On finger-up it shows a toast, and
        // returning false leaves the event unconsumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            UiUtils.makeText("手势离开监听");
        }
        return false;
    }

    private void initAppBarLayoutListener() {
        abl_title.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded gives a color_00000000 title, a white back icon and a hidden divider;
                // collapsed gives a black title and icon with the divider shown. In between only
                // the divider is hidden, so the title and icon keep the look of the last full
                // state.
                if (state == State.EXPANDED) {
                    //展开状态
                    tv_title.setTextColor(getResources().getColor(R.color.color_00000000));
                    iv_finish.setImageResource(R.mipmap.icon_back_white);
                    v_line.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tv_title.setTextColor(getResources().getColor(R.color.color_common_black));
                    iv_finish.setImageResource(R.mipmap.icon_back_black);
                    v_line.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    v_line.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
