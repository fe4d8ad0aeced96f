/*
 * Shows community categories as tabs over a ViewPager, with a grid dialog for jumping to a
 * category, and a search bar whose query is posted over EventBus as a CommunitySearchEvent.
 * onActivityCreated builds the shared mCommunityList, which both the dialog adapter and the pager
 * adapter read, then sends request 1 for the category list and wires the listeners. The reply
 * arrives in onSucceed, which refills mCommunityList and mFragmentList together, one
 * CommunityClassifyFragment per category, and refreshes all three views. onFailed, or having no
 * connection, reveals rl_network, whose refresh button repeats the request; isSuccess makes
 * onHiddenChanged reload only after an unsuccessful load.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.BarUtils;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CommunityAdapter;
import com.zenlabex.b2c.adapter.CommunityFragmentPagerAdapter;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.event.CommunitySearchEvent;
import com.zenlabex.b2c.interceptor.TosHttpInterceptor;
import com.zenlabex.b2c.mvp.model.entity.CommunityBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.viewpagerindicator.TabPageIndicator;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Description: 社区
 */
public class CommunityFragment extends WEFragment implements HttpListener, View.OnClickListener {
    /**
     * These view fields are filled by CommunityFragment_ViewBinding through ButterKnife.bind in
     * onCreateView and are null before that call.
     */
    TabPageIndicator indicator_classify;
    ImageView iv_unfold;
    ViewPager vp_classify;
    EditText et_search;
    TextView tv_btn_search;
    ImageView btn_back;
    ImageView btn_search;
    RelativeLayout rl_network;
    TextView tv_refresh;

