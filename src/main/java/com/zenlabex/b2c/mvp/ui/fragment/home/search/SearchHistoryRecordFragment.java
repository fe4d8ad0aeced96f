/*
 * Shows the search history of one type as tags in a flow layout, with a button to delete it. The
 * type goes into the arguments at construction and is read back in initData. The fragment then
 * asks the presenter to set up the adapter for that type. The presenter returns results through
 * setAdapter and getSearchHistoryRecords and switches views through showLoading and hideLoading.
 * Dagger sets up the presenter in setupFragmentComponent, passing this fragment as the contract
 * view.
 */
package com.zenlabex.b2c.mvp.ui.fragment.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.di.component.home.DaggerSearchHistoryRecordComponent;
import com.zenlabex.b2c.di.module.home.SearchHistoryRecordModule;
import com.zenlabex.b2c.mvp.contract.home.SearchHistoryRecordContract;
import com.zenlabex.b2c.mvp.presenter.home.SearchHistoryRecordPresenter;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.yolanda.nohttp.rest.Response;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchHistoryRecordFragment extends WEFragment<SearchHistoryRecordPresenter> implements SearchHistoryRecordContract.View {

    @BindView(R.id.search_history_records)
    TagFlowLayout searchHistoryRecords;
    @BindView(R.id.tv_no_history)
    TextView tvNoHistory;
    @BindView(R.id.ll_has_history)
    LinearLayout llHasHistory;

    /**
     * Copied from the arguments in initData; before that it holds 0.
     */
    private int type;

    /**
     * type is kept in the arguments, which the system hands back when it recreates the fragment
     * with the no-arg constructor.
     */
    public SearchHistoryRecordFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Needed when the system recreates the fragment. Callers creating it directly must use the int
     * constructor or set a "type" argument, because initData calls getArguments() without a null
     * check.
     */
    public SearchHistoryRecordFragment() {

    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the contract view and injects mPresenter,
        // which initData needs.
        DaggerSearchHistoryRecordComponent
                .builder()
                .appComponent(appComponent)
                .searchHistoryRecordModule(new SearchHistoryRecordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the layout_ attributes on the layout's root view are
        // not applied.
        return LayoutInflater.from(getActivity()).inflate(R.layout.search_history_records_fragment, null, false);
    }

    @Override
    protected void initData() {
        // getInt returns 0 if the "type" key is absent.
        type = getArguments().getInt("type");
        // Builds the tag list for this type through the presenter, which can place its adapter
        // through setAdapter.
        mPresenter.initAdapter(type);
    }

    @Override
    public void setAdapter(TagAdapter adapter) {
        searchHistoryRecords.setAdapter(adapter);
    }

    @Override
    public TagFlowLayout getSearchHistoryRecords() {
        return searchHistoryRecords;
    }

    @OnClick(R.id.tv_delete_history)
    public void onViewClicked() {
        mPresenter.deleteHistory();
    }

    /**
     * Despite the name, shows the history list and hides the "no history" text; hideLoading does
     * the opposite.
     */
    @Override
    public void showLoading() {
        tvNoHistory.setVisibility(View.GONE);
        llHasHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        tvNoHistory.setVisibility(View.VISIBLE);
        llHasHistory.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {

    }
}
