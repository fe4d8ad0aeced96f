/*
 * Drives a user's address list screen. It loads addresses page by page from the model into a list
 * that the adapter displays. Row taps set a default address, ask the view to confirm a delete, or
 * open the edit page. The constructor builds the adapter over the shared dataList and hands it to
 * the view, so every later change to that list needs an adapter notify call to show.
 * getAddressList also stores the edit flag that row binding and item clicks read. Set-default and
 * delete report success as an UpdateAddressEvent, and a successful AddressDateChangeEvent reloads
 * page 1.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.event.mine.AddressDateChangeEvent;
import com.zenlabex.b2c.event.mine.UpdateAddressEvent;
import com.zenlabex.b2c.mvp.contract.mine.SelectAddressContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class SelectAddressPresenter extends BasePresenter<SelectAddressContract.Model, SelectAddressContract.View> {
    /**
     * Edit mode as passed to the latest getAddressList call; row binding shows the edit controls
     * only when this is true, and item clicks are ignored while it is true.
     */
    private boolean isEdit = false;

    /**
     * Page asked for by the latest getAddressList call, so a later page answering after a refresh
     * can be dropped.
     */
    private int lastPageIndex;

    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    /**
     * Built once in the constructor over dataList and reads that same list instance, so dataList
     * is cleared and filled in place rather than replaced.
     */
    private final BaseQuickAdapter<TosUserAddress> mAdapter;

    /**
     * Rows shown by mAdapter, in server order; page 1 empties it and each later page appends, so
     * its size is the count of rows loaded across all pages.
     */
    private List<TosUserAddress> dataList = new ArrayList<>();

    /**
     * Returns the live list the adapter reads, not a copy; a caller's changes reach the screen
     * only after a notify call.
     */
    public List<TosUserAddress> getDataList() {
        return dataList;
    }

    @Inject
    public SelectAddressPresenter(SelectAddressContract.Model model, SelectAddressContract.View rootView, AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);

        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;

        // Binds one address row: fills name, phone and detail, shows the default badge when
        // isDefault is nonzero, and shows the edit block only in edit mode. Listeners are set anew
        // on every bind, so a recycled row acts on the address it now shows.
        this.mAdapter = new BaseQuickAdapter<TosUserAddress>(R.layout.mine_address_list_item, dataList) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final TosUserAddress address) {
                TextView addressContent = viewHolder.getView(R.id.tv_address_content);
                TextView deleteBtn = viewHolder.getView(R.id.tv_delete_address);
                TextView editBut = viewHolder.getView(R.id.tv_edit_address);
                TextView defaultAddressBtn = viewHolder.getView(R.id.tv_default_address);
                View editAddressLayout = viewHolder.getView(R.id.rl_edit_address);
                LinearLayout defaultLayout = (LinearLayout) viewHolder.getView(R.id.ll_default_address);
                CheckBox defaultCheckBox = (CheckBox) viewHolder.getView(R.id.cb_default_address);

                viewHolder.setText(R.id.tv_contact_name, address.getContact());
                viewHolder.setText(R.id.tv_contact_phone, address.getContactPhone());
                viewHolder.setText(R.id.tv_address_content, address.getAddressDetail());
                TextView defaultTv = viewHolder.getView(R.id.tv_default);
                if (address.getIsDefault() == 0) {
                    defaultTv.setVisibility(View.GONE);

                } else {
                    defaultTv.setVisibility(View.VISIBLE);
                }
                if (isEdit) {
                    editAddressLayout.setVisibility(View.VISIBLE);
                } else {
                    editAddressLayout.setVisibility(View.GONE);
                }
                defaultLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The default control always asks for isDefault 1 on this row's address;
                        // the outcome is handled inside setDefaultAddress.
                        setDefaultAddress(1, address.getId());
                    }
                });
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No server call here; the id goes to the view, which shows a dialog.
                        mRootView.getDialog(address.getId());
                    }
                });

                editBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit button and the compile icon both open the same add-or-update
                        // page for this address id.
                        Navigation.goAddOrUpdateAddressPage(mAppManager.getCurrentActivity(), address.getId());
                    }
                });
                ImageView ivCompile = (ImageView) viewHolder.getView(R.id.iv_compile);
                ivCompile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goAddOrUpdateAddressPage(mAppManager.getCurrentActivity(), address.getId());
                    }
                });
            }
        };
        // A tap returns the chosen address only when edit mode is off and the screen was opened
        // with NEED_BACK true; otherwise nothing happens. The extras carry contact, phone, id,
        // detail text and province and city codes for the opening screen to read.
        this.mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (isEdit) return;
                if (!mAppManager.getCurrentActivity().getIntent().getBooleanExtra("NEED_BACK", false)) return;
                Intent intent = new Intent();
                intent.putExtra("CONTACT", dataList.get(i).getContact());
                intent.putExtra("CONTACT_PHONE", dataList.get(i).getContactPhone());
                intent.putExtra("ADDRESS_ID", dataList.get(i).getId());
                intent.putExtra("ADDRESS", dataList.get(i).getAddressDetail());
                intent.putExtra("provinceCode", dataList.get(i).getProvinceid());
                intent.putExtra("cityCode", dataList.get(i).getCityid());
                mRootView.launchActivity(intent);
            }
        });
        // The view gets the adapter before any load, then load-more is turned on with a page size
        // of 10, the same size the fullness check in getAddressList uses.
        mRootView.setAdapter(mAdapter);
        this.mAdapter.openLoadMore(10, true);
    }

    /**
     * 获取用户地址列表
     */
    public void getAddressList(int userId, final int pageIndex, String token, boolean isEdit) {
        // Both fields are written before the request starts, so a reply that arrives later is
        // judged against the newest call.
        this.isEdit = isEdit;
        this.lastPageIndex = pageIndex;
        // Page 1 means a refresh, so the list is emptied before the request is sent. The adapter
        // is notified of the empty list right away.
        if (pageIndex == 1) {
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A failed reply becomes a null list, which onNext treats as no new rows; network errors
        // go to the error handler instead. The request runs on the io scheduler and the result is
        // handled on the main thread, where the adapter may be touched.
        mModel.getAddressList(userId, pageIndex, token)
                .map(new Func1<BaseJson<List<TosUserAddress>>, List<TosUserAddress>>() {
                    @Override
                    public List<TosUserAddress> call(BaseJson<List<TosUserAddress>> json) {
                        if (json.isSuccess()) {
                            return json.getData();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<List<TosUserAddress>>(mErrorHandler) {
                    @Override
                    public void onNext(List<TosUserAddress> list) {
                        // A later page is dropped once a refresh has reset the list to page 1.
                        if (pageIndex > 1 && lastPageIndex == 1) return;
                        if (list != null) {
                            dataList.addAll(list);
                        }
                        Log.d("Logger", "getAddressList.dataList: " + dataList.size());
                        // More rows are expected only if every page so far was full: on page 2
                        // with 10 + 7 = 17 rows, 17 < 20 so load-more ends; with 20 rows it stays
                        // on.
                        if (dataList.size() < 10 * pageIndex) {   //如果不够一页,显示没有更多数据布局
                            mAdapter.notifyDataChangedAfterLoadMore(false);
                        } else {
                            mAdapter.notifyDataChangedAfterLoadMore(true);
                        }
                        mRootView.hideLoading();
                    }
                });

    }

    /**
     * Sends the flag for one address with the current user's id and token from TosUserInfo. A
     * positive data value counts as success and is broadcast as an UpdateAddressEvent; null or
     * zero shows a failure toast.
     */
    public void setDefaultAddress(int isDefault, int AddressId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", TosUserInfo.getInstance().getToken());
        map.put("isDefault", isDefault);
        map.put("addressId", AddressId);
        mModel.setDefaultAddress(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> addressIntegerBaseJson) {
                        if (addressIntegerBaseJson.getData() != null && addressIntegerBaseJson.getData() > 0) {
                            EventBus.getDefault().post(new UpdateAddressEvent(true, false, null));
                        } else {
                            UiUtils.makeText("设置默认地址失败");
                        }
                    }
                });

    }

    /**
     * Uses the same token, user id and success rule as setDefaultAddress: a positive data value
     * posts an UpdateAddressEvent, anything else shows a toast. dataList itself is not changed
     * here.
     */
    public void deleteAddress(int AddressId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", TosUserInfo.getInstance().getToken());
        map.put("addressId", AddressId);
        mModel.deleteAddress(TosUserInfo.getInstance().getId(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> addressIntegerBaseJson) {
                        if (addressIntegerBaseJson.getData() != null && addressIntegerBaseJson.getData() > 0) {
                            EventBus.getDefault().post(new UpdateAddressEvent(true, false, null));
                        } else {
                            UiUtils.makeText("地址删除失败");
                        }
                    }
                });
    }

    /**
     * On a successful change, reloads page 1 for the current user and keeps the current edit mode;
     * an unsuccessful event is ignored.
     */
    @Subscriber
    public void addressDateChangeEvent(AddressDateChangeEvent event) {
        if (event.isSuccess) {
            getAddressList(TosUserInfo.getInstance().getId(), 1, TosUserInfo.getInstance().getToken(), isEdit);
        }
    }
}