    private Context mContext;
    private CallServer mCallServer;
    private Dialog mClassifyDialog;
    /**
     * The same list instance is handed to CommunityAdapter and CommunityFragmentPagerAdapter, so
     * it is cleared and refilled in place rather than replaced; entry i matches fragment i in
     * mFragmentList and tab i.
     */
    private List<CommunityBean> mCommunityList;
    private CommunityAdapter mCommunityAdapter;
    private List<Fragment> mFragmentList;
    private FragmentPagerAdapter mFragmentAdapter;
    /**
     * Set true only when the category reply has status "200"; set false on any other status and in
     * onFailed; read by onHiddenChanged.
     */
    private boolean isSuccess;//标记请求状态

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout inflation and view binding happen here rather than in initView(inflater,
        // container), and they must come before onActivityCreated, which uses the bound fields.
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initializeData creates mContext, mCallServer and mCommunityAdapter, which
        // the request path and initListener dereference, so it must run before both.
        initView();
        initializeData();
        getCommunityClassifyRequest();
        initListener();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        tv_refresh.setOnClickListener(this);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭页面
                getActivity().finish();
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((View) tv_btn_search.getParent()).setVisibility(View.VISIBLE);
                ((View) btn_back.getParent()).setVisibility(View.GONE);
            }
        });
        tv_btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tvSearch = tv_btn_search.getText().toString();
                // The label is switched by the TextWatcher below: "取消" while the field is empty,
                // "搜索" otherwise. The cancel branch restores the header and posts an empty query.
                if ("取消".equals(tvSearch)) {
                    ((View) tv_btn_search.getParent()).setVisibility(View.GONE);
                    ((View) btn_back.getParent()).setVisibility(View.VISIBLE);
                    doSearch("");
                } else if ("搜索".equals(tvSearch)) {
                    // Unlike the keyboard path, this posts even when trimming leaves nothing:
                    // typing "   " sets the label to "搜索", and tapping it posts "".
                    String searchContent = et_search.getText().toString().trim();
                    doSearch(searchContent);
                }
            }
        });
        indicator_classify.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes mCommunityList directly, because pages are built one
                // per list entry.
                Log.d("Logger", "onPageSelected: " + mCommunityList.get(position).getTypeName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mCommunityAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A grid position equals a tab position because both adapters read the same
                // mCommunityList.
                Log.i("Logger", "onItemClick: " + mCommunityList.get(position).getTypeName());
                indicator_classify.setCurrentItem(position);
                mClassifyDialog.dismiss();
            }
        });
        iv_unfold.setOnClickListener(this);
        //搜索框文字变化监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so the label follows whether the field is empty
                // after every edit.
                if ("".equals(s.toString())) {
                    tv_btn_search.setText("取消");
                } else {
                    tv_btn_search.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false leaves the action
                // unconsumed for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = v.getText().toString().trim();
                    if ("".equals(searchContent)) {
                        // Empty or whitespace-only input only shows a toast and posts nothing.
                        ToastUtils.showShortToast("请输入搜索内容");
                    } else {
                        doSearch(searchContent);
                    }
                }
                return false;
            }
        });
    }

    //搜索
    private void doSearch(String searchContent) {
        //发送搜索事件
        EventBus.getDefault().post(new CommunitySearchEvent(searchContent));
        //隐藏弹出的软键盘
        KeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * 初始化数据
     */
    private void initializeData() {
        // mContext is the host Activity; it is used for the dialog, for inflation and for queuing
        // requests.
        mContext = getActivity();
        mCallServer = CallServer.getRequestInstance();
        mCommunityList = new ArrayList<>();//社区分类列表数据
        mCommunityAdapter = new CommunityAdapter(R.layout.item_community, mCommunityList);
        mFragmentList = new ArrayList<>();
        // Both lists are empty here, so the pager and the indicator show no pages until onSucceed
        // fills them.
        mFragmentAdapter = new CommunityFragmentPagerAdapter(getChildFragmentManager(), mCommunityList, mFragmentList);
        vp_classify.setAdapter((CommunityFragmentPagerAdapter) mFragmentAdapter);
        // The indicator takes its tabs from vp_classify's adapter, so the adapter must be set
        // first.
        indicator_classify.setViewPager(vp_classify);
        //社区分类弹层
        mClassifyDialog = new Dialog(mContext, R.style.TranslucentTheme);
        // Inflated with no parent because it becomes the dialog's whole content view.
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_community_dialog, null);
        LinearLayout llCommunityDialog = (LinearLayout) dialogView.findViewById(R.id.ll_community_dialog);
        RecyclerView rvClassify = (RecyclerView) dialogView.findViewById(R.id.rv_classify);
        LinearLayout llClassify = (LinearLayout) dialogView.findViewById(R.id.ll_classify);
        // Tapping the dialog's outer layout reaches onClick's ll_community_dialog case and
        // dismisses the dialog.
        llCommunityDialog.setOnClickListener(this);
        //解决状态栏位置问题
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llClassify.getLayoutParams();
        // The top margin is 65dp minus the status bar height; for example at 3x density with a
        // 72px bar, 195 - 72 = 123px.
        linearParams.setMargins(0, SizeUtils.dp2px(65) - BarUtils.getStatusBarHeight(mContext), 0, 0);
        rvClassify.setAdapter(mCommunityAdapter);
        // Categories appear in the dialog as a three-column grid.
        rvClassify.setLayoutManager(new GridLayoutManager(mContext, 3));
        mClassifyDialog.setContentView(dialogView);
    }

    private void initView() {
        // 拦截网络异常布局的点击，避免点击穿透到下层
        rl_network.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // iv_unfold, the dialog's outer layout and tv_refresh all use this fragment as their click
        // listener.
        switch (v.getId()) {
            case R.id.iv_unfold:
                mClassifyDialog.show();
                break;
            case R.id.ll_community_dialog:
                mClassifyDialog.dismiss();
                break;
            case R.id.tv_refresh:
                // Re-sends request 1; rl_network stays visible until a reply passes the
                // interceptor.
                getCommunityClassifyRequest();
                break;
        }
    }

    /**
     * 获取社区分类
     */
    private void getCommunityClassifyRequest() {
        // Request code 1 is the only code handled by onSucceed, onFailed and onNetWorkListener;
        // the request is neither cancelable nor shown with a progress dialog.
        doHttpRequest(1, new BaseRequest<>(TosUrls.getInstance().getCommunityClassifyUrl(), RequestMethod.GET, BaseEntity.class), false, false);
    }

    @Override
    protected void doHttpRequest(int what, Request request, boolean canCancel, boolean showDialog) {
        // When offline, no request is queued; onNetWorkListener reveals rl_network and returns
        // false, so no toast is shown.
        if (!NetworkUtils.isConnected()) {
            if (onNetWorkListener(what)) ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // Replies come back to this fragment through its HttpListener methods.
        mCallServer.addRequest(mContext, what, request, this, canCancel, showDialog, false);
    }

    /**
     * 获取数据成功
     *
     * @param what     区分请求的类型(一个界面多有请求)
     * @param response 请求返回结果
     * @param entity   网络返回解析后实体
     */
    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        if (what == 1) {
            //检测处理结果
            if (!TosHttpInterceptor.getInstance().checkResult(entity)) {
                // If the interceptor rejects the entity, the server message is shown and no
                // state changes.
                ToastUtils.showShortToast(entity.message);
                return;
            }
            // Hidden as soon as the interceptor accepts the entity, even when the status is not
            // "200".
            rl_network.setVisibility(View.INVISIBLE);
            if ("200".equals(entity.status)) {
                isSuccess = true;
                // Both lists are cleared before refilling, so repeat loads from refresh or
                // onHiddenChanged replace entries rather than append.
                mCommunityList.clear();
                mFragmentList.clear();
                // The response body is serialized and reparsed to reach its "data" array, and each
                // element is serialized again to bind it to CommunityBean.
                JSONObject dataObject = JSON.parseObject(JSON.toJSONString(response.get()));
                JSONArray dataArray = dataObject.getJSONArray("data");
                for (int i = 0; i < dataArray.size(); i++) {
                    JSONObject itemObject = dataArray.getJSONObject(i);
                    mCommunityList.add(JSON.parseObject(JSON.toJSONString(itemObject), CommunityBean.class));
                    //更新Fragment数据
                    mFragmentList.add(new CommunityClassifyFragment());
                }
                // All three must be notified: the dialog grid, the pager and the tab strip each
                // read the refilled lists.
                mCommunityAdapter.notifyDataSetChanged();
                mFragmentAdapter.notifyDataSetChanged();
                indicator_classify.notifyDataSetChanged();
                //设置ViewPager最大缓存的页面个数 添加到缓存中防止再次初始化Fragment
                vp_classify.setOffscreenPageLimit(mFragmentList.size());
            } else {
                isSuccess = false;
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    /**
     * 获取数据失败
     */
    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // Marks the load unsuccessful so that showing the fragment again retries it.
            isSuccess = false;
            rl_network.setVisibility(View.VISIBLE);
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * @param what 区分请求的类型(一个界面多有请求)
     */
    @Override
    protected boolean onNetWorkListener(int what) {
        if (what == 1) {
            rl_network.setVisibility(View.VISIBLE);
        }
        // Returning false suppresses the "网络未连接" toast in doHttpRequest.
        return false;
    }

    /**
     * 重新显示时，若之前请求未成功则重新获取分类
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A successful load is not repeated on every show; only a failed or rejected one
            // triggers a new request.
            if (!isSuccess) {
                getCommunityClassifyRequest();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
