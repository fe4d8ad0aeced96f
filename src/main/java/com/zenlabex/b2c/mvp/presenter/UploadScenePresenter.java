/*
 * Presenter for the upload-scene screen that drives two image-picker grids of at most three images
 * each and sends order updates and file uploads through the model. Each grid has a list of chosen
 * image strings and a display list that copies it, plus an empty-string placeholder cell while
 * fewer than three are chosen. Tapping a placeholder asks the view for an upload menu with code 1
 * or 2 to name the grid; tapping a delete icon removes the image and reports its old index to the
 * view. Network calls run on a new thread and report back on the main thread, then close the
 * screen or pass data to the view.
 */
package com.zenlabex.b2c.mvp.presenter;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ArtAdapter;
import com.zenlabex.b2c.adapter.ItemViewListener;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.contract.UploadSceneContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.UploadSceneActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The presenter is itself the item view factory for the first grid, while the second grid gets an
 * anonymous listener built in initAdapter.
 */
@ActivityScope
public class UploadScenePresenter extends BasePresenter<UploadSceneContract.Model, UploadSceneContract.View> implements ItemViewListener {
    private RxErrorHandler mErrorHandler;
    /**
     * Supplies the current activity for both adapters and for Glide loads, so it must be set
     * before initAdapter runs.
     */
    private AppManager mAppManager;
    private Application mApplication;

    /**
     * Images chosen for the first grid; itemdate is rebuilt from it after every add.
     */
    private List<String> imglist ;
    /**
     * Second-grid counterparts of imglist and itemdate, shown through mArtAdapter.
     */
    private List<String> mImageList ;
    private ArtAdapter mAdapter;
    /**
     * What the first grid shows: imglist's entries, then the placeholder while fewer than three
     * are chosen.
     */
    private List<String> itemdate;
    private ArtAdapter mArtAdapter;
    private List<String> mItemData;
    /**
     * Read from the application's object store at construction and may be null, so the success
     * callbacks check it before setting its status.
     */
    private TosGoodsOrder tosGoodsOrder;
    /**
     * Marks the add-image cell in both display lists; the cell builders compare their data to it
     * with equals to choose between an add cell and an image cell.
     */
    private String empty = "";
    public static final int REQUEST_CODE = 234;

    @Inject
    public UploadScenePresenter(UploadSceneContract.Model model, UploadSceneContract.View rootView ,AppManager appManager , Application application, RxErrorHandler rxErrorHandler) {
        // super sets mModel and mRootView, which initAdapter and every request below rely on.
        super(model, rootView);
        this.mApplication=application;
        this.mAppManager=appManager;
        this.mErrorHandler=rxErrorHandler;
        tosGoodsOrder = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
        // Runs last because it reads mAppManager and mApplication and calls mRootView, all
        // assigned above.
        initAdapter();
    }



