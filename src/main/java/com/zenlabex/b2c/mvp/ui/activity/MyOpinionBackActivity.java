/*
 * Shows a text form with a photo grid for sending feedback, a report or a complaint, picked by an
 * int extra. On submit it sends the text together with the urls of images the presenter already
 * holds. Images come from a camera capture or a photo picker, and each path is wrapped into a
 * single multipart part and passed to the presenter's upload. For a capture, cameraFile carries
 * the target file from selectPicFromCamera to onActivityResult. There a background thread waits
 * for the file to gain length, then a Handler starts the upload on the main thread. mWaitDialog_1
 * is created in initData, so initData must run before any upload or hideLoading.
 */
package com.zenlabex.b2c.mvp.ui.activity;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ArtAdapter;
import com.zenlabex.b2c.adapter.ItemViewListener;
import com.zenlabex.b2c.app.utils.ImageUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerMyOpinionBackComponent;
import com.zenlabex.b2c.di.module.mine.MyOpinionBackModule;
import com.zenlabex.b2c.mvp.contract.mine.MyOpinionBackContract;
import com.zenlabex.b2c.mvp.model.entity.UploadImageBean;
import com.zenlabex.b2c.mvp.presenter.mine.MyOpinionBackPresenter;
import com.zenlabex.b2c.mvp.ui.dialog.CommonWaitDialog;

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

public class MyOpinionBackActivity extends WEActivity<MyOpinionBackPresenter> implements MyOpinionBackContract.View {

    /**
     * Intent extra keys read in initData. TYPE chooses the form variant, and RELATE_ID is passed
     * unchanged to feedback.
     */
    public static final String RELATE_ID = "RELATE_ID";
    public static final String TYPE = "TYPE";

    /**
     * Request code for the camera intent. The photo picker is started with 234 instead, so
     * onActivityResult can tell the two results apart.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;

    /**
     * 最大图片数
     */
    private int maxImgCount = 4;
    /**
     * 相机拍摄文件
     */
    private File cameraFile;

    /**
     * The default 1 is overwritten in initData by the TYPE extra, which falls back to 0 when
     * absent. The values 1, 2 and 3 select the feedback, report and complaint texts. Submit turns
     * 0 into 1 before sending.
     */
    private int type = 1;
    /**
     * Becomes 0 when the extra is missing and is sent as-is with the submission.
     */
    private int relateId;

    /**
     * 保存照片时的进度对话框
     */
    ProgressDialog mProgressDialog;

    /**
     * A single non-cancelable wait dialog covers all uploads. It stays open until hideLoading
     * dismisses it.
     */
    private CommonWaitDialog mWaitDialog_1;
    private String content;

