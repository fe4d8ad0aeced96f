/*
 * Shows saved search keywords of one history type as tags, newest first, read from a greenDAO
 * `SearchHistoryDao`. `initAdapter` must run first: it opens the DAO, loads the list and sets the
 * tag adapter on the view. `changeHistory` then reloads that same list for a new type when the
 * event arrives. Tapping a tag posts a search event carrying the keyword and the current type.
 * `deleteHistory` removes every stored row of the current type.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.GreenDaoHelper;
import com.zenlabex.b2c.event.NotificationHistoryDataChangeEvent;
import com.zenlabex.b2c.event.NotificationSearchDataChangeEvent;
import com.zenlabex.b2c.mvp.contract.home.SearchHistoryRecordContract;
import com.zenlabex.b2c.mvp.model.entity.home.SearchHistory;
import com.zenlabex.b2c.mvp.model.entity.home.SearchHistoryDao;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@FragmentScope
public class SearchHistoryRecordPresenter extends BasePresenter<SearchHistoryRecordContract.Model, SearchHistoryRecordContract.View> {

    /**
     * The same list object the `TagAdapter` holds, so it is refilled in place rather than
     * replaced.
     */
    private List<SearchHistory> historyList;
    private SearchHistoryDao searchHistoryDao;
    /**
     * The five labels are appended on each `initAdapter` call, so a second call adds them again.
     */
    List<String> typeList = new ArrayList<>();
    private int historyType = 0;
    private Application mApplication;
    private AppManager mAppManager;
    private TagAdapter<SearchHistory> adapter;

    @Inject
    public SearchHistoryRecordPresenter(SearchHistoryRecordContract.Model model, SearchHistoryRecordContract.View rootView,AppManager appManager, Application application) {
        super(model, rootView);

        this.mApplication = application;
        this.mAppManager = appManager;

    }

    /**
     * Deletes all rows of the current type in one transaction, then hides the history area;
     * `historyList` is not changed here and keeps its items until the next reload.
     */
    public void deleteHistory() {
        List<SearchHistory> deleteList = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.HistoryType.eq(historyType)).list();
        searchHistoryDao.deleteInTx(deleteList);
        mRootView.hideLoading();
    }

    @Subscriber
    private void changeHistory(NotificationHistoryDataChangeEvent event) {
        // Reloads in place for the event's type, so that a later tag tap sends the new type.
        if (event.isSuccess) {
            historyType = event.type;
            historyList.clear();
            historyList.addAll(searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.HistoryType.eq(historyType))
                    .orderDesc(SearchHistoryDao.Properties.RecordTime).list());
            adapter.notifyDataChanged();
            // The view's show and hide calls here toggle the history area: it is shown only when
            // at least one record exists.
            if (historyList.size() > 0) {
                mRootView.showLoading();
            } else {
                mRootView.hideLoading();
            }
        }
    }

    public void initAdapter(int historyType) {
        typeList.add("二手");
        typeList.add("新品");
        typeList.add("货源");
        typeList.add("企业");
        typeList.add("厂商");
        this.historyType = historyType;
        // The DAO is first set here, so `deleteHistory` and `changeHistory` need this method to
        // have run.
        searchHistoryDao = GreenDaoHelper.getDaoSession().getSearchHistoryDao();
        historyList = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.HistoryType.eq(this.historyType))
                .orderDesc(SearchHistoryDao.Properties.RecordTime).list();
        if (historyList.size() > 0) {
            mRootView.showLoading();
        } else {
            mRootView.hideLoading();
        }
        final LayoutInflater mInflater = LayoutInflater.from(mApplication.getApplicationContext());
        final TagFlowLayout searchHistoryRecords = mRootView.getSearchHistoryRecords();
        adapter = new TagAdapter<SearchHistory>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, final SearchHistory searchHistory) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        searchHistoryRecords, false);
                tv.setText(searchHistory.getKeyWord());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `historyType` is read when the tag is tapped, so it reflects any
                        // `changeHistory` that happened after the tag was built.
                        EventBus.getDefault().post(new NotificationSearchDataChangeEvent(true,false,null,SearchHistoryRecordPresenter.this.historyType,searchHistory.getKeyWord()));
                    }
                });
                return tv;
            }
        };
        mRootView.setAdapter(adapter);
    }
}