    /**
     * Seeds each display list with one placeholder, so each grid starts as a single add cell, then
     * builds both adapters and hands them to the view. The first adapter renders through this
     * class's getView, the second through the anonymous listener below.
     */
    private void initAdapter() {
        itemdate = new ArrayList<>();
        imglist = new ArrayList<>();
        itemdate.add(empty);
        mAdapter  = new ArtAdapter(mAppManager.getCurrentActivity(), itemdate, UploadScenePresenter.this);
        mRootView.setAdapter(mAdapter);

        mItemData = new ArrayList<>();
        mImageList = new ArrayList<>();
        mItemData.add(empty);
        mArtAdapter  = new ArtAdapter(mAppManager.getCurrentActivity(), mItemData, new ItemViewListener() {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent, final Object data) {
                // A fresh cell is inflated on every call; convertView is overwritten and not
                // reused.
                convertView = LayoutInflater.from(mApplication.getApplicationContext())
                        .inflate(R.layout.item_select_img, parent, false);
                RelativeLayout rlImage = (RelativeLayout) convertView.findViewById(R.id.rl_image);
                ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
                ImageView ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
                ViewGroup.LayoutParams params  = rlImage.getLayoutParams();
                // Each cell is a square a quarter of the screen width after 40dp is taken off; on
                // a 1080px screen where 40dp is 120px the side is (1080 - 120) / 4 = 240px.
                params.width  =(UiUtils.getScreenWidth()- UiUtils.dip2px(40)) / 4;
                params.height  =params.width ;
                rlImage.setLayoutParams(params);
                // The placeholder gets no delete icon and only its image opens the menu; the size
                // check stops the menu once three images are chosen.
                if(empty.equals(data)){
                    ivDelete.setVisibility(View.GONE);
                    ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mImageList.size() >= 3){
                                return;
                            }
                            // Code 2 identifies the second grid to the view.
                            mRootView.showUploadMenu(2);
                        }
                    });
                }else{
                    ivDelete.setVisibility(View.VISIBLE);
                    // Image cells load the stored string with Glide into the cell's image.
                    Glide.with(mAppManager.getCurrentActivity()).load((String) data).into(ivImage);
                }

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is taken before removal and reported under the key
                        // mImageList_2; with duplicate strings, indexOf and both remove calls act
                        // on the first match only.
                        int i = mItemData.indexOf(data);
                        mItemData.remove(data);
                        // The placeholder is removed and re-added so it always ends up last; for
                        // example, with three images and no placeholder, deleting one leaves two
                        // and a placeholder is appended.
                        mItemData.remove(empty);
                        mImageList.remove(data);
                        if(mItemData.size()<3){mItemData.add(empty);}
                        Map<String,Object> params = new HashMap<String, Object>();
                        params.put("mImageList_2",i);
                        mRootView.updateUploadList(params);//告诉界面更新
                        mArtAdapter.notifyDataSetChanged();
                    }
                });
                return convertView;
            }

        });
        mRootView.setArtAdapter(mArtAdapter);

    }

    /**
     * Appends to the first grid and rebuilds itemdate from scratch so the placeholder lands after
     * the images; adding two images to one gives three and no placeholder. The list is appended
     * whole, since the three-image limit only governs the placeholder and the menu check.
     */
    public void updateItemData(List<String> items){
        imglist.addAll(items);
        itemdate.clear();
        itemdate.addAll(imglist);
        if(imglist.size()<3){itemdate.add(empty);}
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Single-image form of the method above, with the same rebuild of the first grid.
     */
    public void updateItemData(String item){

        imglist.add(item);
        itemdate.clear();
        itemdate.addAll(imglist);
        if(imglist.size()<3){itemdate.add(empty);}
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same rebuild as updateItemData, applied to the second grid's lists and mArtAdapter.
     */
    public void refreshItemData(List<String> items){
        mImageList.addAll(items);
        mItemData.clear();
        mItemData.addAll(mImageList);
        if(mImageList.size()<3){mItemData.add(empty);}
        mArtAdapter.notifyDataSetChanged();
    }

    /**
     * Single-image form of refreshItemData for the second grid.
     */
    public void refreshItemData(String item){
        mImageList.add(item);
        mItemData.clear();
        mItemData.addAll(mImageList);
        if(mImageList.size()<3){mItemData.add(empty);}
        mArtAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the images string as the order's images column under the current user's id. On success
     * it sets the cached order's status to 2 and closes the screen; failures go to the
     * RxErrorHandler and leave the screen open.
     */
    public void  updateOrderRepair(String images,int orderId) {
        TosMap tosMap = new TosMap();
        tosMap.put("column", "images");
        tosMap.put("content", images);
        tosMap.put("orderId", orderId);
        mModel.updateOrderRepair(TosUserInfo.getInstance().getId(),tosMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())//指定 subscribe() 回调发生在主线程
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> loginBaseJson) {
                        if (loginBaseJson.isSuccess()) {
                            if(tosGoodsOrder!=null){
                                tosGoodsOrder.setOrderStatus(2);
                            }
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * Sends a voucher image for the order; on success it sets the cached order's status to 16 and
     * closes the screen, otherwise the screen stays.
     */
    public void  uploadOrderRepairVoucherImage(String voucherImage,int orderId) {
        TosMap tosMap = new TosMap();
        tosMap.put("voucherImage", voucherImage);
        tosMap.put("orderId", orderId);
        mModel.uploadOrderRepairVoucherImage(TosUserInfo.getInstance().getId(),tosMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())//指定 subscribe() 回调发生在主线程
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> loginBaseJson) {
                        if (loginBaseJson.isSuccess()) {
                            if(tosGoodsOrder!=null){
                                tosGoodsOrder.setOrderStatus(16);
                            }
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * Uploads the multipart parts with the current user's id and token. On success the returned
     * string goes to the view's showMessage before showLoading is called; an unsuccessful response
     * leaves the view unchanged.
     */
    public void upload(List<MultipartBody.Part> list) {
        mModel.upload(TosUserInfo.getInstance().getId(),list, TosUserInfo.getInstance().getToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())//指定 subscribe() 回调发生在主线程
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<String> loginBaseJson) {
                        // The whole response is logged as JSON before the success check, so failed
                        // responses are logged too.
                        Logger.json(JSON.toJSONString(loginBaseJson));
                        if(loginBaseJson.isSuccess()){
                            mRootView.showMessage(loginBaseJson.getData());
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super lets the RxErrorHandler handle the failure before it is logged.
                        super.onError(e);
                        Logger.e(e.toString(),"onFailed");
                    }
                });
    }

    /**
     * Same request as upload, but the returned string goes to the activity's static
     * showImageMessage instead of the view interface.
     */
    public void uploadImage(List<MultipartBody.Part> multipart ) {
        mModel.upload(TosUserInfo.getInstance().getId(),multipart, TosUserInfo.getInstance().getToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())//指定 subscribe() 回调发生在主线程
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<String> loginBaseJson) {
                        Logger.json(JSON.toJSONString(loginBaseJson));
                        if(loginBaseJson.isSuccess()){
                            UploadSceneActivity.showImageMessage(loginBaseJson.getData());
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.toString(),"onFailed");
                    }
                });
    }


    /**
     * Builds the first grid's cells the same way as the second grid's listener, except that the
     * whole cell, not just the image, opens the menu with code 1, and deletes report under
     * mImageList_1.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent, final Object data) {
        convertView = LayoutInflater.from(mApplication.getApplicationContext())
                .inflate(R.layout.item_select_img, parent, false);
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
        ImageView ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
        RelativeLayout rlImage = (RelativeLayout) convertView.findViewById(R.id.rl_image);
        ViewGroup.LayoutParams params  = rlImage.getLayoutParams();
        // Same square side as the second grid, here set through the height first.
        params.height  =(UiUtils.getScreenWidth()- UiUtils.dip2px(40)) / 4;
        params.width  =params.height ;
        rlImage.setLayoutParams(params);
        if(empty.equals(data)){
            ivDelete.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imglist.size() >= 3){
                        return;
                    }
                    mRootView.showUploadMenu(1);
                }
            });
        }else{
            ivDelete.setVisibility(View.VISIBLE);
            Glide.with(mAppManager.getCurrentActivity()).load((String) data).into(ivImage);
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index taken before removal, as in the second grid; the placeholder is then
                // removed and re-appended while fewer than three images remain.
                int i = itemdate.indexOf(data);
                itemdate.remove(data);
                itemdate.remove(empty);
                imglist.remove(data);
                if(itemdate.size()<3){itemdate.add(empty);}
                Map<String,Object> params = new HashMap<String, Object>();
                params.put("mImageList_1",i);
                mRootView.updateUploadList(params);//告诉界面更新
                mAdapter.notifyDataSetChanged();
            }
        });
        return convertView;
    }

}
