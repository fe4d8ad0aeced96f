/*
 * Lets a user attach up to three photos in each of two groups for a service order, then submit
 * them together. Photos come from the camera or a picker offered by showUploadMenu, and each one
 * is wrapped as a multipart part and handed to the presenter. Strings passed to showMessage and
 * the static showImageMessage fill the group 1 and group 2 lists. typePosition, set when the menu
 * opens, routes every later result to one group, and per-group counters let showLoading tell when
 * pending uploads have all arrived. Submit joins both lists into one comma-separated string and
 * sends it according to mType: 1 for scene photos, 2 for a receipt.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ArtAdapter;
import com.zenlabex.b2c.adapter.ItemViewListener;
import com.zenlabex.b2c.app.utils.ImageUtil;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.di.component.DaggerUploadSceneComponent;
import com.zenlabex.b2c.di.module.UploadSceneModule;
import com.zenlabex.b2c.mvp.contract.UploadSceneContract;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.presenter.UploadScenePresenter;
import com.zenlabex.b2c.mvp.ui.dialog.CommonWaitDialog;
import com.zenlabex.b2c.mvp.ui.popwindow.UploadSceneDelayPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 上传现场照片或回执单
 */
@Deprecated
public class UploadSceneActivity extends WEActivity<UploadScenePresenter> implements UploadSceneContract.View {
    /**
     * Request code for the camera intent; the photo picker uses UploadScenePresenter.REQUEST_CODE,
     * and onActivityResult also accepts the picker's default PhotoPicker.REQUEST_CODE from it.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.tv_action_submit)
    TextView tvActionSubmit;
    @BindView(R.id.tv_picture_1)
    TextView tv_picture_1;
    @BindView(R.id.tv_picture_2)
    TextView tv_picture_2;
    @BindView(R.id.gv_picture_1)
    GridView gv_picture_1;
    @BindView(R.id.gv_picture_2)
    GridView gv_picture_2;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    /**
     * Read from the application's object store in initData; it supplies the id used by submit, the
     * delay popup and killMyself.
     */
    private TosGoodsOrder tosGoodsOrder;
    /**
     * 相机拍照后得到的文件
     */
    private File cameraFile;
    /**
     * 上传照片保存时的progress
     */
    ProgressDialog mProgressDialog;
    /**
     * 1 means scene photos and 2 means receipt. It comes from the "type" extra and is -1 when the
     * extra is absent, which leaves the title texts unset and makes submit send nothing.
     */
    private int mType;
    private int mOrderId;
    /**
     * Copied from the order; with mType 1, a value of 1 makes initDelayPopupWindow show the popup
     * at once.
     */
    private int mDelay;
    private UploadSceneDelayPopupWindow mDelayPopupWindow;
    /**
     * Group (1 or 2) chosen by the last showUploadMenu call; camera results, picker results and
     * the upload routing all read it when they arrive.
     */
    private int typePosition;
    /**
     * Static so the static showImageMessage can append to the second list. onDestroy clears both
     * lists, unless a newer instance has replaced them, because they outlive the instance.
     */
    private static List<String> mImageList_1;
    private static List<String> mImageList_2;
    /**
     * The group 1 list this instance created, so onDestroy leaves lists of a newer instance alone.
     */
    private List<String> mOwnImageList_1;
    /**
     * Reused on every submit and emptied first, so earlier submits leave nothing behind.
     */
    private StringBuilder mImageBuilder;
    private String mImageString;
    /**
     * Images queued per group, counted when taken or picked and before their upload finishes.
     * showLoading dismisses a group's wait dialog once its list size reaches this count, and
     * showPhotos allows 3 minus this count.
     */
    private int mImageSize_1;
    private int mImageSize_2;

