/*
 * Shows forum categories as swipeable tabs, with a ViewPager whose pages are ForumListFragment
 * instances and a TabPageIndicator kept in step with it. The view fields must be bound before the
 * pager, adapter and indicator are wired. Only after that is the category list requested over
 * HTTP. The response is appended into the same two lists that were passed to the adapter, one
 * category and one fragment per entry. The tab whose category id matches the "classifyId" intent
 * extra is then selected. A later intent either refreshes the pages or moves to the matching tab.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ForumClassifyFragmentPagerAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ForumClassifyBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.fragment.ForumListFragment;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.viewpagerindicator.TabPageIndicator;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class ForumClassifyActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tpi_classify)
    TabPageIndicator tpi_classify;
    @BindView(R.id.vp_classify)
    ViewPager vp_classify;
    @BindView(R.id.iv_publish)
    ImageView iv_publish;

    private Context mContext;
    private List<ForumClassifyBean> mForumList;
    private List<Fragment> mFragmentList;
    private FragmentPagerAdapter mFragmentAdapter;
    /**
     * Static, so shared by every instance of this activity; onNewIntent compares mListId with the
     * incoming classifyId and resets mSort to 1.
     */
    public static int mListId;
    public static int mSort;
    /**
     * Holds -1 when the launching intent has no "classifyId", so no tab is selected unless some
     * category has id -1.
     */
    private int mClassifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_classify);
        // initView must run first because ButterKnife.bind fills the view fields that initData and
        // initListener use.
        initView();
        initData();
        initListener();
        // Issued last, once the lists and adapter exist for parseForumClassifyResult to fill.
        getForumClassifyRequest();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        int classifyId = intent.getIntExtra("classifyId", -1);
        mSort = 1;
        // For example, with mListId 5 and an incoming classifyId of 5, only the pages are
        // refreshed; with 8, the tab whose category id is 8 is selected instead.
        if (mListId == classifyId) {
            mFragmentAdapter.notifyDataSetChanged();
        } else {
            // If the category response has not arrived yet, the list is empty and no tab changes.
            if (mForumList != null && mForumList.size() > 0) {
                // The loop does not break, so with duplicate ids the last matching tab is
                // selected.
                for (int i = 0; i < mForumList.size(); i++) {
                    if (mForumList.get(i).getId() == classifyId) {
                        tpi_classify.setCurrentItem(i);
                    }
                }
            }
        }
    }

    private void initListener() {
        iv_left.setOnClickListener(this);
        iv_publish.setOnClickListener(this);
    }

    private void initData() {
        if (getIntent() != null) {
            mClassifyId = getIntent().getIntExtra("classifyId", -1);
        }
        mForumList = new ArrayList<ForumClassifyBean>();
        mFragmentList = new ArrayList<Fragment>();
        // The adapter is given mForumList and mFragmentList before they hold data; index i of each
        // describes the same tab.
        mFragmentAdapter = new ForumClassifyFragmentPagerAdapter(getSupportFragmentManager(), mForumList,
                mFragmentList);
        vp_classify.setAdapter(mFragmentAdapter);
        // The indicator builds its tabs from the pager's adapter, so it must be attached after
        // setAdapter.
        tpi_classify.setViewPager(vp_classify);
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_publish:
                // Publishing needs a logged-in user; otherwise the login page opens instead.
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goForumPublishPage(mContext);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取论坛分类
     */
    private void getForumClassifyRequest() {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getForumClassifyUrl(), RequestMethod.GET, BaseEntity.class);
        // The request code 1 is what onSucceed and onFailed check to recognise this response.
        doHttpRequest(1, request, false, false);
    }

    /**
     * 解析获取论坛分类
     */
    private void parseForumClassifyResult(BaseEntity baseEntity) {
        // data is turned back into JSON text so fastjson can parse it as a typed ForumClassifyBean
        // list.
        String dataJson = JSON.toJSONString(baseEntity.data);
        List<ForumClassifyBean> dataList = JSON.parseArray(dataJson, ForumClassifyBean.class);
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                mForumList.add(dataList.get(i));
                // Adding a fragment with every category keeps both lists the same length and
                // index-aligned.
                mFragmentList.add(new ForumListFragment());
            }
        }

        // Both the pager adapter and the indicator must be told, or the new tabs and pages would
        // not appear.
        mFragmentAdapter.notifyDataSetChanged();
        tpi_classify.notifyDataSetChanged();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // For example, with mClassifyId 7 and category ids [3, 7, 9], tab 1 is selected;
                // with no match the pager stays on its first page.
                if (dataList.get(i).getId() == mClassifyId) {
                    tpi_classify.setCurrentItem(i);
                }
            }
        }
        Log.d("Logger", "parseForumClassifyResult.mForumList: " + mForumList.size());
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            // Status is compared as the string "200"; any other status shows the server's message
            // as a toast.
            if ("200".equals(baseEntity.status)) {
                parseForumClassifyResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // A failed category request is only logged, so the tabs stay empty.
            Logger.e(response.getException(), "onFailed");
        }
    }
}
