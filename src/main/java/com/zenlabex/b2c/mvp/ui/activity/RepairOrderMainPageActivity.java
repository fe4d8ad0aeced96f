/*
 * Hosts two fragment pages, "my orders" at index 0 and the order hall at index 1, switched by a
 * RadioGroup and a ViewPager that keep each other in step, with the selected tab at text size 16
 * and the other at 15. The intent extra type picks the right-hand button's icon and action. On
 * each resume, unless the current user has stored that the flow introduction was closed, a Timer
 * shows a small tip under the right button and about four seconds later swaps it for a centred
 * flow-introduction popup. While either popup is showing, touches to the activity are dropped.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.RepairOrderMainPageFragmentPagerAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.fragment.MyRepairOrderPageFragment;
import com.zenlabex.b2c.mvp.ui.fragment.RepairOrderHomeFragment;
import com.zenlabex.b2c.mvp.ui.popwindow.BasePopupWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.RepairOrderFlowIntroducePopWindow;
import com.zenlabex.b2c.mvp.ui.widget.DragFloatButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 维修订单列表页
 */

public class RepairOrderMainPageActivity extends BaseActivity {
    ImageView btn_left;
    ImageView btn_right;

    ViewPager viewPager;
    RadioGroup top_rg;
    DragFloatButton dfb_service;

    LinearLayout ll_search;

    private Context mContext;

    final List<Fragment> fragmentList = new ArrayList<>();
    final List<String> itemList = new ArrayList<>();

    /**
     * Becomes -1 when the extra is missing; only 0 and 1 give btn_right an icon and click action,
     * any other value leaves it as laid out with no listener.
     */
    private int mType ;  // 标识

    /**
     * Copy of the per-user flag in SharedPreferences; reread on every resume and set true when the
     * flow popup's close-pager listener fires.
     */
    private boolean MyRepairOrderPromptState;

    private RepairOrderFlowIntroducePopWindow mRepairOrderFlowIntroducePopWindow;
    private BasePopupWindow mBasePopupWindow;

