/*
 * Drives a paged list of the current user's feedback entries. The constructor builds a list
 * adapter over feedbackList, hands it to the view and wires the adapter's load-more callback back
 * to getFeedbackList. Each call asks the model for one page using the user's id and token, and
 * shows a loading indicator while it runs. A successful reply appends its entries to the list the
 * adapter reads. pageIndex and the adapter's load-more state together track which page comes next
 * and whether another is expected.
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
import com.zenlabex.b2c.mvp.contract.mine.MyFeelBackContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserFeedback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class MyFeelBackPresenter extends BasePresenter<MyFeelBackContract.Model, MyFeelBackContract.View> {
  private Application mApplication;
  private AppManager mAppManager;
  private RxErrorHandler mErrorHandler;

  /**
   * Built over feedbackList itself, so adding to that list and then calling notifyDataSetChanged
   * is what updates the rows.
   */
  private final BaseQuickAdapter<TosUserFeedback> mAdapter;
  private List<TosUserFeedback> feedbackList = new ArrayList<>();

  /**
   * Page that the next load-more asks for; it only moves on after a full page arrives.
   */
  private int pageIndex = 1;
  private int pageSize = 10;

  @Inject
  public MyFeelBackPresenter(MyFeelBackContract.Model model, MyFeelBackContract.View rootView
      , AppManager appManager
      , Application application
      , RxErrorHandler errorHandler
  ) {
    super(model, rootView);
    this.mApplication = application;
    this.mAppManager = appManager;
    this.mErrorHandler = errorHandler;

    mAdapter = new BaseQuickAdapter<TosUserFeedback>(R.layout.item_mine_feedback_layout, feedbackList) {

      @Override
      protected void convert(BaseViewHolder helper, TosUserFeedback item) {
        TextView time = helper.getView(R.id.tv_feedback_time);
        TextView content = helper.getView(R.id.tv_feedback_content);

        time.setText(item.getCreateTime());
        content.setText(item.getContent());

      }
    };
    // Load more starts enabled, a short page switches it off, and a refresh switches it back on.
    mAdapter.openLoadMore(pageSize, true);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        getFeedbackList(false);
      }
    });
    mRootView.setAdapter(mAdapter);
  }

  public void getFeedbackList(boolean isPullRefresh) {
    // On refresh page 1 is requested here. The list is cleared and pageIndex reset later, once a
    // successful reply arrives.
    final int requestPage = isPullRefresh ? 1 : pageIndex;

    Map<String, Object> args = new HashMap<>();
    args.put("pageIndex", requestPage);
    args.put("token", TosUserInfo.getInstance().getToken());
    // The later subscribeOn(mainThread) makes the subscription, and so showLoading, run on the
    // main thread. The earlier subscribeOn(io) moves the request itself onto an io thread.
    mModel.getFeedbackList(TosUserInfo.getInstance().getId(), args)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            mRootView.showLoading();
          }
        }).subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new Action0() {
          @Override
          public void call() {
            mRootView.hideLoading();
          }
        })
        .subscribe(new ErrorHandleSubscriber<BaseJson<List<TosUserFeedback>>>(mErrorHandler) {
          @Override
          public void onNext(BaseJson<List<TosUserFeedback>> model) {
            // An unsuccessful reply leaves the list, pageIndex and the load-more state as they
            // were.
            if (!model.isSuccess())
              return;

            if (isPullRefresh) {
              feedbackList.clear();
              pageIndex = 1;
              mAdapter.openLoadMore(pageSize, true);
            }
            // A full page is 10 entries. If page 1 returns 10, pageIndex becomes 2 and the next
            // load-more asks for page 2. If that returns 4, load more is closed and pageIndex
            // stays 2.
            if (model.getData().size() < 10)
              mAdapter.openLoadMore(false);
            else
                pageIndex++;

            feedbackList.addAll(model.getData());
            mAdapter.notifyDataSetChanged();
          }
        });

  }
}
