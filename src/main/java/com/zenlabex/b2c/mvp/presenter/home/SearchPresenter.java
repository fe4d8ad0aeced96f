/*
 * Runs goods searches and keeps a search history for a search screen. saveHistory writes keyword
 * records to a local greenDAO table. searchGoods sends a page-1 query built from the given type,
 * the keyword and the stored region code, and it reports the outcome by posting a
 * SearchGoodsDataChangeEvent rather than calling the view. Two EventBus handlers feed back into
 * this state: a type change re-runs the last search with the new type, while an address change
 * only stores the region code for the next search.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;
import android.util.Log;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.zenlabex.b2c.app.utils.GreenDaoHelper;
import com.zenlabex.b2c.event.SearchAddressChangeEvent;
import com.zenlabex.b2c.event.SearchGoodsDataChangeEvent;
import com.zenlabex.b2c.event.SearchGoodsTypeEvent;
import com.zenlabex.b2c.interceptor.TosHttpInterceptor;
import com.zenlabex.b2c.mvp.contract.home.SearchContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.home.SearchHistory;
import com.zenlabex.b2c.mvp.model.entity.home.SearchHistoryDao;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {
    /**
     * Taken from the shared greenDAO session in the constructor; only saveHistory uses it.
     */
    private SearchHistoryDao searchHistoryDao;
    private SearchHistory searchHistory;
    private AppManager mAppManager;
    private Application mApplication;
    private RxErrorHandler mErrorHandler;

    private List<SearchBean> popupWindow_title = new ArrayList<>();
    /**
     * One list instance, refilled on each successful search and passed into every posted event,
     * failed ones included.
     */
    private List<TosGoods> searchGoodsList = new ArrayList<>();
    /**
     * Region filter sent with each search; it stays 0 until an address change event with isSuccess
     * arrives.
     */
    private int regionCode = 0;
    private int mUserId;
    /**
     * Type and keyword of the latest search; changeType reuses mKeyWord, which is still null if no
     * search has run.
     */
    private int mType;
    private String mKeyWord;

    @Inject
    public SearchPresenter(SearchContract.Model model, SearchContract.View rootView, AppManager appManager, Application application, RxErrorHandler handler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = handler;
        searchHistoryDao = GreenDaoHelper.getDaoSession().getSearchHistoryDao();
    }

    /**
     * 保存查询记录
     */
    public void saveHistory(String historyType, String keyWord, long createTimes) {
        // Looks for an existing row with the same type and keyword, so that saving the same
        // keyword twice leaves one row holding the later createTimes.
        List<SearchHistory> searchHistories = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.HistoryType.eq(historyType),
                SearchHistoryDao.Properties.KeyWord.eq(keyWord)).list();

        if (searchHistories.size() > 0) {
            // Reuses the first match's id, so update overwrites that row's time instead of adding
            // a second entry.
            this.searchHistory = new SearchHistory(searchHistories.get(0).getId(), historyType, keyWord, createTimes);
            searchHistoryDao.update(searchHistory);
        } else {
            // A null id lets the DAO assign a new key on insert.
            this.searchHistory = new SearchHistory(null, historyType, keyWord, createTimes);
            searchHistoryDao.insert(searchHistory);
        }
    }

    /**
     * Adds the two tab entries, goods types 10 and 2, to the field list and returns that same list
     * object.
     */
    public List<SearchBean> getPopupWindowTitle() {
        popupWindow_title.add(new SearchBean(10, "二手"));
        popupWindow_title.add(new SearchBean(2, "货源"));

        return popupWindow_title;
    }

    public void searchGoods(final int type, final String keyWord) {
        mUserId = TosUserInfo.getInstance().getId();
        mType = type;
        mKeyWord = keyWord;

        Log.i("Search", "SearchPresenter.searchGoods.mUserId: " + mUserId);
        Log.i("Search", "SearchPresenter.searchGoods.mType: " + mType);
        Log.i("Search", "SearchPresenter.searchGoods.mKeyWord: " + mKeyWord);

        // Always requests page 1 with typeId 0, timeSort 1 and the other sorts 0; only goodsType,
        // goodsName and regionCode vary between calls.
        TosMap params = new TosMap();
        params.put("goodsType", type);
        params.put("pageIndex", 1);
        params.put("typeId", 0);
        params.put("regionCode", regionCode);
        params.put("timeSort", 1);
        params.put("priceSort", 0);
        params.put("hotSort", 0);
        params.put("goodsName", keyWord);

        // The request runs on the IO scheduler and its result arrives on the main thread;
        // transport errors go to mErrorHandler instead of onNext.
        mModel.search(TosUserInfo.getInstance().getId(), params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<TosGoods>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<List<TosGoods>> tosGoodsBaseJson) {
                        // When the result check passes, the previous results are replaced by the
                        // new data. When it fails, the list is left as it was and the event
                        // carries false as its first flag.
                        if (TosHttpInterceptor.getInstance().checkResult(tosGoodsBaseJson)) {
                            searchGoodsList.clear();
                            searchGoodsList.addAll(tosGoodsBaseJson.getData());

                            EventBus.getDefault().post(new SearchGoodsDataChangeEvent(true, true, null, searchGoodsList, type, keyWord));
                        } else {
                            EventBus.getDefault().post(new SearchGoodsDataChangeEvent(false, true, null, searchGoodsList, type, keyWord));
                        }
                    }
                });
    }

    @Subscriber
    private void changeType(SearchGoodsTypeEvent event) {
        // Ignores events whose isSuccess is false; otherwise re-runs the search with the event's
        // type and the last keyword.
        if (event.isSuccess) {
            mType = event.type;

            Log.i("Search", "SearchPresenter.changeType.mType: " + mType);

            searchGoods(mType, mKeyWord);
        }
    }

    @Subscriber
    private void changeHistory(SearchAddressChangeEvent event) {
        // Only stores the code; the current results are not refreshed until the next searchGoods
        // call.
        if (event.isSuccess) {
            regionCode = event.regionCode;
        }
    }

    /**
     * Pairs a goods type value with the tab title shown for it.
     */
    public static class SearchBean {
        public int goodsType;
        public String title;

        public SearchBean(int goodsType, String title) {
            this.goodsType = goodsType;
            this.title = title;
        }
    }
}
