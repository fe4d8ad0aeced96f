/*
 * Saves edits from the user's profile screen: a new avatar picture, a single profile column, or
 * the region. Each method sends its request through the model on the io scheduler and handles the
 * reply on the main thread. Failures of the call itself go to mErrorHandler. The avatar and column
 * updates also copy the new value into the shared TosUserInfo singleton and post a
 * UserInfoChangeEvent on the default EventBus, so subscribers of that event learn of the change.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.app.utils.ImageUtil;
import com.zenlabex.b2c.event.mine.UserInfoChangeEvent;
import com.zenlabex.b2c.mvp.contract.mine.UserCenterContract;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class UserCenterPresenter extends BasePresenter<UserCenterContract.Model, UserCenterContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public UserCenterPresenter(UserCenterContract.Model model, UserCenterContract.View rootView
            , AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
    }

    /**
     * 上传修改后的图片
     * @param path
     */
    public void updateHeadImg(String path){
        File file = ImageUtil.createUploadFile(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("imgFile",file.getName(),requestBody);
        // The upload carries the signed-in user's id and token. The form field is "imgFile" and
        // the part keeps the file's own name.
        mModel.updateUserAvator(TosUserInfo.getInstance().getId(),imgFile,TosUserInfo.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<String> stringBaseJson) {
                        if(stringBaseJson.isSuccess()){
                            UiUtils.makeText("图片上传成功");
                            // The returned string is stored as the new avatar before the view and
                            // the event are told, so anything reading TosUserInfo on that event
                            // already sees the new value.
                            TosUserInfo.getInstance().setAvator(stringBaseJson.getData());
                            mRootView.updateHeadImg(stringBaseJson.getData());
                            EventBus.getDefault().post(new UserInfoChangeEvent(true,false,null));
                        }else{
                            UiUtils.makeText("图片上传失败");
                        }
                    }
                });
    }

    /**
     * 更新用户信息
     * @param params
     */
    public void updateUserInfo(Map<String,Object> params){
        // params must hold "column" and "content". This method adds nothing to params, unlike
        // updateUserRegion, which puts the token in.
        mModel.updateUserColumn(TosUserInfo.getInstance().getId(),params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> integerBaseJson) {
                        // Success means the reply data is exactly 1. A reply of 2, 0 or null shows
                        // the failure message, and Integer.valueOf(1).equals avoids unboxing a
                        // null.
                        if(Integer.valueOf(1).equals(integerBaseJson.getData())){
                            UiUtils.makeText("修改成功");
                            // Only the sex and nickname columns are mirrored locally. For example,
                            // column "sex" with content Integer 1 calls setSex(1). Any other
                            // column is saved on the server but not copied into TosUserInfo.
                            // content must be an Integer for sex and a String for nickname, or the
                            // cast throws.
                            if(TextUtils.equals((CharSequence) params.get("column"),"sex")){
                                TosUserInfo.getInstance().setSex((Integer)params.get("content"));
                            }else if(TextUtils.equals((CharSequence) params.get("column"),"nickname")){
                                TosUserInfo.getInstance().setNickname((String) params.get("content"));
                            }
                            // The event is posted and the screen closed only after the local copy
                            // is updated.
                            EventBus.getDefault().post(new UserInfoChangeEvent(true,false,null));
                            mRootView.killMyself();
                        }else{
                            UiUtils.makeText("修改失败");
                        }
                    }
                });
    }

    public void updateUserRegion(Map<String,Object> params){
        // The token is written into the caller's own map, so that map is changed by this call.
        params.put("token",TosUserInfo.getInstance().getToken());
        mModel.updateUserRegion(TosUserInfo.getInstance().getId(),params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> integerBaseJson) {
                        // Any positive count shows the success message. Zero or a negative count
                        // shows nothing and, unlike updateUserInfo, the screen is never closed
                        // here.
                        if(integerBaseJson.getData() > 0){
                            UiUtils.makeText("修改成功");
                        }
                    }
                });
    }

}
