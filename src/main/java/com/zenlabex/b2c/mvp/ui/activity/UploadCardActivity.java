/*
 * Lets the user enter a name, an 18-digit ID card number and photos of both sides of the card,
 * then submits them. Tapping an empty photo slot opens the picture selector. The compressed
 * picture is shown in its slot, put into the preview list and uploaded, and the value the server
 * returns becomes that side's image reference. A front upload also starts a recognition request
 * whose result fills in the name and number fields. mActionType is set when a slot is tapped and
 * is read when the picker returns and when the upload is sent, while request ids route each
 * response through onSucceed. Confirm checks all four values in order before posting them, and a
 * successful submit shows a toast and closes the screen.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class UploadCardActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_number)
    EditText et_number;

    @BindView(R.id.iv_obverse)
    ImageView iv_obverse;

    @BindView(R.id.iv_reverse)
    ImageView iv_reverse;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;


    // 图片选择
    private int mActionType; // 照片操作类型 0正面照，1反面照
    /**
     * Set in onSucceed from the request id just before parseUploadImageResult reads it, so it
     * follows the response rather than the last tapped slot.
     */
    private int mUploadActionType; // 上传结果对应的照片类型 0正面照，1反面照
    /**
     * Stays null until the server accepts the front upload. While null, tapping the slot opens the
     * picker and confirm is refused; once set, tapping opens the preview instead.
     */
    private String mObverseImage; // 正面照
    private String mReverseImage; // 反面照
    /**
     * The front photo is always inserted at index 0 and the back photo after it, so with both
     * present the front is at 0 and the back is at 1; the preview positions in onClick rely on
     * this order.
     */
    private List<LocalMedia> mPreviewList; // 图片预览列表
    /**
     * Created in initData and reused for every gallery and preview call.
     */
    private PictureSelector mSelector;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_card);

        // initView must run before initListener, because ButterKnife.bind fills the view fields
        // that initListener attaches listeners to; the other order would dereference null fields.
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        iv_obverse.setOnClickListener(this);
        iv_reverse.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    private void initData() {
        mPreviewList = new ArrayList<>();
        mSelector = PictureSelector.create(this);
    }

    private void initView() {
        mContext = this;
        // Fills every @BindView field through UploadCardActivity_ViewBinding; the fields stay null
        // until this runs.
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // 初始化标题
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        // The back arrow reports clicks to this activity, and onClick finishes the screen through
        // the R.id.iv_left case.
        titleLayout.setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this)
                .setTitleText("上传身份证");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_obverse:
                // Both sides share CHOOSE_REQUEST, so this flag is the only thing telling
                // onActivityResult which side the picture belongs to.
                mActionType = 0;
                // The preview opens at position 0 because the front photo is always inserted at
                // the head of mPreviewList.
                if (null == mObverseImage) {
                    // 打开相册
                    mSelector.openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1) // 最大选择图片数量
                            .selectionMode(PictureConfig.MULTIPLE) // 多选模式
                            .isCamera(true) // 是否显示拍照按钮
                            .isGif(false) // gif选择
                            .previewImage(true) // 是否可预览图片
                            .compress(true) // 是否压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    // 预览图片
                    mSelector.externalPicturePreview(0, mPreviewList);
                }
                break;
            case R.id.iv_reverse:
                mActionType = 1;
                // Preview opens at the back photo's slot: position 1 when the front photo is
                // already in the list, otherwise 0.
                if (null == mReverseImage) {
                    // 打开相册
                    mSelector.openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1) // 最大选择图片数量
                            .selectionMode(PictureConfig.MULTIPLE) // 多选模式
                            .isCamera(true) // 是否显示拍照按钮
                            .isGif(false) // gif选择
                            .previewImage(true) // 是否可预览图片
                            .compress(true) // 是否压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    // 预览图片
                    mSelector.externalPicturePreview(Math.min(1, mPreviewList.size() - 1), mPreviewList);
                }
                break;
            case R.id.tv_confirm:
                String name = et_name.getText().toString().trim();
                String number = et_number.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one toast
                // appears. The name must pass RegexUtils.isZh, which checks for Chinese
                // characters.
                if (!RegexUtils.isZh(name)) {
                    ToastUtils.showShortToast("请输入姓名");
                    return;
                }
                // The trimmed number must pass the 18-digit ID card check; a 15-digit number is
                // refused here.
                if (!RegexUtils.isIDCard18(number)) {
                    ToastUtils.showShortToast("请输入身份证号码");
                    return;
                }
                if (null == mObverseImage) {
                    ToastUtils.showShortToast("请上传身份证正面照");
                    return;
                }
                if (null == mReverseImage) {
                    ToastUtils.showShortToast("请上传身份证反面照");
                    return;
                }
                // The values sent are the references the server returned for each upload, not the
                // local file paths.
                postUpdateServerInfoRequest(name, number, mObverseImage, mReverseImage);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker and results for any other request code are ignored, so the slot keeps
        // its previous state.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // maxSelectNum(1) limits the picker to one picture, so this loop normally runs once.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // mActionType still holds the slot tapped before the picker opened, which is the
                // only way to tell the two sides apart here.
                if (0 == mActionType) {
                    // 正面照
                    if (selectList.get(i).isCompressed()) {
                        Glide.with(mContext)
                                .load(selectList.get(i).getCompressPath())
                                .asBitmap()
                                .into(iv_obverse);
                        // A picture that was not compressed is neither shown, added to the preview
                        // list nor uploaded.
                        mPreviewList.add(0, selectList.get(i));
                    }

                } else if (1 == mActionType) {
                    // 反面照
                    if (selectList.get(i).isCompressed()) {
                        Glide.with(mContext)
                                .load(selectList.get(i).getCompressPath())
                                .asBitmap()
                                .into(iv_reverse);
                        // 正面照未选时列表为空
                        mPreviewList.add(Math.min(1, mPreviewList.size()), selectList.get(i));
                    }

                }


                // The upload request id records the side, so the response is stored for the side
                // that was picked.
                if (selectList.get(i).isCompressed()) {
                    // 上传图片至服务器
                    postUploadImageRequest(selectList.get(i).getCompressPath());
                }

            }
        }
    }

    /**
     * Request id 1 for the front photo, 4 for the back; the compressed file is sent in the "imgFile" field.
     */
    private void postUploadImageRequest(String imgPath) {
        // Posts the compressed file as a multipart form to the upload URL; the response comes back
        // through onSucceed or onFailed.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postUploadImageUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("imgFile", new FileBinary(FileUtils.getFileByPath(imgPath)));
        // The side is read when the request is sent, so tapping the other slot later cannot
        // redirect this response.
        doHttpRequest(0 == mActionType ? 1 : 4, request, false, true);
    }

    /**
     * Depends on onSucceed having set mUploadActionType for this response; the stored value is
     * result.data converted with toString().
     */
    private void parseUploadImageResult(BaseEntity result) {
        if (0 == mUploadActionType) {
            // 正面照
            mObverseImage = result.data.toString();
            // Only the front side triggers recognition, which is sent with the reference the
            // server just returned.
            getCardInfoRequest(mObverseImage);
        } else if (1 == mUploadActionType) {
            // 反面照
            mReverseImage = result.data.toString();
        }
    }

    /**
     * Posts the four form fields under request id 2; on a "200" status parseUpdateServerInfoResult
     * shows a toast and closes the activity.
     */
    private void postUpdateServerInfoRequest(String userName, String idNo, String idImagePos, String idImageNeg) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postUpdateServerInfoUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("userName", userName);
        request.add("idNo", idNo);
        request.add("idImagePos", idImagePos);
        request.add("idImageNeg", idImageNeg);
        doHttpRequest(2, request, false, false);
    }

    private void parseUpdateServerInfoResult() {
        ToastUtils.showShortToast("上传成功");
        finish();
    }

    /**
     * Sends a GET with imageUrl set to the stored front reference under request id 3; the answer
     * reaches parseCardInfoResult.
     */
    private void getCardInfoRequest(String imagePos) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCardInfoUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("imageUrl", imagePos);
        doHttpRequest(3, request, false, false);
    }

    private void parseCardInfoResult(BaseEntity result) {
        // result.data holds escaped JSON text, so it is unescaped before parsing; for example
        // {\"code\":200} becomes {"code":200}.
        JSONObject jsonObject = JSON.parseObject(StringEscapeUtils.unescapeJava(result.data.toString()));
        if (jsonObject != null) {
            // This inner numeric code is separate from the outer string status. getIntValue
            // returns 0 when "code" is missing, which leads to the manual-entry toast.
            int code = jsonObject.getIntValue("code");
            if (200 == code) {
                JSONObject object = jsonObject.getJSONObject("data");
                JSONObject obverseObject = object.getJSONObject("front_side");
                // When "front_side" is absent, nothing is filled in and no toast is shown.
                if (obverseObject != null) {
                    et_name.setText(obverseObject.getString("name"));
                    // Moves the cursor to the end of the recognised text so further typing appends
                    // to it.
                    et_name.setSelection(et_name.getText().length());
                    et_number.setText(obverseObject.getString("card_no"));
                    et_number.setSelection(et_number.getText().length());
                    ToastUtils.showShortToast("身份证识别成功");
                }
            } else {
                ToastUtils.showShortToast("身份证识别失败，请手动填写姓名和身份证号码");
            }
        }
    }

    /**
     * Request ids: 1 front image upload, 4 back image upload, 2 submit, 3 ID recognition. Status is
     * compared as the string "200"; any other value shows the server message.
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        if (1 == what || 4 == what) {
            // 上传图片至服务器
            if ("200".equals(result.status)) {
                // Example: what 4 gives 1, the back side, and what 1 gives 0, the front side.
                mUploadActionType = 4 == what ? 1 : 0;
                parseUploadImageResult(result);
            } else {
                // On a non-200 upload the side's image stays null, so the slot can be picked
                // again.
                ToastUtils.showShortToast(result.message);
            }
        } else if (2 == what) {
            // 更新服务器
            if ("200".equals(result.status)) {
                parseUpdateServerInfoResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (3 == what) {

            // 获取身份证信息
            if ("200".equals(result.status)) {
                parseCardInfoResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Every failure is only logged, with no toast and no change of state, so a failed upload
        // leaves its side null and pickable.
        if (1 == what || 4 == what) {
            // 上传图片至服务器
            Logger.e(response.getException(), "onFailed");
        } else if (2 == what) {
            // 更新服务器
            Logger.e(response.getException(), "onFailed");
        } else if (3 == what) {
            // 获取身份证信息
            Logger.e(response.getException(), "onFailed");

        }
    }

    @Override
    protected void onDestroy() {
        // After the activity is torn down, the picture selector's cache directory is cleared,
        // including the compressed copies it wrote.
        super.onDestroy();
        // 清空缓存
        PictureFileUtils.deleteCacheDirFile(this);
    }
}
