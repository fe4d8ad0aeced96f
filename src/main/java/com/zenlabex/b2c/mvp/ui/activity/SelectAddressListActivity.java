/*
 * Lists the signed-in user's addresses and lets the user add one, set a default, delete one, or
 * return a result to the screen that opened it. Dagger injects the presenter, which loads pages
 * for the user's id and token and hands back its adapter through setAdapter, where a long press
 * opens a set-default or delete popup and load-more raises pageIndex. pageIndex is shared state:
 * pull-to-refresh and a successful UpdateAddressEvent reset it to 1 before reloading.
 * launchActivity turns the caller's request code into a result code and finishes.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerSelectAddressComponent;
import com.zenlabex.b2c.di.module.mine.SelectAddressModule;
import com.zenlabex.b2c.event.mine.UpdateAddressEvent;
import com.zenlabex.b2c.mvp.contract.mine.SelectAddressContract;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;
import com.zenlabex.b2c.mvp.presenter.mine.SelectAddressPresenter;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddOrUpdateAddressActivity;
import com.zenlabex.b2c.mvp.ui.dialog.NewCommonDialog;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;

import org.simple.eventbus.Subscriber;

public class SelectAddressListActivity extends WEActivity<SelectAddressPresenter>  implements SelectAddressContract.View {
    TextView tvTitle;
    TextView tvActionSubmit;
    TextView rl_face;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipe_refresh;

    private Context mContext;
    /**
     * One-based page of the last address request, shared by the first load, refresh, load-more and
     * the event reload.
     */
    private int pageIndex = 1;
    private TosPopupDialog mFunctionDialog;
    /**
     * Read from the "RequestCode" extra (default 0); launchActivity uses it to pick the result
     * code.
     */
    private int requestId;
    private boolean isShow;
    public static final String NEED_BACK = "NEED_BACK";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse(R.id.rl_action);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // inject fills mPresenter, which every request in this class goes through.
        DaggerSelectAddressComponent.builder()
                .appComponent(appComponent)
                .selectAddressModule(new SelectAddressModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.act_select_address_list, null, false);
    }


    @Override
    protected void initData() {
        mContext = this;
        tvTitle.setText("地址");
        tvActionSubmit.setText("新增地址");
        // Without an intent, requestId stays 0 and isShow stays false, so rl_face is hidden.
        if (getIntent() != null) {
            requestId = getIntent().getIntExtra("RequestCode", 0);
            isShow = getIntent().getBooleanExtra("isShow", false);
        }
        if (isShow) {
            rl_face.setVisibility(View.VISIBLE);
        } else {
            rl_face.setVisibility(View.GONE);
        }
        // First load always asks for page 1, using the user id and token from TosUserInfo.
        mPresenter.getAddressList(TosUserInfo.getInstance().getId(), pageIndex, TosUserInfo.getInstance().getToken(), false);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                mPresenter.getAddressList(TosUserInfo.getInstance().getId(), pageIndex, TosUserInfo.getInstance().getToken(), false);
            }
        });
        // One popup instance is built here and reused for every long press.
        mFunctionDialog = TosPopupDialog.newInstance(mContext);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_face:
                // Sends back an empty intent; launchActivity sets the result code and closes the
                // screen.
                Intent intent = new Intent();
                launchActivity(intent);
                break;
            // Both the title-bar action and tv_add_address open the same add-address screen.
            case R.id.tv_action_submit:// 添加地址
                Navigation.goPage(mContext, AddOrUpdateAddressActivity.class);
                break;
            case R.id.tv_add_address:
                Navigation.goPage(this, AddOrUpdateAddressActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(false, false, LayoutInflater.from(this).inflate(R.layout.item_empty_layout_address, swipe_refresh, false));//暂无地址

        adapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, final int position) {
                Log.i("Logger", "adapter.onItemLongClick: "+position);
                // position is fixed when the popup opens, but each button reads the presenter's
                // data list only when tapped.
                mFunctionDialog.setTitle("地址管理").setMsg("设为默认或删除").setLeftButton("设为默认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.setDefaultAddress(1, mPresenter.getDataList().get(position).getId());
                    }
                }).setRightButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.deleteAddress(mPresenter.getDataList().get(position).getId());
                    }
                }).showAtCenter(swipe_refresh);
                return true;
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; failures in the shown code do not lower
                // it again.
                pageIndex = pageIndex + 1;
                mPresenter.getAddressList(TosUserInfo.getInstance().getId(), pageIndex, TosUserInfo.getInstance().getToken(), false);

            }
        });
    }

    @Override
    public void getDialog(int id) {
        // Opens the delete confirmation for the given address id.
        commonDialog(id);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner only if it is running; a load-more finish is not
        // touched here.
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void launchActivity(Intent intent) {
        // Maps request code to result code: 1001 gives 2001, 1007 gives 2007, anything else
        // RESULT_OK; opened with 1007, a tap on rl_face returns 2007 with an empty intent.
        if (requestId == 1001) {
            setResult(2001, intent);
        } else if (requestId == 1007) {
            setResult(2007, intent);
        } else {
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void killMyself() {

    }

    /**
     * Confirmation dialog: the negative button dismisses it, and the positive button asks the
     * presenter to delete addressId.
     */
    private void commonDialog(int addressId) {
        final NewCommonDialog newCommonDialog = new NewCommonDialog(this);
        newCommonDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newCommonDialog.dismiss();
            }
        });
        newCommonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteAddress(addressId);
            }
        });
        newCommonDialog.show();
    }

    /**
     * Receives UpdateAddressEvent from the event bus; only a successful update reloads the list
     * from page 1.
     */
    @Subscriber
    public void addressDateChangeEvent(UpdateAddressEvent event) {
        if (event.isSuccess) {
            pageIndex = 1;
            mPresenter.getAddressList(TosUserInfo.getInstance().getId(), pageIndex, TosUserInfo.getInstance().getToken(), false);
        }
    }
}
