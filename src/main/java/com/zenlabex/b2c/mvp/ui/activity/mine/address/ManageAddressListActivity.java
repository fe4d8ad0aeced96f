/*
 * Shows the signed-in user's addresses in a paged, pull-to-refresh list and lets them be deleted
 * after a confirmation dialog. Dagger injects a SelectAddressPresenter, and this activity serves
 * as that presenter's view. The presenter hands back the list adapter through setAdapter and asks
 * for a delete confirmation through getDialog. The pageIndex field is shared state across
 * requests: it is reset to 1 on refresh, incremented on load-more, and sent with every
 * getAddressList call together with the id and token from the TosUserInfo singleton.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zenlabex.b2c.mvp.contract.mine.SelectAddressContract;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.presenter.mine.SelectAddressPresenter;
import com.zenlabex.b2c.mvp.ui.dialog.NewCommonDialog;

public class ManageAddressListActivity extends WEActivity<SelectAddressPresenter> implements SelectAddressContract.View {
    TextView tvTitle;
    TextView tvActionSubmit;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipe_refresh;

    /**
     * One-based number of the page to request next; it starts at 1 so the first call fetches the
     * first page.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse(R.id.rl_action);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the contract view, and injectM fills mPresenter;
        // mPresenter stays null until this has run, and initData depends on it.
        DaggerSelectAddressComponent.builder()
                .appComponent(appComponent)
                .selectAddressModule(new SelectAddressModule(this))
                .build()
                .injectM(this);
    }

    @Override
    protected View initView() {
        // Inflated with a null parent and attachToRoot false, so the returned view is not attached
        // to anything yet.
        return LayoutInflater.from(this).inflate(R.layout.act_select_address_list, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("管理地址");
        // The layout's submit action is hidden here, so this screen only lists, adds and deletes.
        tvActionSubmit.setVisibility(View.GONE);
        // Loads page 1 as soon as the screen opens; the trailing true is passed the same way in
        // all three list requests.
        mPresenter.getAddressList(TosUserInfo.getInstance().getId(), pageIndex, TosUserInfo.getInstance().getToken(), true);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1. For example, after two load-mores pageIndex is 3;
                // without this reset a pull would request page 3 again instead of the first page.
                pageIndex = 1;
                mPresenter.getAddressList(TosUserInfo.getInstance().getId(), pageIndex, TosUserInfo.getInstance().getToken(), true);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_add_address:
                Navigation.goPage(this, AddOrUpdateAddressActivity.class);
                break;
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Stops the pull-to-refresh spinner only when one is showing, so calling this after a
     * load-more or the initial load has no effect on it.
     */
    @Override
    public void hideLoading() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void launchActivity(Intent intent) {
        // Does not start anything itself: it passes the presenter's intent back to the caller with
        // result code 2001 and closes this screen.
        setResult(2001, intent);
        finish();
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // The layout manager catches IndexOutOfBoundsException from a layout pass and prints it,
        // so that pass is dropped instead of crashing the activity.
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Turns on the adapter's load-more with a page size of 10.
        adapter.openLoadMore(10, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each scroll to the end asks for the following page, for example page 2 after the
                // first load.
                pageIndex++;
                mPresenter.getAddressList(TosUserInfo.getInstance().getId(), pageIndex, TosUserInfo.getInstance().getToken(), true);
            }
        });
    }

    @Override
    public void getDialog(int addressId) {
        commonDialog(addressId);
    }

    /**
     * Only the positive button deletes; the negative button just closes the dialog. The addressId
     * parameter is captured by the listener and is never reassigned.
     */
    private void commonDialog(int addressId) {
        NewCommonDialog newCommonDialog = new NewCommonDialog(this);
        newCommonDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newCommonDialog.dismiss();
            }
        });
        newCommonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.deleteAddress(addressId);
                newCommonDialog.dismiss();
            }
        });
        newCommonDialog.show();
    }
}