    /**
     * One non-cancelable dialog per group, shown while that group's uploads are pending.
     */
    private CommonWaitDialog mWaitDialog_1;
    private CommonWaitDialog mWaitDialog_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse(R.id.rl_action);
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger graph with this activity as the view, so the presenter can be injected
        // into mPresenter.
        DaggerUploadSceneComponent.builder()
                .appComponent(appComponent)
                .uploadSceneModule(new UploadSceneModule(this))
                .build()
                .inject(this);
    }

    @SuppressLint("InflateParams")
    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_upload_scene, null, false);
    }

    /**
     * Always creates the delay popup, but shows it only for scene-photo orders whose delay flag is
     * 1; mOrderId and mDelay must already be set by initTitleBar.
     */
    private void initDelayPopupWindow() {
        mDelayPopupWindow = new UploadSceneDelayPopupWindow(this, mOrderId, tosGoodsOrder);
        if (mType == 1 && mDelay == 1) {
            // Posting defers showAtLocation until tv_finish is attached to a window, since a
            // PopupWindow needs its anchor's window token.
            tv_finish.post(new Runnable() {
                @Override
                public void run() {
                    mDelayPopupWindow.showAtLocation(tv_finish, Gravity.BOTTOM, 0, 0);
                }
            });

        }
    }

    private void initTitleBar() {
        // Reads tosGoodsOrder, so initData must load the order first; a missing order is skipped.
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", -1);
            if (tosGoodsOrder != null) {
                mOrderId = tosGoodsOrder.getId();
                mDelay = tosGoodsOrder.getDelay();
            }
        }
        if (mType == 1) {
            tvTitle.setText("上传现场照片");
            tv_picture_1.setText("请上传现场照片(必填，最多三张)");
            tv_picture_2.setText("请上传产品照片(必填，最多三张)");
        } else if (mType == 2) {
            tvTitle.setText("上传回执单");
            tv_picture_1.setText("请上传现场照片(必填，最多三张)");
            tv_picture_2.setText("请上传回执单(必填，最多三张)");
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 提交按钮
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins group 1 and then group 2, each entry followed by a comma, and drops the
                // last comma: lists [a, b] and [c] give "a,b,c". This needs at least one entry, or
                // deleteCharAt(-1) throws. The button is only enabled when both lists are
                // non-empty.
                mImageBuilder.delete(0, mImageBuilder.length());

                for (int i = 0; i < mImageList_1.size(); i++) {
                    mImageBuilder.append(mImageList_1.get(i)).append(",");
                }
                for (int i = 0; i < mImageList_2.size(); i++) {
                    mImageBuilder.append(mImageList_2.get(i)).append(",");
                }

                mImageString = mImageBuilder.deleteCharAt(mImageBuilder.length() - 1).toString();
                Log.i("Logger", "onClick.mImageString: " + mImageString);
                // Nothing is sent without an order that has a positive id, or when mType is
                // neither 1 nor 2.
                if (null != tosGoodsOrder && tosGoodsOrder.getId() > 0) {
                    if (mType == 1) {
                        // 上传照片
                        mPresenter.updateOrderRepair(mImageString, tosGoodsOrder.getId());
                    } else if (mType == 2) {
                        mPresenter.uploadOrderRepairVoucherImage(mImageString, tosGoodsOrder.getId());
                    }
                }
            }
        });
        // Starts disabled; showLoading and updateUploadList enable it once both groups hold an
        // image.
        tv_finish.setEnabled(false);

    }


    @Override
    protected void initData() {
        tosGoodsOrder = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
        mImageBuilder = new StringBuilder();
        mImageList_1 = new ArrayList<>();
        mImageList_2 = new ArrayList<>();
        mOwnImageList_1 = mImageList_1;
        mWaitDialog_1 = new CommonWaitDialog(this, R.style.TranslucentTheme);
        mWaitDialog_2 = new CommonWaitDialog(this, R.style.TranslucentTheme);
        mWaitDialog_1.setCancelable(false);
        mWaitDialog_2.setCancelable(false);

        mWaitDialog_1.setMessage("正在上传照片");
        mWaitDialog_2.setMessage("正在上传照片");

        // initTitleBar sets mType, mOrderId and mDelay, which initDelayPopupWindow reads, so these
        // two calls must stay in this order.
        initTitleBar();
        initDelayPopupWindow();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Each call appends one entry to group 1; showLoading compares that list's size with
        // mImageSize_1.
        mImageList_1.add(message);
    }
    @Override
    public void setAdapter(ArtAdapter itemAdapter) {
        gv_picture_1.setAdapter(itemAdapter);
    }

    /**
     * Created while the activity is constructed on the main thread, so messages from the save-wait
     * thread are handled there. Code 2 uploads the camera file, and any other code shows a
     * save-failure toast. The progress dialog is dismissed in every case.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            switch (msg.what) {
                case 2:
                    uploadImageFile(cameraFile.getAbsolutePath());
                    Log.v(TAG, "照片保存成功");
                    break;
                case 3:
                    Toast.makeText(getApplication(), "保存失败！", Toast.LENGTH_SHORT).show();
                    Log.v(TAG, "照片保存失败");
                    break;
                default:
                    Toast.makeText(getApplication(), "保存失败！", Toast.LENGTH_SHORT).show();
                    Log.v(TAG, "保存失败");
                    break;
            }
        }
    };

    protected void selectPicFromCamera() {
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(this, "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
            return;
        }
        // Named by the current time in milliseconds so successive shots get distinct files; mkdirs
        // creates the image directory if it is missing.
        cameraFile = new File(ImageUtil.imageDir, System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        getUriForFile(this, cameraFile)), REQUEST_CODE_CAMERA);
    }

    /**
     * From API 24 on, returns a content URI from the FileProvider with this authority, because
     * file URIs handed to another app are rejected there. Older versions get a plain file URI.
     * Null arguments throw NullPointerException.
     */
    public Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.tos.o2o.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Counts the image for the current group, passes its path to the presenter and shows that
     * group's wait dialog. It then wraps the file as a multipart "imgFile" part and sends it
     * through upload for group 1 or uploadImage for group 2. Because subscribeOn and observeOn
     * both use the main thread, the file is prepared on the main thread. cameraFile is cleared
     * afterwards, so a later camera result needs a new shot.
     */
    private void uploadImageFile(String path) {
        if (typePosition == 1) {
            mImageSize_1++;
            mPresenter.updateItemData(path);
            mWaitDialog_1.show();
        } else if (typePosition == 2) {
            mImageSize_2++;
            mPresenter.refreshItemData(path);
            mWaitDialog_2.show();
        }

        Observable.just(path)
                .map(new Func1<String, List<MultipartBody.Part>>() {
                    @Override
                    public List<MultipartBody.Part> call(String path) {
                        List<MultipartBody.Part> imageData = new ArrayList<>();
                        File imageFile = ImageUtil.createUploadFile(path);
                        final RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                        imageData.add(MultipartBody.Part.createFormData("imgFile", imageFile.getName(), body));
                        return imageData;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MultipartBody.Part>>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void call(List<MultipartBody.Part> part) {
                        if (typePosition == 1) {
                            mPresenter.upload(part);
                        } else if (typePosition == 2) {
                            mPresenter.uploadImage(part);
                        }
                    }
                });
        cameraFile = null;
    }

    /**
     * 选择图片或拍照
     */
    @Override
    public void showUploadMenu(int position) {
        // Saved so that the camera or picker result arriving later goes to this group.
        typePosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        List<String> nameList = new ArrayList<>();
        nameList.add("拍照");
        nameList.add("相册");

        // Icons share the index of nameList: 0 is the camera and 1 is the album, matching `which`
        // in the click handler below.
        int[] itemIcons = new int[]{R.mipmap.icon_paizhao, R.mipmap.icon_xiangce};
        builder.setAdapter(new ArtAdapter(this, nameList, new ItemViewListener() {
            @SuppressLint("InflateParams")
            @Override
            public View getView(int position, View convertView, ViewGroup parent, Object itemData) {
                View itemView = getLayoutInflater().inflate(R.layout.dialog_view_item, parent, false);
                TextView textView = (TextView) itemView.findViewById(R.id.tv_text);
                TosUtils.setCompoundDrawableLeft(UploadSceneActivity.this, textView, itemIcons[position]);
                textView.setText(itemData.toString());
                return itemView;
            }
        }), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) { // 拍照
                    selectPicFromCamera();
                } else if (which == 1) { // 相册
                    showPhotos();
                }
            }
        });
        builder.show();
    }

    /**
     * 弹出相册选择图片
     */
    private void showPhotos() {
        // Remaining slots out of three per group: with one image already queued in group 2, up to
        // two can be picked. The limit stays 3 if no group is set.
        int maxSelectable = 3;
        if (typePosition == 1) {
            maxSelectable = 3 - mImageSize_1;
        } else if (typePosition == 2) {
            maxSelectable = 3 - mImageSize_2;
        }
        PhotoPicker.builder()
                .setPhotoCount(maxSelectable)
                .setGridColumnCount(4)
                .setShowCamera(false)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, UploadScenePresenter.REQUEST_CODE);
    }


    @Override
    public void setArtAdapter(ArtAdapter mArtAdapter) {
        gv_picture_2.setAdapter(mArtAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The return below keeps a camera result out of the picker branch.
            if (requestCode == REQUEST_CODE_CAMERA) { // 拍照
                if (cameraFile != null && cameraFile.exists()) {
                    //在拍照时，判断照片保存成功后再显示
                    mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setMessage("正在保存照片……");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    // Waits off the main thread until the camera has written data. The counter
                    // starts at the file length and rises by one per pass, so an empty file is
                    // checked at most 31 times, 500 ms apart (about 15 s). Message 2 is sent
                    // whether or not data appeared; only an exception sends 3.
                    new Thread() {
                        public void run() {
                            try {
                                File confirmfile = new File(cameraFile.getAbsolutePath());
                                long confirmLongfile;
                                confirmLongfile = confirmfile.length();
                                while (confirmLongfile <= 30) {
                                    Log.e(TAG, confirmLongfile + "：" + "文件长度：" + confirmfile.length());
                                    confirmLongfile++;
                                    if (confirmfile.length() != 0) {
                                        break;
                                    }
                                    Thread.sleep(500);
                                }
                                handler.sendEmptyMessage(2);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(3);
                            }
                        }
                    }.start();
                }
                return;
            }
            // Every selected path is counted, handed to the presenter and uploaded as its own
            // multipart request, so picking three photos makes three upload calls.
            if ((requestCode == PhotoPicker.REQUEST_CODE) || (requestCode == UploadScenePresenter.REQUEST_CODE)) {
                if (data != null) {
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (null != selectedPhotos) { // 选择了图片
                        if (typePosition == 1) {
                            mPresenter.updateItemData(selectedPhotos);
                            mImageSize_1 += selectedPhotos.size();
                            mWaitDialog_1.show();
                        } else if (typePosition == 2) {
                            mPresenter.refreshItemData(selectedPhotos);
                            mImageSize_2 += selectedPhotos.size();
                            mWaitDialog_2.show();
                        }

                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            Observable.just(selectedPhotos.get(i))
                                    .map(new Func1<String, List<MultipartBody.Part>>() {
                                        @Override
                                        public List<MultipartBody.Part> call(String path) {
                                            List<MultipartBody.Part> imageData = new ArrayList<>();

                                            File imageFile = ImageUtil.createUploadFile(path);
                                            final RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                                            imageData.add(MultipartBody.Part.createFormData("imgFile", imageFile.getName(), body));
                                            return imageData;
                                        }
                                    })
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<List<MultipartBody.Part>>() {
                                        @SuppressLint("CheckResult")
                                        @Override
                                        public void call(List<MultipartBody.Part> part) {
                                            if (typePosition == 1) {
                                                mPresenter.upload(part);
                                            } else if (typePosition == 2) {
                                                mPresenter.uploadImage(part);
                                            }
                                        }
                                    });
                        }
                    }


                } else {
                    UiUtils.makeText("获取图片失败");
                }
            }
        }
    }

    @Override
    public void killMyself() {
        // Sets RESULT_OK when an order is present, then opens the order detail page for its id and
        // closes this screen.
        if (null != tosGoodsOrder) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        Navigation.goOrderDetailPage(this, tosGoodsOrder.getId());
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void showLoading() {
        // Dismisses a group's wait dialog once its list holds as many entries as were queued. For
        // example, picking 2 photos with 1 already present gives a count of 3, and the dialog
        // closes when the third entry arrives. This only ever enables submit, when both lists are
        // non-empty, and both types use the same rule.
        Log.i("Logger", "showLoading.mImageList_1: " + mImageList_1.size());
        Log.i("Logger", "showLoading.mImageList_2: " + mImageList_2.size());

        if (mImageSize_1 == mImageList_1.size() && mWaitDialog_1.isShowing()) {
            mWaitDialog_1.dismiss();
        }
        if (mImageSize_2 == mImageList_2.size() && mWaitDialog_2.isShowing()) {
            mWaitDialog_2.dismiss();
        }

        if (mType == 1) {
            if (mImageList_1.size() > 0 && mImageList_2.size() > 0) {
                tv_finish.setEnabled(true);
            }
        } else if (mType == 2) {
            if (mImageList_1.size() > 0 && mImageList_2.size() > 0) {
                tv_finish.setEnabled(true);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void updateUploadList(Map<String, Object> map) {
        // The map may carry an index to remove for each list; a missing key becomes -1, meaning no
        // removal. The count is reset to the list size, so a removed image frees a picker slot.
        int position_1 = (int) (map.get("mImageList_1") == null ? -1 : map.get("mImageList_1"));
        if (position_1 > -1) {
            mImageList_1.remove(position_1);
            mImageSize_1 = mImageList_1.size();
        }

        int position_2 = (int) (map.get("mImageList_2") == null ? -1 : map.get("mImageList_2"));
        if (position_2 > -1) {
            mImageList_2.remove(position_2);
            mImageSize_2 = mImageList_2.size();
        }

        // Unlike showLoading, this also disables submit when either list becomes empty.
        if (mType == 1) {
            if (mImageList_1.size() > 0 && mImageList_2.size() > 0) {
                tv_finish.setEnabled(true);
            } else {
                tv_finish.setEnabled(false);
            }
        } else if (mType == 2) {
            if (mImageList_1.size() > 0 && mImageList_2.size() > 0) {
                tv_finish.setEnabled(true);
            } else {
                tv_finish.setEnabled(false);
            }
        }
    }

    /**
     * Static, so it appends to whichever group 2 list the latest instance's initData created;
     * mImageList_2 is null until some instance has run initData.
     */
    public static void showImageMessage(String message) {
        mImageList_2.add(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear empties the shared lists in place instead of dropping them, so showImageMessage
        // still has a non-null list to append to.
        if (mImageList_1 == mOwnImageList_1) {
            mImageList_1.clear();
            mImageList_2.clear();
        }
    }
}
