/*
 * Lets a user write a forum post, attach up to nine pictures, pick a category and publish the
 * post. On creation the screen binds its views, builds a picture grid that ends in an add
 * placeholder, wires its listeners and requests the category list. Each picked picture is uploaded
 * at once under a running index, and the string the server returns is kept in a sparse array under
 * that index. Publishing checks for a category and for text, gathers the stored strings in index
 * order and posts them with the content. The three requests report back through onSucceed and
 * onFailed, which tell them apart by request id.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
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
import com.zenlabex.b2c.adapter.ForumPublishAdapter;
import com.zenlabex.b2c.app.utils.ImageUtil;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ForumClassifyBean;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ForumPublishActivity extends BaseActivity {

    private Context mContext;

    // Select image
    private PictureSelector mForumSelector;
    /**
     * Most pictures per post; also the grid size at which the add placeholder is left out.
     */
    private int mForumSize = 9;
    /**
     * Next upload index; it only grows, so deleted pictures leave gaps that publishing skips.
     */
    private int mForumIndex;
    /**
     * Add placeholder: a media item with an empty path, kept as the last grid item while fewer
     * than mForumSize pictures are shown.
     */
    private LocalMedia mForumView;
    /**
     * Grid contents: the chosen pictures in pick order, followed by the placeholder.
     */
    private List<LocalMedia> mForumList;
    /**
     * Chosen pictures without the placeholder, so positions match mForumList and the size counts
     * only pictures.
     */
    private List<LocalMedia> mForumPreview;
    /**
     * Upload results keyed by each picture's index; a key is set only when its upload succeeds.
     */
    private SparseArray<String> mForumArray;
    private ForumPublishAdapter mForumAdapter;

    /**
     * Id of the selected category, or 0 when none is selected, which blocks publishing.
     */
    private int mClassifyId;

    EditText et_content;
    RecyclerView rv_picture;
    TagFlowLayout tfl_classify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_publish);
        // initView binds the views that initData and initListener use, and initListener needs the
        // adapter made in initData, so this order must be kept.
        initView();
        initData();
        initListener();
        getForumClassifyRequest();
    }

    private void initListener() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns on every edit while the text is longer than 300 characters; the text stays
                // as typed.
                if (s.length() > 300) {
                    ToastUtils.showShortToast("最多输入300个字");
                }
            }
        });

        //图片删除
        mForumAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int p) {
                Log.i("Logger", "mForumAdapter.onDeleteClick: " + p);
                // p indexes both lists alike because the placeholder is always last, so the key,
                // grid item and preview item removed here all belong to the same picture; without
                // its key, publishing leaves that picture out.
                mForumArray.remove(mForumList.get(p).getNum());
                mForumList.remove(mForumList.get(p));
                mForumPreview.remove(mForumPreview.get(p));
                // Example: with nine pictures there is no placeholder; deleting one leaves eight,
                // this removal finds nothing, and the check below adds the placeholder back.
                mForumList.remove(mForumView);//多一个占位
                if (mForumList.size() != mForumSize) {//小于最大图片数
                    mForumList.add(mForumView);
                }
                mForumAdapter.notifyDataSetChanged();
            }
        });
        //图片点击
        mForumAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int p) {
                Log.i("Logger", "mForumAdapter.onItemClick: " + p);
                // Only the placeholder has an empty path, so this tells the add item apart from a
                // picture.
                if ("".equals(mForumList.get(p).getPath())) {//最后一项为加号
                    // The limit is the room left, for example 9 - 3 = 6 with three pictures
                    // chosen; the picks come back in onActivityResult under CHOOSE_REQUEST.
                    mForumSelector.openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mForumSize - mForumPreview.size())// 最大图片选择数量
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .isCamera(false)// 是否显示拍照按钮
                            .isGif(false)// 是否显示gif图片
                            .previewImage(true)// 是否可预览图片
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {//查看大图
                    // p is valid in mForumPreview as well, since the placeholder comes after every
                    // picture.
                    mForumSelector.externalPicturePreview(p, mForumPreview);
                }
            }
        });
    }

    private void initData() {
        mForumView = new LocalMedia();
        mForumView.setPath("");
        mForumList = new ArrayList<>();
        mForumList.add(mForumView);//占位
        // The adapter shares mForumList, so later changes to that list need only a notify call to
        // show.
        mForumAdapter = new ForumPublishAdapter(R.layout.item_forum_publish,mForumList);
        mForumAdapter.notifyDataSetChanged();
        rv_picture.setAdapter(mForumAdapter);
        // Three columns with 5dp spacing, matching the three-column layout manager below.
        rv_picture.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false,false));
        rv_picture.setLayoutManager(new GridLayoutManager(mContext, 3));
        mForumArray = new SparseArray<>();
        mForumPreview = new ArrayList<>();
        // Picker bound to this activity, so its results arrive in this activity's
        // onActivityResult.
        mForumSelector = PictureSelector.create(ForumPublishActivity.this);
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // Both title buttons send their clicks to this activity's onClick, as iv_left and
        // iv_right.
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setRightImage(R.mipmap.forum_publish_publish)
                .setRightImageListener(this)
        ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        mForumList.add(selectList.get(i));
                        mForumPreview.add(selectList.get(i));
                        // The index stored on the picture is also the upload tag and the
                        // sparse-array key, which ties the later upload reply to this picture.
                        selectList.get(i).setNum(mForumIndex);
                        // Each picture is uploaded as soon as it is picked, from the file
                        // ImageUtil prepares for its path.
                        postUploadImageRequest(ImageUtil.createUploadFile(selectList.get(i).getPath()).getAbsolutePath(), mForumIndex);
                        mForumIndex++;
                        // Moves the placeholder back to the end after each addition. Example: [A,
                        // +] plus B gives [A, +, B], then [A, B], then [A, B, +]; at nine pictures
                        // the placeholder stays out.
                        mForumList.remove(mForumView);
                        if (mForumList.size() != mForumSize) {//小于最大图片数
                            mForumList.add(mForumView);
                        }
                        mForumAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                String content = et_content.getText().toString();
                // Category is checked before text, so one tap shows at most one message.
                if (mClassifyId == 0) {
                    ToastUtils.showShortToast("请选择分类");
                }else if (content.length() == 0) {
                    ToastUtils.showShortToast("请输入内容");
                }else {
                    List<String> images = new ArrayList<>();
                    // Walks keys 0 to mForumIndex - 1 in order, so images go out in pick order,
                    // skipping keys removed by deletion or not yet filled by an upload. Example:
                    // with indexes 0, 1 and 2 and picture 1 deleted, the strings for 0 and 2 are
                    // sent.
                    for (int i = 0; i < mForumIndex; i++) {
                        if (mForumArray.get(i) != null) {
                            images.add(mForumArray.get(i));
                        }
                    }
                    postForumPublishRequest(mClassifyId,content, StringUtil.listToString(images));
                }
                break;
        }
    }

    //==============================================================================================
    private static final int REQUEST_ID_GET_FORUM_CLASSIFY = 1;
    private void getForumClassifyRequest() {
        // The category list is fetched once, at creation; the reply arrives in onSucceed under
        // REQUEST_ID_GET_FORUM_CLASSIFY.
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getForumClassifyUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(REQUEST_ID_GET_FORUM_CLASSIFY, request, false, false);
    }
    private void parseForumClassifyResult(BaseEntity result) {
        // Converts result.data to JSON text and parses it back as ForumClassifyBean items.
        List<ForumClassifyBean> classifyList = JSON.parseArray(JSON.toJSONString(result.data), ForumClassifyBean.class);

        tfl_classify.setAdapter(new TagAdapter<ForumClassifyBean>(classifyList) {
            @Override
            public View getView(FlowLayout parent, int position, ForumClassifyBean bean) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_forum_classify, parent, false);
                TextView tv_classify = (TextView) view.findViewById(R.id.tv_classify);
                tv_classify.setText(bean.getName());
                return view;
            }
        });

        tfl_classify.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Starts from 0, so clearing the selection blocks publishing; if several positions
                // are selected, the last one visited wins.
                mClassifyId = 0;
                for (Integer pos : selectPosSet) {
                    Log.i("Logger", "mTagAdapter.onSelected: " + pos);
                    mClassifyId = classifyList.get(pos).getId();
                }
            }
        });
        Log.d("Logger", "parseForumClassifyResult.mClassifyList: " + classifyList.size());
    }

    //==============================================================================================
    private static final int REQUEST_ID_UPLOAD_IMAGE = 2;
    private void postUploadImageRequest(String path, int index) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().postUploadImageUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("imgFile", new FileBinary(FileUtils.getFileByPath(path)));
        // The tag carries the picture's index through the request, and onSucceed reads it back
        // with response.getTag().
        request.setTag(index);//图片索引
        doHttpRequest(REQUEST_ID_UPLOAD_IMAGE, request, false, true);
    }
    private void parseUploadImageResult(BaseEntity result, int index) {
        for (LocalMedia media : mForumPreview) {
            // Stores the result only while a chosen picture still has this index, so a reply for a
            // picture deleted meanwhile is dropped.
            if (media.getNum() == index) {//删除的图片不再保存
                mForumArray.put(index, result.data.toString());
            }
        }
        Log.d("Logger", "parseUploadImageResult.mForumArray: " + mForumArray.toString());
    }

    //==============================================================================================
    private static final int REQUEST_ID_POST_FORUM_PUBLISH = 3;
    private void postForumPublishRequest(int modelId, String content, String images) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().postForumPublishUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("modelId", modelId);
        request.add("content", content);
        // images holds the upload results joined by StringUtil.listToString.
        request.add("images", images);
        doHttpRequest(REQUEST_ID_POST_FORUM_PUBLISH, request, false, false);
    }
    private void parseForumPublishResult() {
        ToastUtils.showShortToast("发布成功");
        // Opens the page of the category the post was published to.
        Navigation.goForumClassifyPage(mContext, mClassifyId);
    }

    @Override public void onSucceed(int what, Response response, BaseEntity result) {
        // The request id passed to doHttpRequest picks the branch; any status other than "200"
        // shows the server's message instead.
        if (what == REQUEST_ID_GET_FORUM_CLASSIFY) {
            if ("200".equals(result.status)) {
                parseForumClassifyResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == REQUEST_ID_UPLOAD_IMAGE) {
            if ("200".equals(result.status)) {
                parseUploadImageResult(result, (int) response.getTag());
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == REQUEST_ID_POST_FORUM_PUBLISH) {
            if ("200".equals(result.status)) {
                parseForumPublishResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }
    @Override public void onFailed(int what, Response response) {
        if (what == REQUEST_ID_GET_FORUM_CLASSIFY) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == REQUEST_ID_UPLOAD_IMAGE) {
            Logger.e(response.getException(), "onFailed");
            ToastUtils.showShortToast("图片上传失败");
        } else if (what == REQUEST_ID_POST_FORUM_PUBLISH) {
            Logger.e(response.getException(), "onFailed");
            ToastUtils.showShortToast("发布失败");
        }
    }

    //==============================================================================================
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the picture picker's cache directory when the screen closes.
        PictureFileUtils.deleteCacheDirFile(this);//清空缓存
    }
}
