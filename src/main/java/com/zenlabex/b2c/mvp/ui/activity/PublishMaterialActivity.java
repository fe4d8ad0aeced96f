/*
 * Lets the user pick up to nine images or one video, uploads each pick as soon as it is chosen,
 * then publishes a text description with the returned file references for the goods held by
 * GoodsDetailActivity. onCreate sets up views, reads the media type, builds the grid and
 * selectors, and only then attaches the click listener, because each step uses fields the one
 * before it sets. mList feeds the grid and ends with an empty-path add tile, mPreviewList holds
 * the same picks without the tile, and mUploadList collects the values the server returns. Request
 * code 1 marks uploads and 2 marks the publish call, and onSucceed routes each reply by that code.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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
import com.luck.picture.lib.tools.PictureFileUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.PublishMaterialAdapter;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class PublishMaterialActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_publish)
    RecyclerView rv_publish;

    private Context mContext;
    /**
     * Media type from the "type" intent extra, compared with PictureMimeType.ofImage() and
     * ofVideo() to choose the picker, the limits and the commitType.
     */
    private int mType;

    private PictureSelector mImageSelector;
    private PictureSelector mVideoSelector;

    /**
     * Grid contents: picked media newest first, followed by mFooterView while more picks may be
     * added.
     */
    private List<LocalMedia> mList;
    /**
     * Same picks in the same order as mList but without the tile, so a grid position indexes both
     * lists.
     */
    private List<LocalMedia> mPreviewList;
    /**
     * Values returned by each successful upload; its size, not the number of picks, decides when
     * the add tile goes away and whether publishing is allowed.
     */
    private List<String> mUploadList;

    private PublishMaterialAdapter mAdapter;

    /**
     * Add tile, recognised in the click handler by its empty path.
     */
    private LocalMedia mFooterView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_material);

        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty path means the add tile was tapped; any other item is a pick to
                // preview.
                if ("".equals(mList.get(position).getPath())) {
                    if (mType == PictureMimeType.ofImage()) {
                        // The limit counts every picked item already in the grid, e.g. 3 picked
                        // allows 6 more.
                        mImageSelector.openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(9 - mPreviewList.size())
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isCamera(false)
                                .isGif(false)
                                .previewImage(true)
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else if (mType == PictureMimeType.ofVideo()) {
                        // Video mode allows a single clip, left uncompressed.
                        mVideoSelector.openGallery(PictureMimeType.ofVideo())
                                .maxSelectNum(1)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isCamera(false)
                                .isGif(false)
                                .previewVideo(true)
                                .compress(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                } else {
                    if (mType == PictureMimeType.ofImage()) {
                        // The position is valid in mPreviewList because picks are prepended to
                        // both lists together and the tile always stays last in mList.
                        mImageSelector.externalPicturePreview(position, mPreviewList);
                    } else if (mType == PictureMimeType.ofVideo()) {
                        mVideoSelector.externalPictureVideo(mPreviewList.get(position).getPath());
                    }
                }
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // Set to -1 when the extra is absent.
            mType = getIntent().getIntExtra("type", -1);
        }

        // Runs after mType is read, because the adapter is built with it.
        initMaterialData();
        initMaterialSelector();
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);

        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this)
                .setRightText("发布").setRightTextStyle(16, getResources().getColor(R.color.color_EB4C43)).setRightTextListener(this);

        mFooterView = new LocalMedia();
        mFooterView.setPath("");
    }

    private void initMaterialData() {
        mList = new ArrayList<>();
        // The adapter holds mList itself, so later adds and removes on mList show up after
        // notifyDataSetChanged.
        mAdapter = new PublishMaterialAdapter(R.layout.item_publish_material, mList, mType);
        mList.add(mFooterView);
        mAdapter.notifyDataSetChanged();
        rv_publish.setAdapter(mAdapter);
        // Four columns with 5dp gaps, matching the span count of the layout manager below.
        rv_publish.addItemDecoration(new GridSpacingItemDecoration(4, SizeUtils.dp2px(5), false,false));
        rv_publish.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    private void initMaterialSelector() {
        mPreviewList = new ArrayList<>();
        mUploadList = new ArrayList<>();
        mImageSelector = PictureSelector.create(this);
        mVideoSelector = PictureSelector.create(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picker results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // 6291456 bytes is 6 × 1024 × 1024; a larger file is skipped with a toast
                        // while the rest of the selection still goes through.
                        if(FileUtils.getFileLength(selectList.get(i).getPath()) > 6291456) {
                            ToastUtils.showShortToast("文件大于6M，请重新选择");
                            continue;
                        }
                        // Inserting at index 0 keeps the tile last: picking A and then B makes the
                        // grid read B, A, tile.
                        mList.add(0, selectList.get(i));
                        mPreviewList.add(0, selectList.get(i));

                        // The compressed copy is uploaded when the picker made one, otherwise the
                        // original file.
                        if (selectList.get(i).isCompressed()) {
                            postUploadFileRequest(selectList.get(i).getCompressPath());
                        } else {
                            postUploadFileRequest(selectList.get(i).getPath());
                        }
                    }
                    // One refresh after the loop covers every insert.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Sends one file as the multipart field "file"; code 1 makes onSucceed hand the reply to
     * parseUploadFileResult.
     */
    private void postUploadFileRequest(String path) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(
                TosUrls.getInstance().postUploadFileUrl(),
                RequestMethod.POST,
                BaseEntity.class);

        baseRequest.add("file", new FileBinary(FileUtils.getFileByPath(path)));
        doHttpRequest(1, baseRequest, false, true);
    }

    private void parseUploadFileResult(BaseEntity entity) {
        // Reached only for status "200"; the server's data value is kept as the file reference
        // sent later at publish time.
        mUploadList.add(entity.data.toString());
        Log.i("Logger", "parseUploadFileResult.data: " + entity.data.toString());

        if (mType == PictureMimeType.ofImage()) {
            // Once 9 uploads have succeeded the tile is removed so the picker can't be opened
            // again; failed uploads never count toward this.
            if (mUploadList.size() == 9) {
                mList.remove(mFooterView);
                mAdapter.notifyDataSetChanged();
            }
        } else if (mType == PictureMimeType.ofVideo()) {
            if (mUploadList.size() == 1) {
                mList.remove(mFooterView);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Sends the post itself; code 2 makes onSucceed hand the reply to parsePublishMaterialResult.
     */
    private void postPublishMaterialRequest(int goodsId, int commitType, String description, String imageList, String videoUrl) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(
                TosUrls.getInstance().postPublishMaterialUrl(),
                RequestMethod.POST,
                BaseEntity.class);

        baseRequest.add("goodsId", goodsId);
        baseRequest.add("commitType", commitType);
        baseRequest.add("description", description);
        // Null or empty values are left out, so an image post carries no videoUrl and a video post
        // no imageList.
        if (imageList != null && imageList.length() != 0) {
            baseRequest.add("imageList", imageList);
        }
        if (videoUrl != null && videoUrl.length() != 0) {
            baseRequest.add("videoUrl", videoUrl);
        }
        doHttpRequest(2, baseRequest, false, false);
    }

    private void parsePublishMaterialResult() {
        ToastUtils.showShortToast("发布成功，平台正在审核中，请耐心等待");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:

                String description = et_content.getText().toString();

                // Publishing needs at least one finished upload and non-empty text; uploads still
                // in flight don't count.
                if (mUploadList.size() == 0) {
                    ToastUtils.showShortToast("请上传文件");
                } else if (description.length() == 0) {
                    ToastUtils.showShortToast("请输入心得");
                } else {
                    if (mType == PictureMimeType.ofImage()) {
                        // commitType 0 sends the joined upload values as imageList and 1 sends
                        // them as videoUrl; the goods id is read from the static
                        // GoodsDetailActivity.goods.
                        postPublishMaterialRequest(GoodsDetailActivity.goods.getId(), 0, description, StringUtil.listToString(mUploadList), null);
                    } else if (mType == PictureMimeType.ofVideo()) {
                        postPublishMaterialRequest(GoodsDetailActivity.goods.getId(), 1, description,null, StringUtil.listToString(mUploadList));
                    }
                }
                break;
        }
    }


    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity data) {
        if (what == 1) {
            // The status is compared as a string; any other value shows the server's message
            // instead.
            if ("200".equals(data.status)) {
                parseUploadFileResult(data);
            } else {
                ToastUtils.showShortToast(data.message);
            }
        } else if (what == 2) {
            if ("200".equals(data.status)) {
                parsePublishMaterialResult();
            } else {
                ToastUtils.showShortToast(data.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are only logged, so a failed upload adds nothing to mUploadList and never
        // counts toward the limit or toward publishing.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture library's cache directory once the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
    }
}
