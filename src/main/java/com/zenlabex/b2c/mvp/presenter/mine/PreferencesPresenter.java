/*
 * Drives a preference screen with four tag groups and saves the user's choices. The constructor
 * builds one TagAdapter per group and registers each with the view under indexes 0 to 3.
 * getPreferenceList fetches all items, sorts them into the four lists by publish type, refreshes
 * the adapters and passes the lists to the view. It then fetches the saved settings and marks tags
 * as selected: on the first run every tag in each listed category, and afterwards only the saved
 * ids. setPreference sends the choices and calls killMyself on the view when the server answers 1.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.mvp.contract.mine.PreferenceSettingContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.PreferenceItem;
import com.zenlabex.b2c.mvp.model.entity.mine.PreferenceSetting;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One instance exists per activity-scoped component, so the lists below hold this screen's state
 * across calls.
 */
@ActivityScope
public class PreferencesPresenter extends BasePresenter<PreferenceSettingContract.Model, PreferenceSettingContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    /**
     * Replaced with the view's layouts in the constructor. Adapter i inflates against element i,
     * so the view must supply at least four layouts or getView throws IndexOutOfBoundsException.
     */
    List<TagFlowLayout> flowLayoutList = new ArrayList<>();
    /**
     * These per-group lists are index-aligned with the tags each adapter draws, so selection sets
     * hold positions into these lists, not item ids.
     */
    List<PreferenceItem> second = new ArrayList<>();
    List<PreferenceItem> newGoods = new ArrayList<>();
    List<PreferenceItem> repair = new ArrayList<>();
    List<PreferenceItem> service = new ArrayList<>();
    /**
     * Each adapter is created once in the constructor and reused for every later refresh and
     * selection update.
     */
    private final TagAdapter<PreferenceItem> secondAdapter;
    private final TagAdapter<PreferenceItem> newGoodsAdapter;
    private final TagAdapter<PreferenceItem> repairAdapter;
    private final TagAdapter<PreferenceItem> serviceAdapter;

    /**
     * Runs after super, which sets mRootView, because it reads the flow layouts and registers the
     * adapters through the view. The adapters start over empty lists and show nothing until
     * getPreferenceList fills them.
     */
    @Inject
    public PreferencesPresenter(PreferenceSettingContract.Model model, PreferenceSettingContract.View rootView, AppManager appManager
            , Application application, RxErrorHandler handler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = handler;
        // All four adapters' getView share this inflater, which is built from the application
        // context.
        final LayoutInflater mInflater = LayoutInflater.from(mApplication.getApplicationContext());
        flowLayoutList = mRootView.getFlowLayout();
        secondAdapter = new TagAdapter<PreferenceItem>(second) {
            @Override
            public View getView(FlowLayout parent, int position, PreferenceItem s) {
                // The group's flow layout is passed only as the parent for layout params; with
                // attachToRoot false, TagFlowLayout adds the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.preferences_tv, flowLayoutList.get(0), false);
                tv.setText(s.getName());
                return tv;
            }
        };
        newGoodsAdapter = new TagAdapter<PreferenceItem>(newGoods) {
            @Override
            public View getView(FlowLayout parent, int position, PreferenceItem s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.preferences_tv, flowLayoutList.get(1), false);
                tv.setText(s.getName());
                return tv;
            }
        };
        repairAdapter = new TagAdapter<PreferenceItem>(repair) {
            @Override
            public View getView(FlowLayout parent, int position, PreferenceItem s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.preferences_tv, flowLayoutList.get(2), false);
                tv.setText(s.getName());
                return tv;
            }
        };
        serviceAdapter = new TagAdapter<PreferenceItem>(service) {
            @Override
            public View getView(FlowLayout parent, int position, PreferenceItem s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.preferences_tv, flowLayoutList.get(3), false);
                tv.setText(s.getName());
                return tv;
            }
        };
        // The index here matches the flowLayoutList index each adapter inflates against: 0 second,
        // 1 newGoods, 2 repair, 3 service.
        mRootView.setAdapter(secondAdapter,0);
        mRootView.setAdapter(newGoodsAdapter,1);
        mRootView.setAdapter(repairAdapter,2);
        mRootView.setAdapter(serviceAdapter,3);
    }

    /**
     * Sends the map for the current user id. The request runs on the io scheduler and onNext runs
     * on the main thread, so the toast and the view call happen on the UI thread.
     */
    public void setPreference(Map<String, Object> map) {
        mModel.setPreference(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> result) {
                        Logger.json(JSON.toJSONString(result));
                        // Only a data value of 1 counts as saved; any other value leaves the
                        // screen open with no message. Request errors go to the RxErrorHandler.
                        if (result.getData() == 1) {
                            UiUtils.makeText("保存成功");
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * Loads the screen by fetching every item and then chaining into one selection loader, so
     * selection always runs after the lists are filled.
     */
    public void getPreferenceList() {
        mModel.getPreferenceList(TosUserInfo.getInstance().getId(), TosUserInfo.getInstance().getToken())
                .map(new Func1<BaseJson<List<PreferenceItem>>, List<PreferenceItem>>() {
                    @Override
                    public List<PreferenceItem> call(BaseJson<List<PreferenceItem>> listBaseJson) {
                        return listBaseJson.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<List<PreferenceItem>>(mErrorHandler) {
                    @Override
                    public void onNext(List<PreferenceItem> preferenceItems) {
                        // Observable.from with a plain Action1 emits synchronously here, so every
                        // item is sorted before the adapters are notified below.
                        Observable.from(preferenceItems).subscribe(new Action1<PreferenceItem>() {
                            @Override
                            public void call(PreferenceItem preferenceItem) {
                                // Items are routed by publish type: 0 to newGoods, 1 to second, 4
                                // to repair and 56 to service. Any other number is dropped, and a
                                // non-numeric type makes parseInt throw NumberFormatException.
                                if (Integer.parseInt(preferenceItem.getPublishType()) == 0) {
                                    newGoods.add(preferenceItem);
                                } else if (Integer.parseInt(preferenceItem.getPublishType()) == 1) {
                                    second.add(preferenceItem);
                                } else if (Integer.parseInt(preferenceItem.getPublishType()) == 4) {
                                    repair.add(preferenceItem);
                                } else if (Integer.parseInt(preferenceItem.getPublishType()) == 56) {
                                    service.add(preferenceItem);
                                }

                            }
                        });
                        secondAdapter.notifyDataChanged();
                        newGoodsAdapter.notifyDataChanged();
                        repairAdapter.notifyDataChanged();
                        serviceAdapter.notifyDataChanged();
                        // The view receives the same list objects that the adapters draw from.
                        mRootView.getDefaultList(second, newGoods, repair, service);
                        // The static flag makes the select-all path run once. It is cleared
                        // straight after, so every later load restores the saved ids through
                        // getSelected.
                        if (Constants.isFirstSetting) {
                            getAllSelected();
                            Constants.isFirstSetting = false;
                        } else {
                            getSelected();
                        }

                    }
                });
    }

    /**
     * Fetches the saved settings and, for each setting's catagoryType, selects every position in
     * the matching list, ignoring typeIdStr. Example: a setting with type 1 while second holds
     * three items gives secondSet {0, 1, 2}. A category with no setting keeps an empty set, so
     * none of its tags are selected.
     */
    private void getAllSelected() {
        final Set<Integer> newGoodsSet = new HashSet<>();
        final Set<Integer> secondSet = new HashSet<>();
        final Set<Integer> repairSet = new HashSet<>();
        final Set<Integer> serviceSet = new HashSet<>();
        mModel.getSelected(TosUserInfo.getInstance().getId(), TosUserInfo.getInstance().getToken())
                .map(new Func1<BaseJson<List<PreferenceSetting>>, List<PreferenceSetting>>() {
                    @Override
                    public List<PreferenceSetting> call(BaseJson<List<PreferenceSetting>> listBaseJson) {
                        Logger.json(JSON.toJSONString(listBaseJson));
                        return listBaseJson.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<List<PreferenceSetting>>(mErrorHandler) {
                    @Override
                    public void onNext(List<PreferenceSetting> preferenceSettings) {
                        // A null data list leaves every adapter's selection as it was. An empty
                        // list clears all four, because empty sets are still applied.
                        if (preferenceSettings != null) {
                            Observable.from(preferenceSettings).subscribe(new Action1<PreferenceSetting>() {
                                @Override
                                public void call(PreferenceSetting preferenceSetting) {
                                    // A repeated setting for one type adds the same positions
                                    // again, which the set absorbs. Types outside 0, 1, 4 and 56
                                    // match no case and add nothing.
                                    switch (Integer.parseInt(preferenceSetting.getCatagoryType())) {
                                        case 0:
                                            for (int i = 0; i < newGoods.size(); i++) {
                                                newGoodsSet.add(i);
                                            }
                                            break;
                                        case 1:
                                            for (int i = 0; i < second.size(); i++) {
                                                secondSet.add(i);
                                            }
                                            break;
                                        case 4:
                                            for (int i = 0; i < repair.size(); i++) {
                                                repairSet.add(i);
                                            }
                                            break;
                                        case 56:
                                            for (int i = 0; i < service.size(); i++) {
                                                serviceSet.add(i);
                                            }
                                            break;
                                    }
                                }
                            });
                            // Selection is applied only after the loop has filled every set, with
                            // one call per adapter.
                            secondAdapter.setSelectedList(secondSet);
                            newGoodsAdapter.setSelectedList(newGoodsSet);
                            repairAdapter.setSelectedList(repairSet);
                            serviceAdapter.setSelectedList(serviceSet);
                        }
                    }
                });
    }

    /**
     * Restores saved choices. Each setting's typeIdStr is a comma-separated id list, and each id
     * is matched against the items in the list chosen by catagoryType to find its position. If
     * called before the lists are filled, it finds no matches and clears every selection.
     */
    public void getSelected() {
        final Set<Integer> newGoodsSet = new HashSet<>();
        final Set<Integer> secondSet = new HashSet<>();
        final Set<Integer> serviceSet = new HashSet<>();
        final Set<Integer> repairSet = new HashSet<>();
        mModel.getSelected(TosUserInfo.getInstance().getId(), TosUserInfo.getInstance().getToken())
                .map(new Func1<BaseJson<List<PreferenceSetting>>, List<PreferenceSetting>>() {
                    @Override
                    public List<PreferenceSetting> call(BaseJson<List<PreferenceSetting>> listBaseJson) {
                        Logger.json(JSON.toJSONString(listBaseJson));
                        return listBaseJson.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<List<PreferenceSetting>>(mErrorHandler) {
                    @Override
                    public void onNext(List<PreferenceSetting> preferenceSettings) {
                        if (preferenceSettings != null) {
                            Observable.from(preferenceSettings).subscribe(new Action1<PreferenceSetting>() {
                                @Override
                                public void call(PreferenceSetting preferenceSetting) {
                                    // A setting with a null or empty typeIdStr is skipped, so its
                                    // category gains no selected positions from it.
                                    if (!TextUtils.isEmpty(preferenceSetting.getTypeIdStr())) {
                                        // Example: typeIdStr "3,7" with catagoryType 0 and
                                        // newGoods ids [7, 5, 3]. Id 3 matches position 2 and id 7
                                        // matches position 0, giving newGoodsSet {0, 2}. An id
                                        // with no matching item adds nothing.
                                        List<String> typeIdList = Arrays.asList(preferenceSetting.getTypeIdStr().split(","));
                                        switch (Integer.parseInt(preferenceSetting.getCatagoryType())) {
                                            case 0:
                                                for (int i = 0; i < typeIdList.size(); i++) {
                                                    for (int j = 0; j < newGoods.size(); j++) {
                                                        // Ids are compared numerically after parsing. An id
                                                        // carried by two items selects both positions, and
                                                        // each id string is parsed again for every item it
                                                        // is compared with.
                                                        if (newGoods.get(j).getId() == Integer.parseInt(typeIdList.get(i))) {
                                                            newGoodsSet.add(j);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 1:
                                                for (int i = 0; i < typeIdList.size(); i++) {
                                                    for (int j = 0; j < second.size(); j++) {
                                                        if (second.get(j).getId() == Integer.parseInt(typeIdList.get(i))) {
                                                            secondSet.add(j);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 4:
                                                for (int i = 0; i < typeIdList.size(); i++) {
                                                    for (int j = 0; j < repair.size(); j++) {
                                                        if (repair.get(j).getId() == Integer.parseInt(typeIdList.get(i))) {
                                                            repairSet.add(j);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 56:
                                                for (int i = 0; i < typeIdList.size(); i++) {
                                                    for (int j = 0; j < service.size(); j++) {
                                                        if (service.get(j).getId() == Integer.parseInt(typeIdList.get(i))) {
                                                            serviceSet.add(j);
                                                        }
                                                    }
                                                }
                                                break;

                                        }
                                    }
                                }
                            });
                            secondAdapter.setSelectedList(secondSet);
                            newGoodsAdapter.setSelectedList(newGoodsSet);
                            serviceAdapter.setSelectedList(serviceSet);
                            repairAdapter.setSelectedList(repairSet);
                        }
                    }
                });
    }

}