    /**
     * One Timer per activity; it is cancelled after its second tick and again in onDestroy.
     */
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_order_main_page);
        setStatusBarImmerse(R.id.ll_page);

        initViews();
    }

    private void initViews() {
        if (getIntent()!= null) {
            mType = getIntent().getIntExtra("type",-1);
        }
        mContext =this;
        btn_left= (ImageView) getViewById(R.id.btn_left);
        btn_right= (ImageView) getViewById(R.id.btn_right);
        top_rg= (RadioGroup) getViewById(R.id.rg);
        dfb_service =  (DragFloatButton)getViewById(R.id.dfb_service);
        ll_search =(LinearLayout)getViewById(R.id.ll_search);

        viewPager = (ViewPager) getViewById(R.id.viewPager);

        initAdapter();

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (mType == 0) {
            btn_right.setImageResource(R.mipmap.repair_order_upload);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.goUploadRepairOrder(mContext);
                }
            });
        } else if (mType == 1) {
            btn_right.setImageResource(R.mipmap.repair_order_better);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Navigation.goMyInformationPage(mContext);
                }
            });
        }


        top_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group's children must be in page order: checking rb_order_home moves to page
                // 1 and shrinks child 0, checking rb_order_my_order moves to page 0 and shrinks
                // child 1.
                RadioButton button = (RadioButton)group.findViewById(checkedId);
                button.setTextSize(16);
                if(checkedId == R.id.rb_order_home) {
                    viewPager.setCurrentItem(1);
                    RadioButton button1 = (RadioButton)group.getChildAt(0);
                    button1.setTextSize(15);
                }else if (checkedId == R.id.rb_order_my_order){
                    viewPager.setCurrentItem(0);
                    RadioButton button1 = (RadioButton)group.getChildAt(1);
                    button1.setTextSize(15);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page position is used directly as the child index, so the group may hold no
                // other children. setChecked fires the group's listener, which sets the page that
                // is already current and repeats the same sizes.
                RadioButton button = ((RadioButton) top_rg.getChildAt(position));
                button.setChecked(true);
                button.setTextSize(16);
                if(position == 0) {
                    RadioButton button1 = ((RadioButton) top_rg.getChildAt(1));
                    button1.setTextSize(15);
                }else if (position == 1){
                    RadioButton button1 = ((RadioButton) top_rg.getChildAt(0));
                    button1.setTextSize(15);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        dfb_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goServiceChatPage2(mContext);

                // Records the tap under the event code event_click_102 after opening the chat
                // page.
                TosEvent.setTosEventClick("event_click_102") ;
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goSearchOrderPage(mContext);
            }
        });
    }




    @Override
    public void onClick(View v) {

    }

    private void initAdapter() {
        // Titles and fragments are added in the same order so that title i labels fragment i in
        // the pager adapter.
        itemList.add("我的订单");
        itemList.add("抢单大厅");

        MyRepairOrderPageFragment myRepairOrderPageFragment = new MyRepairOrderPageFragment();
        fragmentList.add(myRepairOrderPageFragment);

        RepairOrderHomeFragment repairOrderHomeFragment = new RepairOrderHomeFragment();
        fragmentList.add(repairOrderHomeFragment);

        //ViewPager的适配器
        RepairOrderMainPageFragmentPagerAdapter mAdapter = new RepairOrderMainPageFragmentPagerAdapter(getSupportFragmentManager(), itemList, fragmentList);
        //绑定适配器
        viewPager.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        initTimerTask();
    }

    /**
     * Returns early when the user has already closed the introduction, or when the tip popup
     * exists, so the timed sequence starts at most once per activity instance.
     */
    private void initTimerTask(){
        readMyRepairOrderPromptState();
        if(MyRepairOrderPromptState){
            //已经看过暂时就不需要展示出来
            return;
        }
        if(mBasePopupWindow !=null ){
            //多次回到这个页面，不需要刷新，只需要刷新一次就行，关闭就关闭了
            return;
        }
        // The counter is 1 on the first run at 100 ms and 2 on the second at 4100 ms. run executes
        // on the timer thread, so the popup work is posted to btn_right's UI thread; after the
        // second tick the timer is cancelled, so changePopupWindow sees 1 and then 2.
        TimerTask task = new TimerTask() {
            int i=0;
            @Override
            public void run() {
                i++;
                btn_right.post(new Runnable() {
                    @Override
                    public void run() {
                        changePopupWindow(i);
                    }
                });
                if(i>1){
                    timer.cancel();
                }
            }
        };
        // First tick after 100 ms, then every 4000 ms until cancelled.
        timer.schedule(task,100,4000);
    }

    private void initPopupWindow(){
        // 显示在右侧角标
        mBasePopupWindow = new BasePopupWindow(
                getActivity(), R.layout.popup_my_order_tips,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not outside-touchable, so it takes no key focus and outside taps do
        // not close it; dispatchTouchEvent keeps the page from reacting meanwhile.
        mBasePopupWindow.setIsShowBack(false);
        mBasePopupWindow.setFocusable(false);
        mBasePopupWindow.setOutsideTouchable(false);
        mBasePopupWindow.showAsDropDown(btn_right);
    }

    // 第一次显示角标提示，第二次关闭角标并显示流程介绍
    public void changePopupWindow(int i) {
        // Tick 1 shows the tip under btn_right; any later tick dismisses the tip and shows the
        // flow popup.
        if(i==1){
            initPopupWindow();
        }else{
            if(mBasePopupWindow!=null){
                mBasePopupWindow.dismiss();
            }
            // Guard so at most one flow-introduction popup is ever created per activity.
            if(mRepairOrderFlowIntroducePopWindow!=null){
                return;
            }
            mRepairOrderFlowIntroducePopWindow = new RepairOrderFlowIntroducePopWindow(getActivity());
            mRepairOrderFlowIntroducePopWindow.setFocusable(false);
            mRepairOrderFlowIntroducePopWindow.setOutsideTouchable(false);
            mRepairOrderFlowIntroducePopWindow.setOnClickListener(R.id.btn_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRepairOrderFlowIntroducePopWindow.dismiss();
                }
            });
            // This listener is the only place that marks the introduction as seen for the current
            // user.
            mRepairOrderFlowIntroducePopWindow.setOnClosePagerListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyRepairOrderPromptState = true;
                    saveMyRepairOrderPromptState();
                }
            });
            mRepairOrderFlowIntroducePopWindow.showAtCenter(getWindow().getDecorView());
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops each touch event while either popup is showing, so the pager, tabs
        // and buttons beneath ignore taps and swipes.
        if(mRepairOrderFlowIntroducePopWindow!=null
                && mRepairOrderFlowIntroducePopWindow.isShowing()){
            return false;
        }
        if(mBasePopupWindow!=null&& mBasePopupWindow.isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否看过浮动提示框
     */
    private void readMyRepairOrderPromptState(){
        SharedPreferences pref = WEApplication.getContext().getSharedPreferences("MyRepairOrderPromptState", Context.MODE_PRIVATE);
        // The key is "user_" plus the user id, so each account has its own flag; the default false
        // makes a user with no stored value see the prompts.
        MyRepairOrderPromptState = pref.getBoolean("user_" + TosUserInfo.getInstance().getId(), false);
    }

    /**
     * 已经看过浮动框信息
     */
    private void saveMyRepairOrderPromptState(){
        SharedPreferences preferences = WEApplication.getContext().getSharedPreferences("MyRepairOrderPromptState", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();       //实例化SharedPreferences.Editor对象
        editor.putBoolean("user_" + TosUserInfo.getInstance().getId(), true);           //用putBoolean的方法保存数据
        // commit writes the value synchronously before returning.
        editor.commit();                                                            //提交当前数据
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops a pending tick from posting popup work to a destroyed activity;
        // showing popups are dismissed before the references are cleared.
        timer.cancel();
        if(mBasePopupWindow!=null && mBasePopupWindow.isShowing()){
            mBasePopupWindow.dismiss();
        }
        if(mRepairOrderFlowIntroducePopWindow!=null && mRepairOrderFlowIntroducePopWindow.isShowing()){
            mRepairOrderFlowIntroducePopWindow.dismiss();
        }
        mBasePopupWindow=null;
        mRepairOrderFlowIntroducePopWindow=null;
        super.onDestroy();
    }
}
