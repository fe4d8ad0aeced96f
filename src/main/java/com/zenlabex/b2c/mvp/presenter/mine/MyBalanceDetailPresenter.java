/*
 * Shows the user's balance history as a paged list of ten records per page. The constructor builds
 * the adapter that formats each record and hands it to the view. The adapter's load-more callback
 * calls getBalanceDetail with the tracked next page, while a call with page 1 starts the list
 * over. Each reply is appended to balanceList, and a page shorter than ten ends paging.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.contract.mine.MyBalanceDetailContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosFunds;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class MyBalanceDetailPresenter extends BasePresenter< MyBalanceDetailContract.Model,  MyBalanceDetailContract.View> {
    @Inject
    public MyBalanceDetailPresenter( MyBalanceDetailContract.Model model,  MyBalanceDetailContract.View rootView, AppManager appManager, Application application, RxErrorHandler rxErrorHandler) {
        super(model, rootView);

        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = rxErrorHandler;
        mAdapter = new BaseQuickAdapter<TosFunds>(R.layout.item_mine_balance_detail, balanceList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TosFunds tosFunds) {

                TextView source_tv=baseViewHolder.getView(R.id.tv_source);
                TextView money_tv=baseViewHolder.getView(R.id.tv_money);
                TextView time_tv=baseViewHolder.getView(R.id.tv_time);
                TextView balance_tv=baseViewHolder.getView(R.id.tv_balance);
                source_tv.setText(tosFunds.getRelateType());
                time_tv.setText(tosFunds.getCreateTime());
                // The balance goes through doubleValue into a BigDecimal and is printed with two
                // decimals; for example, 12.5 is shown as 12.50.
                BigDecimal bigDecimal=new BigDecimal(tosFunds.getCurrentBalance().doubleValue());
                balance_tv.setText(String.format("余额:%.2f元",bigDecimal));
                // A sign of 1 prefixes the amount with "+". Every other value, including 0,
                // prefixes "-".
                if(tosFunds.getSign()==1){
                    money_tv.setText("+"+tosFunds.getAmount());
                }else{
                    money_tv.setText("-"+tosFunds.getAmount());
                }

            }
        };
        // Sets the page size to 10 with load-more on, matching the 10-row test in
        // getBalanceDetail.
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests pageIndxs, the page after the last full one, and never shows
                // the loading indicator.
                getBalanceDetail(pageIndxs,false);
            }
        });
        mRootView.setAdapter(mAdapter);
    }

    public void getBalanceDetail(int pageIndex,boolean pullToRefresh) {
        // The reset is driven by the page number, not pullToRefresh. It clears the rows, shows
        // them empty at once, resets the counter and re-enables load-more in case a short page
        // turned it off.
        if (pageIndex==1){
            balanceList.clear();
            mAdapter.notifyDataSetChanged();
            pageIndxs=1;
            mAdapter.openLoadMore(10, true);
        }
        mModel.getBalanceDetail(TosUserInfo.getInstance().getId(),TosUserInfo.getInstance().getToken(),pageIndex)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // The indicator is shown only when pullToRefresh is true. The later
                    // subscribeOn(mainThread) runs this action on the main thread, where views may
                    // be touched.
                    @Override
                    public void call() {
                        if (pullToRefresh)
                            mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (pullToRefresh)
                            mRootView.hideLoading();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<TosFunds>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<TosFunds>> listBaseJson) {
                        // A null data field adds nothing and leaves the paging state unchanged.
                        if (listBaseJson.getData() != null) {
                            balanceList.addAll(listBaseJson.getData());
                            // For example, a first page of 10 rows moves pageIndxs to 2 for the
                            // next load-more, while a page of 7 rows turns load-more off.
                            if (listBaseJson.getData().size() < 10) {
                                mAdapter.openLoadMore(false);
                                mAdapter.notifyDataChangedAfterLoadMore(false);
                            } else {
                                pageIndxs++;
                                mAdapter.notifyDataChangedAfterLoadMore(true);
                            }
                        }
                    }
                });

    }

    private List<TosFunds> balanceList = new ArrayList<>();


    private Application mApplication;
    private AppManager mAppManager;
    private RxErrorHandler mErrorHandler;
    private final BaseQuickAdapter<TosFunds> mAdapter;
    /**
     * Next page for load-more. It is reset to 1 by a page-1 request and advanced only after a full
     * page.
     */
    private int pageIndxs=1;

}
