/*
 * Drives a service-provider verification form: it uploads single images, then submits the whole
 * application. uploadImg sends one picture as a multipart part and hands the string the server
 * returns back to the view under the caller's type. updateServerInfo flattens a TosServerInfo and
 * the signed-in user's contact details into a TosMap and sends it. Both requests run on the io
 * scheduler with replies on the main thread. Failures of the call itself go to mErrorHandler, and
 * a successful submission closes the screen through killMyself.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.util.Log;

import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.app.utils.ImageUtil;
import com.zenlabex.b2c.mvp.contract.mine.ServerIdentificationContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosServerInfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class ServerIdentificationPresenter extends BasePresenter<ServerIdentificationContract.Model, ServerIdentificationContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;
    private TagFlowLayout flowLayout;

    @Inject
    public ServerIdentificationPresenter(ServerIdentificationContract.Model model, ServerIdentificationContract.View rootView
            , AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
    }

    /**
     * type is never sent to the server. It travels back with the result in updateImage so the view
     * can tell which slot the picture belongs to. Several uploads can be in flight at once,
     * because none is cancelled.
     */
    public void uploadImg(int type, String path){
        File file = ImageUtil.createUploadFile(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        // The form field is named "imgFile" and the part keeps the file's own name; the body is
        // labelled multipart/form-data rather than an image type.
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("imgFile",file.getName(),requestBody);
        // The signed-in user's id and token go with the part.
        mModel.upload(TosUserInfo.getInstance().getId(),imgFile,TosUserInfo.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<String> stringBaseJson) {
                        // Only isSuccess decides the outcome. On failure the view is not updated,
                        // so the slot keeps whatever it showed before.
                        if(stringBaseJson.isSuccess()){
                            UiUtils.makeText("图片上传成功");
                            mRootView.updateImage(type,stringBaseJson.getData());
                        }else{
                            UiUtils.makeText("图片上传失败");
                        }
                    }
                });
    }

    /**
     * 更新服务商信息
     * @param info
     */
    public void updateServerInfo(TosServerInfo info){

        // Every field goes into one map sent with the request. The token is put in the map as well
        // as the user id being passed to the model.
        TosMap tosMap = new TosMap();
        tosMap.put("token",TosUserInfo.getInstance().getToken());
        tosMap.put("name",info.getName());
        tosMap.put("licenceNo",info.getLicenceNo());
        // A missing licence image is sent as an empty string, while the other image fields are
        // passed as they are, null included.
        if(info.getLicenceImage() == null){
            tosMap.put("licenceImage","");
        }else{
            tosMap.put("licenceImage",info.getLicenceImage());
        }
        // Contact name and phone come from the signed-in user, not from info, so nothing set on
        // info changes them.
        tosMap.put("contact",TosUserInfo.getInstance().getNickname());
        tosMap.put("contactPhone",TosUserInfo.getInstance().getMphone());
        tosMap.put("storeImage",info.getStoreImage());
        tosMap.put("realName",info.getRealName());
        tosMap.put("sex",info.getSex());
        tosMap.put("idNo",info.getIdNo());
        tosMap.put("idImageNeg",info.getIdImageNeg());
        tosMap.put("idImageHold",info.getIdImageHold());
        tosMap.put("idImagePos",info.getIdImagePos());
        tosMap.put("serviceRegionStr",info.getServerRegionStr());
        tosMap.put("serviceRegion",info.getServerRegion());
        tosMap.put("serviceType",info.getBussinessScopeId());
        tosMap.put("serviceTypeStr",info.getBussinessScope());
        tosMap.put("peopleScope",info.getPeopleScope());
        tosMap.put("withSale",info.getWithSale());
        // getUserAddress is dereferenced six times without a check, so info must carry an address
        // or a NullPointerException is thrown before any request is made.
        tosMap.put("provinceCode",info.getUserAddress().getProvinceid());
        tosMap.put("cityCode",info.getUserAddress().getCityid());
        tosMap.put("areaCode",info.getUserAddress().getAreaid());
        tosMap.put("latitude",info.getUserAddress().getLatitude());
        tosMap.put("longitude",info.getUserAddress().getLongitude());
        tosMap.put("address",info.getUserAddress().getAddress());

        // Writes each entry as key:value under the "Logger" tag, in whatever order TosMap's
        // entrySet yields.
        for(Map.Entry entry : tosMap.entrySet()){
            // keep the session token out of the log
            if("token".equals(entry.getKey())){
                continue;
            }
            Log.d("Logger", "updateServerInfo: "+ (String) entry.getKey() +":"+ entry.getValue());
        }

        mModel.updateServerInfo(TosUserInfo.getInstance().getId(),tosMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> integerBaseJson) {
                        // On success the screen closes with killMyself. On failure it stays open
                        // so the same form can be sent again.
                        if(integerBaseJson.isSuccess()){
                            UiUtils.makeText("提交服务认证信息");
                            mRootView.killMyself();
                        }else{
                            UiUtils.makeText("信息提交失败");
                        }
                    }
                });
    }
}