    /**
     * Created without a Looper argument, so it attaches to the thread that builds the activity,
     * the main thread. This lets the capture-wait thread hand its outcome back for dialog, toast
     * and upload work.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the save-progress dialog opened in onActivityResult before any outcome is
            // handled.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            switch (msg.what) {
                // Message 2 means the wait for the captured file ended. The file's path becomes
                // the upload source, so cameraFile must still be set here; uploadImageFile clears
                // it only afterwards.
                case 2:
                    UploadImageBean info = new UploadImageBean();
                    info.path = cameraFile.getAbsolutePath();
                    uploadImageFile(info);
                    Log.v(TAG, "照片保存成功");
                    break;
                // Message 3 is sent when the waiting thread throws. Any other code shows the same
                // failure toast.
                case 3:
                    Toast.makeText(getApplication(), "保存失败！",
                            Toast.LENGTH_SHORT).show();
                    Log.v(TAG, "照片保存失败");
                    break;
                default:
                    Toast.makeText(getApplication(), "保存失败！",
                            Toast.LENGTH_SHORT).show();
                    Log.v(TAG, "保存失败");
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse(R.id.rl_action);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Building the component and injecting this activity is how mPresenter is assigned.
        DaggerMyOpinionBackComponent.builder()
                .appComponent(appComponent)
                .myOpinionBackModule(new MyOpinionBackModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        // A null parent with attachToRoot false returns the bare inflated layout without adding it
        // anywhere.
        return LayoutInflater.from(this).inflate(R.layout.act_my_opinion_back, null, false);
    }

    @Override
    protected void initData() {
        tvActionSubmit.setText("提交");
        if (getIntent() != null) {
            // An absent extra gives 0, which matches none of the branches below and leaves the
            // title and hint as they are in the layout.
            type = getIntent().getIntExtra(TYPE, 0);
            relateId = getIntent().getIntExtra(RELATE_ID, 0);
        }
        if (type == 1) {
            tvTitle.setText("意见反馈");
            etBaseContent.setHint("你遇到什么问题啦，还是有什么建议呢，有话我们悄悄说");
        } else if (type == 2) {
            tvTitle.setText("举报");
            etBaseContent.setHint("请写下您要举报的内容");
        } else if (type == 3) {
            tvTitle.setText("投诉");
            etBaseContent.setHint("是什么原因让你下定决心要投诉呢");
        }
        etBaseContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 500, e.g. 12 characters display "12/500". This
                // listener only displays the count and does not itself limit input.
                tv_word_count.setText(s.toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Created once here and reused for every upload. show and dismiss calls elsewhere rely on
        // this having run first.
        mWaitDialog_1 = new CommonWaitDialog(this, R.style.TranslucentTheme);
        mWaitDialog_1.setCancelable(false);
        mWaitDialog_1.setMessage("正在上传照片");
    }


    @OnClick({R.id.btn_back, R.id.tv_action_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                hideSoftKeyboard();
                finish();
                break;
            case R.id.tv_action_submit:
                // The trimmed text is submitted even when empty; no length or emptiness check
                // happens here.
                content = etBaseContent.getText().toString().trim();
                if (type == 0) {
                    type = 1;
                }
                // Only entries with a non-null url are joined, separated by commas. For example,
                // urls a, b, null give "a,b", while a, null, c give "a,c". An empty list gives "".
                String images = "";
                List<UploadImageBean> tmpImageBean = mPresenter.getImageList();
                if (tmpImageBean.size() > 0) {
                    for (int i = 0; i < tmpImageBean.size(); i++) {
                        if (null == tmpImageBean.get(i).url) {
                        } else {
                            if (!images.isEmpty()) {
                                images += ",";
                            }
                            images += tmpImageBean.get(i).url;
                        }
                    }
                }
                // Sends the type, trimmed text, related id and joined url string. The outcome is
                // handled by the presenter through the view contract methods below.
                mPresenter.feedback(type, content, relateId, images);
                hideSoftKeyboard();
                break;
        }
    }


    /**
     * These fields are filled by the view binding class from the given ids. They are null before
     * binding and after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action_submit)
    TextView tvActionSubmit;
    @BindView(R.id.tv_picture_1)
    TextView tv_picture_1;
    @BindView(R.id.gv_picture_1)
    GridView gv_picture_1;
    @BindView(R.id.et_base_content)
    EditText etBaseContent;

    @BindView(R.id.tv_word_count)
    TextView tv_word_count;

    @Override
    public void setAdapter(ArtAdapter adapter) {
        gv_picture_1.setAdapter(adapter);
    }

    @Override
    public void showUploadMenu() {
        hideSoftKeyboard();
        // Builds a two-row chooser. The labels list and itemIcons line up by index, so any added
        // label needs a matching icon, or getView indexes past the array.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MyOpinionBackActivity.this);
        List<String> iates = new ArrayList<>();
        iates.add("拍照");
        iates.add("相册");
        final int[] itemIcons = new int[]{R.mipmap.icon_paizhao, R.mipmap.icon_xiangce};
        ItemViewListener mItemViewListener = new ItemViewListener() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent, Object object) {
                View contentView = MyOpinionBackActivity.this.getLayoutInflater().inflate(R.layout.dialog_view_item, parent, false);
                TextView tv = (TextView) contentView.findViewById(R.id.tv_text);
                TosUtils.setCompoundDrawableLeft(MyOpinionBackActivity.this, tv, itemIcons[position]);
                tv.setText(object.toString());
                return contentView;
            }
        };
        ArtAdapter adapter = new ArtAdapter(MyOpinionBackActivity.this, iates, mItemViewListener);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Row 0 starts a camera capture and row 1 opens the album picker.
                if (which == 0) {
                    selectPicFromCamera();
                } else if (which == 1) {
                    showPhotos();
                }
            }
        };
        builder.setAdapter(adapter, click);
        builder.show();
    }


    /**
     * 拍照
     */
    protected void selectPicFromCamera() {
        // Without external storage there is nowhere to create the capture file, so capture stops
        // before any file or intent is made.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(this, "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
            return;
        }

