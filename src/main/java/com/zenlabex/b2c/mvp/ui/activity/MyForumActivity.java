/*
 * Shows the user's own forum posts as swipeable tabs, one tab per forum category fetched from the
 * server. onCreate binds the views and creates empty category and fragment lists, which it shares
 * with ForumClassifyFragmentPagerAdapter. It ties the TabPageIndicator to the ViewPager and sends
 * request 1. On status "200", onSucceed parses the categories and appends one MyForumFragment per
 * category before refreshing the adapter and indicator; otherwise it toasts the message. The two
 * lists grow in step, so index i of each belongs to the same tab.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ForumClassifyFragmentPagerAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ForumClassifyBean;
import com.zenlabex.b2c.mvp.ui.fragment.MyForumFragment;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.viewpagerindicator.TabPageIndicator;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyForumActivity extends BaseActivity{

    /**
     * Assigned by ButterKnife.bind in initView through MyForumActivity_ViewBinding; null before
     * that.
     */
    ViewPager vp_classify;
    TabPageIndicator tpi_classify;

    private List<Fragment> mFragmentList;

    private FragmentPagerAdapter mFragmentAdapter;

    private List<ForumClassifyBean> mForumList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_forum);
        // initView must precede initData, which uses vp_classify and tpi_classify.
        initView();

        initData();
        initListener();
        getForumClassifyRequest();
    }

    private void initData() {
        //分类和fragment集合
        mForumList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        //论坛分类列表适配器
        mFragmentAdapter = new ForumClassifyFragmentPagerAdapter(getSupportFragmentManager(), mForumList, mFragmentList);
        //绑定适配器
        vp_classify.setAdapter(mFragmentAdapter);
        tpi_classify.setViewPager(vp_classify);
    }

    private void initView() {
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        titleLayout.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("我发布的帖子");

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left){
            finish();
        }
    }

    private void initListener() {
    }
    /**
     * 获取论坛类型的列表
     */
    private void getForumClassifyRequest() {
        // The id 1 is how onSucceed and onFailed recognise this response.
        doHttpRequest(1, new BaseRequest(TosUrls.getInstance().getForumClassifyUrl(), RequestMethod.GET, BaseEntity.class), false, false);
    }

    /**
     * 解析论坛类型的请求
     */
    private void parseForumClassifyResult(BaseEntity body) {
        // body.data is serialized back to JSON text and reparsed, turning whatever structure it
        // holds into ForumClassifyBean objects.
        List<ForumClassifyBean> classifys = JSON.parseArray(JSON.toJSONString(body.data), ForumClassifyBean.class);
        // A null or empty list leaves both lists unchanged, but the notify calls below still run;
        // entries are appended, never replaced.
        if (classifys != null && classifys.size() > 0) {
            for (int i = 0; i < classifys.size(); i++) {
                mForumList.add(classifys.get(i));
                // Each fragment is created without arguments, one per category, keeping both lists
                // the same length.
                mFragmentList.add(new MyForumFragment());
            }
        }
        //刷新适配器和指示器
        mFragmentAdapter.notifyDataSetChanged();
        tpi_classify.notifyDataSetChanged();
        Log.d("Logger","parseForumClassifyResult.mForumList: " + mForumList.size());
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity body) {
        if (what == 1) { //获取论坛类型
            // Status is compared as the string "200".
            if ("200".equals(body.status)) {
                parseForumClassifyResult(body);
            } else {
                ToastUtils.showShortToast(body.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // Failures are only logged, so the tabs stay empty.
            Logger.e(response.getException(), "onFailed");
        }
    }
}
