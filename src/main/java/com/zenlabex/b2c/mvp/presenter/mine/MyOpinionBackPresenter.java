/*
 * Runs the feedback screen: it checks and submits the feedback text with an images string, and
 * manages a grid of up to four picked images. Every member shares the list `itemdate`, which backs
 * `ArtAdapter` and ends with a single placeholder "add" item while fewer than four real images
 * exist. The constructor builds the adapter and hands it to the view. `getView` renders each cell,
 * and `updateItemData` or a delete tap reshapes the list. `upload` stores each image's server URL
 * and hides the loading state once every real image has one, and `getImageList` returns the real
 * images without the placeholder.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ArtAdapter;
import com.zenlabex.b2c.adapter.ItemViewListener;
import com.zenlabex.b2c.mvp.contract.mine.MyOpinionBackContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.UploadImageBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class MyOpinionBackPresenter extends BasePresenter<MyOpinionBackContract.Model, MyOpinionBackContract.View> implements ItemViewListener {

    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the presenter; it is used only to delay closing the screen after a successful submit.
     */
    private Handler mHandler = new Handler();
    private ArtAdapter mAdapter;
    /**
     * Invariant: the picked images in the order they were added, followed by the placeholder only
     * while there are fewer than maxImgCount images, so the placeholder is always last and appears
     * at most once.
     */
    private List<UploadImageBean> itemdate;
    /**
     * Sentinel for the "add image" cell; getView and upload recognise it by reference (==), never
     * by its contents.
     */
    private UploadImageBean emptyUploadImageBean = new UploadImageBean();
    /**
     * With 3 images the list holds 3 + placeholder = 4 cells; with 4 images the placeholder is
     * dropped and no more can be added.
     */
    private int maxImgCount = 4;//允许选择图片最大数

    @Inject
    public MyOpinionBackPresenter(MyOpinionBackContract.Model model, MyOpinionBackContract.View rootView
            , AppManager appManager, Application application, RxErrorHandler mErrorHandler) {
        super(model, rootView);
        mApplication = application;
        mAppManager = appManager;
        this.mErrorHandler = mErrorHandler;
        // Must run after the fields are assigned, because initAdapter reads mAppManager and the
        // root view set by super.
        initAdapter();
    }

    /**
     * Blank or whitespace-only text stops here with a snackbar and sends no request; type,
     * contentId and imgs are forwarded unchecked under the keys type, relateid and content/images.
     */
    public void feedback(int type, String contents, int contentId, String imgs) {
        if (contents == null || contents.trim().length() == 0) {
            UiUtils.SnackbarText("请输入您要反馈的内容！");
            return;
        }
        TosMap tosMap = new TosMap();
        tosMap.put("type", type);
        tosMap.put("relateid", contentId);
        tosMap.put("content", contents);
        tosMap.put("images", imgs);

        // The user id is turned into a string by concatenating it with an empty string; the
        // request runs on the IO scheduler and the result is handled on the main thread, with
        // errors routed to mErrorHandler.
        mModel.feedback(TosUserInfo.getInstance().getId() + "", tosMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<Integer> jsonObjResponse) {
                        // Only a data value of 1 counts as success; any other value leaves the
                        // screen open with no message.
                        if (jsonObjResponse.getData() == 1) {
                            UiUtils.SnackbarText("提交成功");
                            // Closing waits 1000 ms so the success snackbar can be seen before the
                            // activity finishes.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mRootView.killMyself();
                                }
                            }, 1000);
                        }
                    }
                });
    }

    private void initAdapter() {
        itemdate = new ArrayList<UploadImageBean>();
        itemdate.add(emptyUploadImageBean);
        // The adapter takes whatever activity is current when the presenter is built as its
        // context.
        mAdapter = new ArtAdapter(mAppManager.getCurrentActivity(), itemdate, this);
        mRootView.setAdapter(mAdapter);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent, final Object data) {

        // The passed-in view is replaced, so every call inflates a fresh cell.
        view = LayoutInflater.from(mApplication.getApplicationContext()).inflate(R.layout.item_select_img, parent, false);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        RelativeLayout rlImage = (RelativeLayout) view.findViewById(R.id.rl_image);
        ViewGroup.LayoutParams rlImageParams = rlImage.getLayoutParams();
        // Cells are square, with four per row after a 40dp margin; for example, a 1080 px wide
        // screen where dip2px(40) gives 120 yields (1080 − 120) / 4 = 240 px per side.
        rlImageParams.height = (UiUtils.getScreenWidth() - UiUtils.dip2px(40)) / 4;
        rlImageParams.width = rlImageParams.height;
        rlImage.setLayoutParams(rlImageParams);
        UploadImageBean item = (UploadImageBean) data;
        // Reference comparison with the sentinel: the placeholder hides its delete icon and opens
        // the upload menu when tapped.
        if (emptyUploadImageBean == data) {
            iv_delete.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRootView.showUploadMenu();
                }
            });
        } else {
            iv_delete.setVisibility(View.VISIBLE);
            // The compressed file is shown when it exists; otherwise the original path is shown.
            if (item.compressPath != null) {
                Glide.with(mAppManager.getCurrentActivity()).load(item.compressPath).into(iv_image);
            } else {
                Glide.with(mAppManager.getCurrentActivity()).load(item.path).into(iv_image);
            }
        }

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder is removed and then re-added at the end if the count is under
                // the limit. For example, deleting one of 4 images leaves 3, so the "add" cell
                // returns.
                itemdate.remove(data);
                itemdate.remove(emptyUploadImageBean);
                if (itemdate.size() < maxImgCount) {//如果刚才的图片数量为最大张数，此时删除了要add＋号
                    itemdate.add(emptyUploadImageBean);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        return view;
    }


    /**
     * Called once per image with that image's multipart parts; it subscribes on a new thread and
     * passes the user id and token straight from TosUserInfo.
     */
    public void upload(final UploadImageBean item, List<MultipartBody.Part> parts) {
        mModel.upload(TosUserInfo.getInstance().getId(), parts, TosUserInfo.getInstance().getToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<String>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<String> result) {
                        if (result.isSuccess()) {
                            item.url = result.getData();
                            boolean isAllSuccess = true;
                            for (UploadImageBean bean : itemdate) {
                                // A real image whose url is still null means some upload is
                                // pending, so loading stays visible.
                                if (bean.url == null && bean != emptyUploadImageBean) {
                                    isAllSuccess = false;
                                    break;
                                }
                            }
                            if (isAllSuccess) {
                                mRootView.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the shared error handling, loading is hidden even if other uploads
                        // are still running, so a failure never leaves the spinner up.
                        super.onError(e);
                        Logger.e(e.toString(), "onFailed");
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * For example, with 3 images plus the placeholder, adding one gives 5 entries, removing the
     * placeholder gives 4, and because 4 is not below the limit the placeholder stays off.
     */
    public void updateItemData(UploadImageBean data) {
        itemdate.add(data);
        itemdate.remove(emptyUploadImageBean);
        if (itemdate.size() < maxImgCount) {//图片数量未达最大张数时保留＋号
            itemdate.add(emptyUploadImageBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list, so removing the placeholder here does not touch the adapter's list,
     * though the items themselves are shared.
     */
    public List<UploadImageBean> getImageList() {
        List<UploadImageBean> uploadImageBeenList = new ArrayList<>();
        uploadImageBeenList.addAll(itemdate);
        uploadImageBeenList.remove(emptyUploadImageBean);
        return uploadImageBeenList;
    }
}