        // The current time in milliseconds names the file, so captures made in different
        // milliseconds get different names.
        cameraFile = new File(ImageUtil.imageDir, System.currentTimeMillis() + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        cameraFile.getParentFile().mkdirs();
        // The camera writes into cameraFile through this URI. onActivityResult reads the same
        // field back, so it must not be reassigned before the result arrives.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(MyOpinionBackActivity.this, cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    /**
     * 生成uri 兼容7.0
     */
    public Uri getUriForFile(Context context, File file) {
        // Rejects null arguments up front with a NullPointerException, before the version branch.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        // From Android N, file URIs may not be passed to other apps, so a FileProvider content URI
        // is used there. The authority must match a provider declared in the manifest, or
        // getUriForFile throws. Older versions get the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.tos.o2o.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Prepares one camera image. The map step creates the upload file from the path, records its
     * path as compressPath and adds the bean to the presenter's list. The subscriber then passes
     * the one-part list to mPresenter.upload. Both scheduling calls name the main thread, so the
     * file work also runs on the UI thread.
     */
    private void uploadImageFile(final UploadImageBean bean) {
        mWaitDialog_1.show();
        Observable.just(bean)
                .map(new Func1<UploadImageBean, List<MultipartBody.Part>>() {
                    @Override
                    public List<MultipartBody.Part> call(UploadImageBean uploadInfo) {
                        List<MultipartBody.Part> list = new ArrayList<>();
                        File file = ImageUtil.createUploadFile(uploadInfo.path);
                        RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // Each list holds exactly one part, named imgFile and carrying the
                        // prepared file's name.
                        list.add(MultipartBody.Part.createFormData("imgFile", file.getName(), imgFile));
                        bean.compressPath = file.getAbsolutePath();
                        // The bean is added to the presenter's list only after compressPath is
                        // set. Album picks instead add the bean before their file is prepared.
                        mPresenter.updateItemData(bean);
                        return list;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MultipartBody.Part>>() {
                    @Override
                    public void call(List<MultipartBody.Part> MultipartBodyParts) {
                        mPresenter.upload(bean, MultipartBodyParts);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only prints the trace and closes the wait dialog; no message
                        // is shown to the user.
                        throwable.printStackTrace();
                        hideLoading();
                    }
                });
        // The chain above reads bean rather than cameraFile, so clearing the field does not affect
        // the pending upload. A later camera result without a new capture then fails the null
        // check in onActivityResult.
        cameraFile = null;
    }


    private void showPhotos() {
        // Limits the picker to the remaining slots. With maxImgCount 4 and 1 image listed, the
        // picker allows 3; with 4 listed, it requests 0.
        int selectedCount = maxImgCount - mPresenter.getImageList().size();
        PhotoPicker.builder()
                .setPhotoCount(selectedCount)
                .setGridColumnCount(4)
                .setShowCamera(false)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, 234);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result for either request returns here and leaves cameraFile set from the
        // last capture.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
            // Proceeds only when the capture file exists; otherwise nothing is shown.
            if (cameraFile != null && cameraFile.exists()) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("正在保存照片……");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // The camera may report success before its file has content, so this thread polls
                // the file length off the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            File f = new File(cameraFile.getAbsolutePath());
                            long j = f.length();
                            // Loops until the length is non-zero, sleeping 500 ms between checks.
                            // j starts at the initial length, so a 0-byte file gets up to 31
                            // checks, about 15 seconds. A file already over 30 bytes skips the
                            // loop. Message 2 is sent whether or not the file ever gained length.
                            while (j <= 3 * 10) {
                                Log.e(TAG, j + "：文件长度：" + f.length());
                                j++;
                                if (f.length() != 0) {
                                    break;
                                }
                                Thread.sleep(1 * 500);
                            }
                            handler.sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(3);
                        }
                    }
                }.start();

            }
        } else if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 234) {
            if (data != null) {
                // The selected paths come from the SELECTED_PHOTOS extra. A null list does nothing
                // and shows no dialog.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (null != photos) {
                    // One wait dialog is shown for the whole batch, not once per image.
                    mWaitDialog_1.show();
                    for (int i = 0; i < photos.size(); i++) {
                        final UploadImageBean bean = new UploadImageBean();
                        bean.path = photos.get(i);
                        // Each bean joins the presenter's list before its file is prepared. The
                        // list therefore grows by the number of photos picked, even if a later map
                        // step fails.
                        mPresenter.updateItemData(bean);

                        // Every path gets its own chain, and each chain's result goes to upload
                        // with that path's own bean.
                        Observable.just(photos.get(i))
                                .map(new Func1<String, List<MultipartBody.Part>>() {
                                    @Override
                                    public List<MultipartBody.Part> call(String path) {
                                        List<MultipartBody.Part> list = new ArrayList<>();
                                        File file = ImageUtil.createUploadFile(path);
                                        RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                        list.add(MultipartBody.Part.createFormData("imgFile", file.getName(), imgFile));
                                        bean.compressPath = file.getAbsolutePath();
                                        return list;
                                    }
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<List<MultipartBody.Part>>() {
                                    @Override
                                    public void call(List<MultipartBody.Part> MultipartBodyParts) {
                                        mPresenter.upload(bean, MultipartBodyParts);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                        hideLoading();
                                    }
                                });
                    }
                }
            } else {
                // Only a null result Intent shows this message; a null photo list is ignored
                // silently.
                UiUtils.makeText("获取图片失败");
            }

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The showing check lets this be called when the dialog is already closed. mWaitDialog_1
        // itself must be non-null, which requires initData to have run.
        if (mWaitDialog_1.isShowing()) {
            mWaitDialog_1.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {
        // Called through the view contract, so the presenter can close the screen.
        finish();
    }

    @Override
    public void updateUploadList(Map<String, Object> data) {

    }

}
