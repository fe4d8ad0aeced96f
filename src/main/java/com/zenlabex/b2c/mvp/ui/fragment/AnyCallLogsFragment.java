/*
 * Lists the device's call log in a RecyclerView and opens a detail page for the tapped entry.
 * onCreateView binds the views, builds an adapter over mList and wires the item click. Loading
 * runs from lazyLoading, and runs again in onStart whenever AnyCallDetailActivity.isCallSucceed is
 * set; onStart clears that flag. getAnyCallLogs checks PermissionUtils' denied list before asking
 * CallLogUtils, whose callback refills mList in place and refreshes the adapter.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.AnyCallLogsAdapter;
import com.zenlabex.b2c.app.utils.CallLogUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.PermissionUtils;
import com.zenlabex.b2c.app.utils.entity.CallLogEntity;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.mvp.model.entity.AnyCallLogsBean;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AnyCallLogsFragment extends BaseFragment {

    @BindView(R.id.rv_logs)
    RecyclerView rv_logs;

    /**
     * The adapter is built over this same list object, so loads must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<AnyCallLogsBean> mList;
    private Context mContext;
    private AnyCallLogsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_any_call_logs, container, false);
        // Order matters: initView binds rv_logs and sets mContext before initData uses them, and
        // initData creates mAdapter before initListener sets its click listener.
        initView(view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The static flag is cleared before reloading, so a later onStart with no new successful
        // call does not reload again.
        if (AnyCallDetailActivity.isCallSucceed) {
            AnyCallDetailActivity.isCallSucceed = false;
            //获取通话记录
            getAnyCallLogs();
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void initListener() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mList directly, because it is the list the adapter displays.
                Log.i("Logger", "mAdapter.onItemClick.getName: " + mList.get(position).getName());
                Log.i("Logger", "mAdapter.onItemClick.getPhone: " + mList.get(position).getPhone());
                Navigation.goAnyCallDetailPage(mContext, mList.get(position).getName(), mList.get(position).getPhone());
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new AnyCallLogsAdapter(R.layout.item_any_call_logs, mList);
        rv_logs.setAdapter(mAdapter);
        rv_logs.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView(View view) {
        mContext = getContext();
        ButterKnife.bind(this, view);
    }

    @Override
    protected void lazyLoading() {
        Log.i("Logger", "AnyCallLogsFragment.lazyLoading: ");
        //获取通话记录
        getAnyCallLogs();
    }

    private void getAnyCallLogs() {
        // Only PermissionUtils.mDeniedPermissionList is consulted; when READ_CALL_LOG is on it, a
        // toast is shown and the current list is left unchanged.
        if (!PermissionUtils.mDeniedPermissionList.contains(Manifest.permission.READ_CALL_LOG)) {
            try {
                CallLogUtils.getInstance().getCallLogs(mContext, new CallLogUtils.OnCallLogLoadListener() {
                    @Override
                    public void OnCallLogLoad(List<CallLogEntity> callLogEntities) {
                        // Clearing first makes every load replace the rows instead of appending;
                        // an empty result leaves the list empty.
                        mList.clear();
                        for (int i = 0; i < callLogEntities.size(); i++) {
                            // Each call log entry keeps only its name, number, type and date.
                            mList.add(new AnyCallLogsBean(callLogEntities.get(i).getName(), callLogEntities.get(i).getNumber(), callLogEntities.get(i).getType(), callLogEntities.get(i).getDate()));
                        }
                        mAdapter.notifyDataSetChanged();
                        Log.i("Logger", "AnyCallLogsFragment.OnCallLogLoad: " + mList.size());
                    }
                });
            } catch (Exception e) {
                // An exception thrown while starting the load is only printed, and the list keeps
                // its previous rows.
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShortToast("无法获取通话记录，请打开通话记录权限");
        }
    }
}
