/*
 * Lets the user fill in one step of an order, either text, photos, videos or recordings, or a
 * yes/no choice. The field type of the OrderConfirmBean passed in the Intent decides which of
 * these is shown. Each photo or video starts uploading as soon as it is picked, tagged with an
 * ever-increasing index. A successful upload stores the server's value under that tag, but only if
 * the item is still listed. On submit, the stored values (or the text or choice) are posted with
 * the order and process ids. A result of 1 ends the assignment flow and opens receipt upload.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ForumPublishAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.OrderConfirmBean;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests and results flow through BaseActivity's doHttpRequest, with replies coming back to
 * onSucceed and onFailed keyed by the HTTP_* codes below. The grids always keep an "add"
 * placeholder cell at the end while below capacity.
 */
public class OrderUploadActivity extends BaseActivity {
    // 网络请求标识
    private static final int HTTP_UPLOAD_IMAGE = 1;
    /**
     * These codes are the "what" values that onSucceed and onFailed branch on.
     */
    private static final int HTTP_UPLOAD_VIDEO = 2;
    private static final int HTTP_CHECK_SUBMIT = 3;
    /**
     * Of the four section layouts, resetLinearLayout leaves exactly one visible, chosen by the
     * field type in initData.
     */
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.ll_words)
    LinearLayout ll_words;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_words)
    TextView tv_words;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.et_words)
    EditText et_words;
    @BindView(R.id.tv_check_yes)
    TextView tv_check_yes;
    @BindView(R.id.tv_check_not)
    TextView tv_check_not;
    @BindView(R.id.tv_upload)
    TextView tv_upload;
    /**
     * Bottom menu shown when the video grid's add cell is tapped; its two entries (pick a video or
     * record) are handled in onClick.
     */
    private EasyPopup mMediaPopup;
    // 公共标题栏
    private CommonTitleLayout mTitleLayout;
    private Context mContext;
    private ForumPublishAdapter mImageAdapter;
    private ForumPublishAdapter mVideoAdapter;
    /**
     * Placeholder items with an empty path; the item click handlers treat an empty path as the
     * "add" cell. Each one sits last in its display list while there are fewer real items than the
     * limit.
     */
    private LocalMedia mImageView;
    private LocalMedia mVideoView;
    /**
     * Display lists hold the real items plus the placeholder at the end. The preview lists hold
     * only the real items in the same order, so a real item's adapter position equals its preview
     * index.
     */
    private List<LocalMedia> mImageList;
    private List<LocalMedia> mVideoList;
    private List<LocalMedia> mImagePreview;
    private List<LocalMedia> mVideoPreview;
    /**
     * Map upload tag to the value the server returned for that upload. An entry appears only after
     * a successful upload and is removed when its item is deleted.
     */
    private SparseArray<String> mImageArray;
    private SparseArray<String> mVideoArray;
    private PictureSelector mImageSelector;
    private PictureSelector mVideoSelector;
    /**
     * At most 9 photos and 1 video; once a list reaches this count the placeholder is dropped, so
     * no add cell shows.
     */
    private int mImageSize = 9;
    private int mVideoSize = 1;
    /**
     * Next upload tag for each list. It only ever increases, so tags stay unique after deletions,
     * and submit scans tags 0 up to this value minus one.
     */
    private int mImageIndex;
    private int mVideoIndex;
    private OrderConfirmBean mOrderBean;
    private int mOrderId;
    /**
     * The value submitted for a yes/no field when the user never taps either option.
     */
    private String mCheckString = "否";
    private String mWordsString;

    /**
     * Order matters: initView binds views and builds the title and popup; initData needs those
     * views and creates the adapters; initListener registers on those adapters, so it must come
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_upload);

        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_check_yes.setOnClickListener(this);
        tv_check_not.setOnClickListener(this);
        tv_upload.setOnClickListener(this);
        // 给图片列表添加删除监听器
        mImageAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int p) {
                Log.i("Logger", "mImageAdapter.onDeleteClick: " + p);
                // The tag's map entry is removed before the item itself, while the item can still
                // be read. Without this, the deleted item's uploaded value would still be
                // submitted. The placeholder is then taken out and re-added at the end if below
                // the limit. Example: with 9 photos there is no placeholder; deleting one leaves
                // 8, and 8 is not 9, so the add cell returns.
                mImageArray.remove(mImageList.get(p).getNum());
                mImageList.remove((mImageList.get(p)));
                mImagePreview.remove((mImagePreview.get(p)));
                mImageList.remove(mImageView);
                if (mImageList.size() != mImageSize) {
                    mImageList.add(mImageView);
                }
                mImageAdapter.notifyDataSetChanged();
            }
        });
        // 给图片列表添加点击监听器
        mImageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mImageAdapter.onItemClick: " + position);
                // An empty path marks the add cell. The selector may pick only what is left, e.g.
                // 4 photos present gives 9 - 4 = 5. Request code 1 is handled by case 1 in
                // onActivityResult.
                if ("".equals(mImageList.get(position).getPath())) {
                    // 打开图片选择器
                    mImageSelector.openGallery(PictureMimeType.ofImage())
                            // 最大图片选择数量
                            .maxSelectNum(mImageSize - mImagePreview.size())
                            // 多选模式
                            .selectionMode(PictureConfig.MULTIPLE)
                            // 是否显示拍照按钮
                            .isCamera(true)
                            // 是否显示gif图片
                            .isGif(false)
                            // 是否可预览图片
                            .previewImage(true)
                            // 是否压缩上传
                            .compress(true)
                            // 回调监听
                            .forResult(1);
                } else {
                    // 预览图片
                    mImageSelector.externalPicturePreview(position, mImagePreview);
                }
            }
        });
        // 给视频列表添加删除监听器
        mVideoAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int p) {
                Log.i("Logger", "mVideoAdapter.onDeleteClick: " + p);
                // Same removal steps as the photo list: drop the map entry by tag, then the item
                // from both lists, then put the placeholder back if below mVideoSize.
                mVideoArray.remove(mVideoList.get(p).getNum());
                mVideoList.remove((mVideoList.get(p)));
                mVideoPreview.remove((mVideoPreview.get(p)));
                mVideoList.remove(mVideoView);
                if (mVideoList.size() != mVideoSize) {
                    mVideoList.add(mVideoView);
                }
                mVideoAdapter.notifyDataSetChanged();
            }
        });
        // 给视频列表添加点击监听器
        mVideoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mVideoAdapter.onItemClick: " + position);
                if ("".equals(mVideoList.get(position).getPath())) {
                    // 显示多媒体选择菜单
                    mMediaPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    // 预览视频
                    if (mVideoList.get(position).getPictureType().equals("audio")) {
                        Navigation.goVideoPlayerPage(mContext, mVideoPreview.get(position).getPath());
                    } else {
                        mVideoSelector.externalPictureVideo(mVideoPreview.get(position).getPath());
                    }
                }
            }
        });
    }

    /**
     * orderId defaults to 0 when the extra is missing. mOrderBean is dereferenced right away, so
     * the Intent must carry "orderConfirmBean". Process types 1 to 3 set the title; any other
     * value leaves the title as it is.
     */
    private void initData() {
        if (getIntent() != null) {
            mOrderId = getIntent().getIntExtra("orderId", 0);
            mOrderBean = (OrderConfirmBean) getIntent().getSerializableExtra("orderConfirmBean");
        }
        switch (mOrderBean.getCustomProcessType()) {
            case 1:
                mTitleLayout.setTitleText("验货单");
                break;
            case 2:
                mTitleLayout.setTitleText("维修进度");
                break;
            case 3:
                mTitleLayout.setTitleText("现场作业");
                break;
        }
        // Each field type shows its own section and a label. The label is the field name, with the
        // remark in parentheses when the remark is non-empty, e.g. name A and remark B give
        // "A(B)". An unrecognised type changes no section visibility.
        switch (mOrderBean.getFieldType()) {
            case "text":
                resetLinearLayout(ll_words);
                if (null != mOrderBean.getFieldRemark() && mOrderBean.getFieldRemark().length() > 0) {
                    tv_words.setText(mOrderBean.getFieldName() + "(" + mOrderBean.getFieldRemark() + ")");
                } else {
                    tv_words.setText(mOrderBean.getFieldName());
                }
                break;
            case "photo":
                resetLinearLayout(ll_photo);
                if (null != mOrderBean.getFieldRemark() && mOrderBean.getFieldRemark().length() > 0) {
                    tv_photo.setText(mOrderBean.getFieldName() + "(" + mOrderBean.getFieldRemark() + ")");
                } else {
                    tv_photo.setText(mOrderBean.getFieldName());
                }
                break;
            case "video":
                resetLinearLayout(ll_video);
                if (null != mOrderBean.getFieldRemark() && mOrderBean.getFieldRemark().length() > 0) {
                    tv_video.setText(mOrderBean.getFieldName() + "(" + mOrderBean.getFieldRemark() + ")");
                } else {
                    tv_video.setText(mOrderBean.getFieldName());
                }
                break;
            case "judge":
                resetLinearLayout(ll_check);
                if (null != mOrderBean.getFieldRemark() && mOrderBean.getFieldRemark().length() > 0) {
                    tv_check.setText(mOrderBean.getFieldName() + "(" + mOrderBean.getFieldRemark() + ")");
                } else {
                    tv_check.setText(mOrderBean.getFieldName());
                }
                break;
        }
        // Both lists are built whatever the field type, because initListener registers on both
        // adapters unconditionally.
        initImageData();
        initVideoData();
    }

    private void initView() {
        // mContext must be set before initMediaPopup, which inflates the popup content with it.
        // ButterKnife binding must also run before any bound view is used.
        mContext = this;
        ButterKnife.bind(this);
        // 设置顶部状态栏沉浸
        setStatusBarImmerse(findViewById(R.id.ll_title));
        mTitleLayout = new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);
        // 初始化多媒体选择菜单
        initMediaPopup();
    }

    /**
     * 图片数据处理
     */
    private void initImageData() {
        // The photo list starts holding only the placeholder, so the grid first shows a single add
        // cell. The 3-column decoration with 5dp spacing matches the 3-span GridLayoutManager.
        mImageView = new LocalMedia();
        mImageView.setPath("");
        mImageList = new ArrayList<>();
        mImageList.add(mImageView);
        mImageAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mImageList);
        mImageAdapter.notifyDataSetChanged();
        rv_photo.setAdapter(mImageAdapter);
        rv_photo.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false, false));
        rv_photo.setLayoutManager(new GridLayoutManager(mContext, 3));

        mImageArray = new SparseArray<>();
        mImagePreview = new ArrayList<>();
        mImageSelector = PictureSelector.create(this);
    }

    /**
     * 视频数据处理
     */
    private void initVideoData() {
        // Same setup as initImageData, but with its own placeholder, map, preview list and
        // selector for videos and recordings.
        mVideoView = new LocalMedia();
        mVideoView.setPath("");
        mVideoList = new ArrayList<>();
        mVideoList.add(mVideoView);
        mVideoAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mVideoList);
        mVideoAdapter.notifyDataSetChanged();
        rv_video.setAdapter(mVideoAdapter);
        rv_video.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false, false));
        rv_video.setLayoutManager(new GridLayoutManager(mContext, 3));

        mVideoArray = new SparseArray<>();
        mVideoPreview = new ArrayList<>();
        mVideoSelector = PictureSelector.create(this);
    }

    /**
     * 多媒体选择菜单
     */
    private void initMediaPopup() {
        // 初始化多媒体选择菜单
        mMediaPopup = EasyPopup.create()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopupWindowAnimation)
                .setContentView(mContext, R.layout.popup_order_upload)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();
        // 设置点击事件
        mMediaPopup.findViewById(R.id.tv_select).setOnClickListener(this);
        mMediaPopup.findViewById(R.id.tv_record).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps are dispatched by view id: back from the title bar, the two popup entries, the
        // yes/no pair, and the upload button.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The cap subtracts the number of finished uploads stored in mVideoArray. With
            // mVideoSize 1 and nothing stored, one video may be picked. Request code 2 matches
            // case 2 in onActivityResult, and the popup is dismissed after launching.
            case R.id.tv_select:
                // 打开视频选择器
                mVideoSelector.openGallery(PictureMimeType.ofVideo())
                        // 最大视频选择数量
                        .maxSelectNum(mVideoSize - mVideoArray.size())
                        // 多选模式
                        .selectionMode(PictureConfig.MULTIPLE)
                        // 是否显示拍照按钮
                        .isCamera(false)
                        // 是否显示gif图片
                        .isGif(false)
                        // 是否预览视频(也可设置是否可播放)
                        .previewVideo(true)
                        // 最长视频时长（秒）
                        .videoSecond(15)
                        // 回调监听
                        .forResult(2);
                mMediaPopup.dismiss();
                break;
            case R.id.tv_record:
                // 打开视频录制
                Navigation.goVideoRecordPageForResult(this, 3);
                mMediaPopup.dismiss();
                break;
            case R.id.tv_check_yes:
                mCheckString = "是";
                resetTextView(tv_check_yes);
                break;
            case R.id.tv_check_not:
                mCheckString = "否";
                resetTextView(tv_check_not);
                break;
            case R.id.tv_upload:
                // The content submitted depends on the same field type that chose the visible
                // section in initData. An unrecognised type sends nothing.
                switch (mOrderBean.getFieldType()) {
                    case "text":
                        // 获得文本内容
                        mWordsString = et_words.getText().toString().trim();
                        // 内容空校验
                        if (mWordsString.length() == 0) {
                            // 显示提示
                            ToastUtils.showShortToast("请填写内容");
                            return;
                        }
                        // 发送验货单提交请求
                        postOrderConfirmRequest(mOrderId, mOrderBean.getCustomAcceptanceProcessId(), mWordsString);
                        break;
                    case "photo":
                        List<String> photoList = new ArrayList<>();
                        // Tags are scanned in ascending order and gaps are skipped. Example: tags
                        // 0, 1 and 2 with 1 deleted send the values for 0 and 2. Gaps come from
                        // deleted items, uploads still in flight or uploads that failed. If none
                        // have finished, a toast is shown and nothing is sent.
                        for (int i = 0; i < mImageIndex; i++) {
                            if (mImageArray.get(i) != null) {
                                photoList.add(mImageArray.get(i));
                            }
                        }
                        if (photoList.size() == 0) {
                            // 显示提示
                            ToastUtils.showShortToast("请上传图片");
                            return;
                        }
                        // 发送验货单提交请求
                        postOrderConfirmRequest(mOrderId, mOrderBean.getCustomAcceptanceProcessId(), StringUtil.listToString(photoList));
                        break;
                    case "video":
                        List<String> videoList = new ArrayList<>();
                        // Same scan over the video tags; only finished uploads of items still
                        // listed are included.
                        for (int i = 0; i < mVideoIndex; i++) {
                            if (mVideoArray.get(i) != null) {
                                videoList.add(mVideoArray.get(i));
                            }
                        }
                        if (videoList.size() == 0) {
                            // 显示提示
                            ToastUtils.showShortToast("请上传视频");
                            return;
                        }
                        // 发送验货单提交请求
                        postOrderConfirmRequest(mOrderId, mOrderBean.getCustomAcceptanceProcessId(), StringUtil.listToString(videoList));
                        break;
                    case "judge":
                        // 发送验货单提交请求
                        postOrderConfirmRequest(mOrderId, mOrderBean.getCustomAcceptanceProcessId(), mCheckString);
                        break;
                }
                break;
        }
    }

    /**
     * Clears both option icons and then marks the chosen one, so the pair acts as a two-way radio.
     */
    private void resetTextView(TextView textView) {
        TosUtils.setCompoundDrawableLeft(mContext, tv_check_yes, R.mipmap.my_information_not);
        TosUtils.setCompoundDrawableLeft(mContext, tv_check_not, R.mipmap.my_information_not);
        TosUtils.setCompoundDrawableLeft(mContext, textView, R.mipmap.my_information_yes);
    }

    /**
     * Hides all four sections first so exactly the given one stays visible.
     */
    private void resetLinearLayout(LinearLayout linearLayout) {
        ll_photo.setVisibility(View.GONE);
        ll_video.setVisibility(View.GONE);
        ll_words.setVisibility(View.GONE);
        ll_check.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker or recorder changes nothing.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = null;
            switch (requestCode) {
                case 1:
                    // 选择图片返回结果
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // For each picked image: add it to both lists, stamp it with the current tag,
                    // start its upload with that tag, then advance the tag. The placeholder is
                    // then moved back to the end, or dropped once the count reaches 9. The
                    // compressed file is uploaded because the gallery was opened with
                    // compress(true).
                    for (int i = 0; i < selectList.size(); i++) {
                        mImageList.add(selectList.get(i));
                        mImagePreview.add(selectList.get(i));
                        selectList.get(i).setNum(mImageIndex);
                        // 上传图片
                        postUploadImageRequest(selectList.get(i).getCompressPath(), mImageIndex++);
                        mImageList.remove(mImageView);
                        if (mImageList.size() != mImageSize) {
                            mImageList.add(mImageView);
                        }
                        mImageAdapter.notifyDataSetChanged();
                        Log.d("Logger", "onActivityResult.TYPE_IMAGE: " + FileUtils.getFileSize(selectList.get(i).getCompressPath()));
                    }
                    break;
                case 2:
                    // 选择视频返回结果
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Same steps as images, but the original video path is uploaded, since no
                    // compression was requested.
                    for (int i = 0; i < selectList.size(); i++) {
                        mVideoList.add(selectList.get(i));
                        mVideoPreview.add(selectList.get(i));
                        selectList.get(i).setNum(mVideoIndex);
                        // 上传视频
                        postUploadVideoRequest(selectList.get(i).getPath(), mVideoIndex++);
                        mVideoList.remove(mVideoView);
                        if (mVideoList.size() != mVideoSize) {
                            mVideoList.add(mVideoView);
                        }
                        mVideoAdapter.notifyDataSetChanged();
                        Log.d("Logger", "onActivityResult.TYPE_VIDEO: " + FileUtils.getFileSize(selectList.get(i).getPath()));
                    }
                    break;
                case 3:
                    // 录音或录像返回结果
                    LocalMedia audio = new LocalMedia();
                    audio.setMimeType(2);
                    audio.setPictureType("audio");
                    audio.setPath(data.getStringExtra("filePath"));
                    mVideoList.add(audio);
                    mVideoPreview.add(audio);
                    audio.setNum(mVideoIndex);
                    // 上传视频
                    postUploadVideoRequest(audio.getPath(), mVideoIndex++);
                    mVideoList.remove(mVideoView);
                    if (mVideoList.size() != mVideoSize) {
                        mVideoList.add(mVideoView);
                    }
                    mVideoAdapter.notifyDataSetChanged();
                    Log.d("Logger", "onActivityResult.TYPE_AUDIO: " + FileUtils.getFileSize(audio.getPath()));
                    break;
            }
        }
    }

    /**
     * 发起上传图片请求
     */
    private void postUploadImageRequest(String path, int tag) {
        // The tag set on the request comes back through response.getTag() in onSucceed, tying the
        // server reply to the item's map slot. Images go to the image URL under the form field
        // "imgFile".
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postUploadImageUrl(),
                RequestMethod.POST, BaseEntity.class);
        FileBinary fileBinary = new FileBinary(FileUtils.getFileByPath(path));
        request.add("imgFile", fileBinary);
        request.setTag(tag);
        doHttpRequest(HTTP_UPLOAD_IMAGE, request, false, true);
    }

    /**
     * 解析获取的网络请求结果
     */
    private void parseUploadImageResult(BaseEntity entity, int tag) {
        // The value is stored only if an item with this tag is still listed. This drops the reply
        // for an item deleted while its upload was running, so submit never includes it.
        if (hasTag(mImagePreview, tag)) {
            mImageArray.put(tag, entity.data.toString());
        }
        Log.d("Logger", "parseUploadImageResult.mImageArray: " + mImageArray.toString());
    }

    /**
     * Whether an item with the given upload tag is still in the list.
     */
    private boolean hasTag(List<LocalMedia> list, int tag) {
        // A linear scan comparing each item's num, which onActivityResult set to its upload tag.
        for (LocalMedia media : list) {
            if (media.getNum() == tag) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发起上传视频请求
     */
    private void postUploadVideoRequest(String path, int tag) {
        // Videos and recordings go to the general file URL under the form field "file", tagged
        // like image uploads.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postUploadFileUrl(),
                RequestMethod.POST, BaseEntity.class);
        FileBinary fileBinary = new FileBinary(FileUtils.getFileByPath(path));
        request.add("file", fileBinary);
        request.setTag(tag);
        doHttpRequest(HTTP_UPLOAD_VIDEO, request, false, true);
    }

    private void parseUploadVideoResult(BaseEntity entity, int tag) {
        // The same still-listed check as for images, against the video preview list.
        if (hasTag(mVideoPreview, tag)) {
            mVideoArray.put(tag, entity.data.toString());
        }
        Log.d("Logger", "parseUploadVideoResult.mVideoArray: " + mVideoArray.toString());
    }

    /**
     * 验货单提交
     */
    private void postOrderConfirmRequest(int orderId, int customAcceptanceProcessId, String uploadContents) {
        // Posts three form fields: the order id, the process id from the bean, and the content
        // string built in onClick.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postOrderConfirmUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("customAcceptanceProcessId", customAcceptanceProcessId);
        request.add("uploadContents", uploadContents);
        doHttpRequest(HTTP_CHECK_SUBMIT, request, false, false);
    }

    /**
     * 解析获取的网络请求结果
     */
    private void parseOrderConfirmResult(BaseEntity entity) {
        // A null data leaves the page open with no message. Otherwise data must be integer text: 1
        // ends the assignment flow and opens receipt upload; any value then shows a success toast
        // and closes this page.
        if (entity.data != null) {
            // 是否结束指派订单流程
            if (Integer.parseInt(entity.data.toString()) == 1) {
                // 结束指派订单流程
                WEApplication.getInstance().finishAssignActivity(SiteWorkActivity.class);
                // 跳转至回执上传页面
                Intent intent = new Intent(mContext, UploadReceiptActivity.class);
                mContext.startActivity(intent);
            }
            ToastUtils.showShortToast("提交成功");
            finish();
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        // Status "200" means success; any other status shows the server's message. The tag cast
        // works because both upload methods set an int tag; the submit reply never reads its tag.
        if (what == HTTP_UPLOAD_IMAGE) {
            if ("200".equals(entity.status)) {
                parseUploadImageResult(entity, (Integer) response.getTag());
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == HTTP_UPLOAD_VIDEO) {
            if ("200".equals(entity.status)) {
                parseUploadVideoResult(entity, (Integer) response.getTag());
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == HTTP_CHECK_SUBMIT) {
            if ("200".equals(entity.status)) {
                parseOrderConfirmResult(entity);
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Failures are only logged. A failed upload leaves no map entry, so its item is skipped at
        // submit.
        if (what == HTTP_UPLOAD_IMAGE) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == HTTP_UPLOAD_VIDEO) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == HTTP_CHECK_SUBMIT) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
