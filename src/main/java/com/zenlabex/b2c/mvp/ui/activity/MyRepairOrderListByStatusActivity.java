/*
 * Shows the user's repair orders in six tabs. Each tab is a ViewPager page whose fragment is
 * filtered by one or more order status codes. The radio group and the pager are kept in step both
 * ways: checking a button moves the pager, and a page change checks the matching button.
 * choiceRadioButton tracks which button is enlarged. itemList, orderStatusArr and radioButtonIds
 * share index order, so tab i takes its title, status codes and button id from position i.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CommonFragmentPagerAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.ui.fragment.MyRepairOrderListByStatusFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单管理
 */
public class MyRepairOrderListByStatusActivity extends BaseActivity {
    /**
     * Tab titles, filled in initAdapter; their count sets the number of pages.
     */
    final List<String> itemList = new ArrayList<>();
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private RadioButton choiceRadioButton;
    private int pagePosition = 0;

    // 每个页签对应的订单状态，顺序与itemList一致
    private List<int[]> orderStatusArr = Arrays.asList(
            new int[]{0},
            new int[]{8},
            new int[]{2, 3},
            new int[]{16},
            new int[]{17},
            new int[]{1, 5}
    );

    /**
     * Indexed by pagePosition to find the button that starts enlarged, so pagePosition must lie in
     * 0..5.
     */
    private int[] radioButtonIds = new int[]{
            R.id.rb_order_status_1,
            R.id.rb_order_status_2,
            R.id.rb_order_status_3,
            R.id.rb_order_status_4,
            R.id.rb_order_status_5,
            R.id.rb_order_status_6
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_repair_order_list_by_status);
        setStatusBarImmerse(R.id.ll_title);

        // The start tab comes from the intent and defaults to 0 when the extra is absent.
        pagePosition = getIntent().getIntExtra("pagePosition", pagePosition);

        // initViews must come before initRadioGroup, because the listeners and setCurrentItem
        // there use viewPager.
        initTitleBar();
        initViews();
        initRadioGroup();
    }


    private void initTitleBar() {
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        titleLayout.setTitleText("订单管理")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    /**
     * Back navigation uses its own listener in initTitleBar, so nothing is routed here.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * 初始化radioGroup
     */
    private void initRadioGroup() {
        radioGroup = (RadioGroup) getViewById(R.id.rg);

        // choiceRadioButton starts as the start tab's button, so the first change shrinks that
        // one.
        choiceRadioButton = (RadioButton) getViewById(radioButtonIds[pagePosition]);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                choiceRadioButton.setTextSize(14);
                choiceRadioButton = (RadioButton) group.findViewById(checkedId);
                choiceRadioButton.setTextSize(15);
                // The page index is the button's position among the group's children, so the
                // buttons must be its direct children in tab order. Because each side is asked to
                // select what is already selected, the two listeners stop after one round.
                pagePosition = group.indexOfChild(group.findViewById(checkedId));
                viewPager.setCurrentItem(pagePosition);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                choiceRadioButton.setTextSize(14);
                choiceRadioButton = (RadioButton) radioGroup.getChildAt(i);
                choiceRadioButton.setChecked(true);
                choiceRadioButton.setTextSize(15);
                pagePosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Set after both listeners are attached. For a nonzero start, moving the pager fires
        // onPageSelected, which checks and enlarges the matching button.
        viewPager.setCurrentItem(pagePosition);
        // A limit of 5 with 6 pages keeps every page's fragment alive, since from any page the
        // other five are at most 5 positions away.
        viewPager.setOffscreenPageLimit(5);
    }

    /**
     * 初始化views
     */
    private void initViews() {
        viewPager = (ViewPager) getViewById(R.id.viewPager);
        initAdapter();
    }


    private void initAdapter() {
        itemList.add("全部");
        itemList.add("已接单");
        itemList.add("维修中");
        itemList.add("待验收");
        itemList.add("待结算");
        itemList.add("已完成");
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), itemList.size()) {
            @Override
            public Fragment getItem(int position) {
                // Each position gets a new fragment with that tab's status codes and title.
                return MyRepairOrderListByStatusFragment.newInstance(orderStatusArr.get(position), itemList.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return itemList.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        // Starts at page 0; initRadioGroup then moves to the requested tab.
        viewPager.setCurrentItem(0);
    }
}
