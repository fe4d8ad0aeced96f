/*
 * Collects an engineer's contact details and optional sale-agent and repair-agent credentials,
 * each backed by up to nine proof images, and submits them for review. On create it builds the
 * form and two image grids, each ending in an empty-path add cell, then asks for the review
 * status, whose answer decides whether the form or a status panel is shown. Picked images are
 * uploaded one at a time as soon as the gallery returns them; each upload carries a section and a
 * key, so its server value lands in that section's SparseArray. Saving joins the uploaded values
 * in key order, copies the form into mInfoBean, validates it, and only then posts it.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.SpannableStringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ForumPublishAdapter;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MyInformationBean;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyInformationActivity extends BaseActivity {

    ScrollView sv_info;
    EditText et_name;
    EditText et_phone;
    EditText et_number;

    TextView tv_agency_brand;
    TextView tv_agency_digit;
    TextView tv_agency_prove;

    TextView tv_repair_brand;
    TextView tv_repair_digit;
    TextView tv_repair_prove;

    LinearLayout ll_agency;
    TextView tv_agency_yes;
    TextView tv_agency_not;
    EditText et_agency_brand;
    EditText et_agency_digit;
    RecyclerView rv_agency_prove;

    LinearLayout ll_repair;
    TextView tv_repair_yes;
    TextView tv_repair_not;
    EditText et_repair_brand;
    EditText et_repair_digit;
    RecyclerView rv_repair_prove;

    TextView tv_save;

    /**
     * Status panel, shown in place of sv_info and tv_save when the review status is 0, 1 or 2.
     */
    LinearLayout ll_info;
    ImageView iv_status;
    TextView tv_head;
    TextView tv_body;
    TextView tv_action;

    /**
     * Holds the form values from setMyInformation through checkMyInformation to
     * postMyInformationRequest. isSaleAgent and isRepairAgent are set only by the yes/no taps,
     * where 0 means the section is filled in.
     */
    private MyInformationBean mInfoBean;

    /**
     * Set to 1 or 2 when a grid cell in the agency or repair section is tapped.
     * postUploadImageRequest stores it with each request, and it is set back to that value while
     * parseUploadImageResult files the result, so each result goes to the section it was sent for.
     */
    private int mClickType;

    /**
     * Next upload key for the sale section. It only grows, so a key freed by a delete is never
     * handed out again, and a late upload result cannot land in a reused slot.
     */
    private int mAgencyIndex;
    /**
     * Limit on images: it caps maxSelectNum in the gallery and hides the add cell once the grid
     * holds this many.
     */
    private int mAgencySize = 9;
    /**
     * Add cell. Its empty path is what the item click handler tests to open the gallery instead of
     * a preview.
     */
    private LocalMedia mAgencyView;
    private ForumPublishAdapter mAgencyAdapter;
    /**
     * Maps upload key to the value the server returned. Only finished uploads appear here, so its
     * size counts uploaded images, not picked ones.
     */
    private SparseArray<String> mAgencyArray;
    /**
     * Adapter data: the picked images in pick order, followed by mAgencyView unless nine images
     * are present.
     */
    private List<LocalMedia> mAgencyList;
    /**
     * The same images as mAgencyList without the add cell. It feeds the preview and the count of
     * how many more may be picked.
     */
    private List<LocalMedia> mAgencyPreview;
    private PictureSelector mAgencySelector;
    /**
     * Joined upload values built by setUploadImage and read by setMyInformation.
     */
    private String mAgencyString;

    /**
     * The repair fields mirror the sale fields above; the repair section uses request code 2 and
     * click type 2.
     */
    private int mRepairIndex;
    private int mRepairSize = 9;
    private LocalMedia mRepairView;
    private ForumPublishAdapter mRepairAdapter;
    private SparseArray<String> mRepairArray;
    private List<LocalMedia> mRepairList;
    private List<LocalMedia> mRepairPreview;
    private PictureSelector mRepairSelector;
    private String mRepairString;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        // initView must run first, since it binds the views that initData and initListener touch.
        initView();
        initData();
        initListener();
        // The status reply decides whether the form stays on screen or the status panel replaces
        // it.
        getMyInformationStatusRequest();
    }

    private void initView() {
        mContext = this;
        // Binding must come before any access to the view fields, here and in initData.
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this).setTitleText("完善信息");

        // setForegroundColor colours only the "*" just appended, giving each label a red marker.
        // The two proof labels then add an uncoloured note after it.
        tv_agency_brand.setText(SpannableStringUtils.getBuilder("").append("官方签约销售品牌").append("*").setForegroundColor(getResources().getColor(R.color.color_EB4C43)).create());
        tv_agency_digit.setText(SpannableStringUtils.getBuilder("").append("官方销售代理商CompanyID").append("*").setForegroundColor(getResources().getColor(R.color.color_EB4C43)).create());
        tv_agency_prove.setText(SpannableStringUtils.getBuilder("").append("授权品牌销售证明").append("*").setForegroundColor(getResources().getColor(R.color.color_EB4C43)).append("(最多9张)").create());
        tv_repair_brand.setText(SpannableStringUtils.getBuilder("").append("授权维修品牌").append("*").setForegroundColor(getResources().getColor(R.color.color_EB4C43)).create());
        tv_repair_digit.setText(SpannableStringUtils.getBuilder("").append("授权维修品牌ID").append("*").setForegroundColor(getResources().getColor(R.color.color_EB4C43)).create());
        tv_repair_prove.setText(SpannableStringUtils.getBuilder("").append("授权品牌维修证明").append("*").setForegroundColor(getResources().getColor(R.color.color_EB4C43)).append("(最多9张)").create());
    }

    private void initData() {
        mInfoBean = new MyInformationBean();
        initAgencyData();
        initRepairData();
    }

    private void initAgencyData() {
        // The empty path marks this item as the add cell for both the click and the delete
        // handlers.
        mAgencyView = new LocalMedia();
        mAgencyView.setPath("");
        mAgencyList = new ArrayList<>();
        mAgencyList.add(mAgencyView);
        mAgencyAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mAgencyList);
        mAgencyAdapter.notifyDataSetChanged();
        rv_agency_prove.setAdapter(mAgencyAdapter);
        // Three-column grid with 5dp gaps. Nested scrolling is off, so the grid scrolls with the
        // enclosing ScrollView rather than on its own.
        rv_agency_prove.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false, false));
        rv_agency_prove.setLayoutManager(new GridLayoutManager(this, 3));
        rv_agency_prove.setNestedScrollingEnabled(false);
        mAgencyArray = new SparseArray<>();
        mAgencyPreview = new ArrayList<>();
        mAgencySelector = PictureSelector.create(MyInformationActivity.this);
    }

    private void initRepairData() {
        mRepairView = new LocalMedia();
        mRepairView.setPath("");
        mRepairList = new ArrayList<>();
        mRepairList.add(mRepairView);
        mRepairAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mRepairList);
        mRepairAdapter.notifyDataSetChanged();
        rv_repair_prove.setAdapter(mRepairAdapter);
        rv_repair_prove.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false, false));
        rv_repair_prove.setLayoutManager(new GridLayoutManager(this, 3));
        rv_repair_prove.setNestedScrollingEnabled(false);
        mRepairArray = new SparseArray<>();
        mRepairPreview = new ArrayList<>();
        mRepairSelector = PictureSelector.create(MyInformationActivity.this);
    }

    private void initListener() {
        tv_agency_yes.setOnClickListener(this);
        tv_agency_not.setOnClickListener(this);
        tv_repair_yes.setOnClickListener(this);
        tv_repair_not.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        // Keeps three structures in step: the upload value, found by the image's key rather than
        // its position, plus the adapter list and the preview list. Position p is valid in both
        // lists because the add cell always sits last. Deleting from a full grid of 9 leaves 8, so
        // the add cell comes back.
        mAgencyAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int p) {
                Log.i("Logger", "mAgencyAdapter.onDeleteClick: " + p);
                // Only compressed images were given a key and uploaded, so only they can have an
                // entry to drop.
                if (mAgencyList.get(p).isCompressed()) {
                    mAgencyArray.remove(mAgencyList.get(p).getNum());
                }
                mAgencyList.remove(mAgencyList.get(p));
                mAgencyPreview.remove(mAgencyPreview.get(p));
                // Removing and re-adding the add cell keeps it at the end, and keeps it only while
                // fewer than mAgencySize images remain.
                mAgencyList.remove(mAgencyView);
                if (mAgencyList.size() != mAgencySize) {
                    mAgencyList.add(mAgencyView);
                }
                mAgencyAdapter.notifyDataSetChanged();
            }
        });

        // Same steps as the sale delete handler, applied to the repair grid and its array.
        mRepairAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int p) {
                Log.i("Logger", "mRepairAdapter.onDeleteClick: " + p);
                if (mRepairList.get(p).isCompressed()) {
                    mRepairArray.remove(mRepairList.get(p).getNum());
                }
                mRepairList.remove(mRepairList.get(p));
                mRepairPreview.remove(mRepairPreview.get(p));
                mRepairList.remove(mRepairView);
                if (mRepairList.size() != mRepairSize) {
                    mRepairList.add(mRepairView);
                }
                mRepairAdapter.notifyDataSetChanged();
            }
        });

        // mClickType is set here because onActivityResult tags each upload with whatever section
        // it holds when the gallery returns.
        mAgencyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAgencyAdapter.onItemClick: " + position);
                mClickType = 1;
                // The empty path means the add cell was tapped. maxSelectNum allows only the free
                // slots: with 4 images shown, up to 5 more may be picked. The pick returns under
                // request code 1.
                if ("".equals(mAgencyList.get(position).getPath())) {
                    mAgencySelector
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mAgencySize - mAgencyPreview.size())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)
                            .isGif(false)
                            .previewImage(true)
                            .compress(true)
                            .forResult(1);
                } else {
                    // position also indexes mAgencyPreview, because the add cell comes after every
                    // image.
                    mAgencySelector.externalPicturePreview(position, mAgencyPreview);
                }
            }
        });

        mRepairAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mRepairAdapter.onItemClick: " + position);
                // Same flow as the sale grid, with click type and request code 2.
                mClickType = 2;
                if ("".equals(mRepairList.get(position).getPath())) {
                    mRepairSelector
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mRepairSize - mRepairPreview.size())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)
                            .isGif(false)
                            .previewImage(true)
                            .compress(true)
                            .forResult(2);
                } else {
                    mRepairSelector.externalPicturePreview(position, mRepairPreview);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            // Choosing yes stores 0, which shows the section and makes both checkMyInformation and
            // postMyInformationRequest include its fields. Choosing no stores 1 and hides the
            // section; its text and uploads are kept but not sent.
            case R.id.tv_agency_yes:
                mInfoBean.setIsSaleAgent(0);
                ll_agency.setVisibility(View.VISIBLE);
                TosUtils.setCompoundDrawableLeft(this, tv_agency_yes, R.mipmap.my_information_yes);
                TosUtils.setCompoundDrawableLeft(this, tv_agency_not, R.mipmap.my_information_not);
                break;
            case R.id.tv_agency_not:
                mInfoBean.setIsSaleAgent(1);
                ll_agency.setVisibility(View.GONE);
                TosUtils.setCompoundDrawableLeft(this, tv_agency_yes, R.mipmap.my_information_not);
                TosUtils.setCompoundDrawableLeft(this, tv_agency_not, R.mipmap.my_information_yes);
                break;

            case R.id.tv_repair_yes:
                mInfoBean.setIsRepairAgent(0);
                ll_repair.setVisibility(View.VISIBLE);
                TosUtils.setCompoundDrawableLeft(this, tv_repair_yes, R.mipmap.my_information_yes);
                TosUtils.setCompoundDrawableLeft(this, tv_repair_not, R.mipmap.my_information_not);
                break;
            case R.id.tv_repair_not:
                mInfoBean.setIsRepairAgent(1);
                ll_repair.setVisibility(View.GONE);
                TosUtils.setCompoundDrawableLeft(this, tv_repair_yes, R.mipmap.my_information_not);
                TosUtils.setCompoundDrawableLeft(this, tv_repair_not, R.mipmap.my_information_yes);
                break;

            // The order matters. setUploadImage builds the joined strings that setMyInformation
            // copies into mInfoBean, and checkMyInformation validates that bean before posting.
            case R.id.tv_save:
                setUploadImage();
                setMyInformation();
                checkMyInformation();
                break;

            default:
                break;
        }
    }

    /**
     * Walks keys 0 to mAgencyIndex-1 in order and skips empty slots, which hold deleted images or
     * uploads that are still running or have failed. Example: keys 0, 1 and 2 were issued and
     * image 1 was deleted, so the values for keys 0 and 2 are joined, in pick order.
     */
    private void setUploadImage() {
        List<String> agencyList = new ArrayList<>();
        for (int i = 0; i < mAgencyIndex; i++) {
            if (mAgencyArray.get(i) != null) {
                agencyList.add(mAgencyArray.get(i));
            }
        }
        mAgencyString = StringUtil.listToString(agencyList);
        List<String> repairList = new ArrayList<>();
        for (int i = 0; i < mRepairIndex; i++) {
            if (mRepairArray.get(i) != null) {
                repairList.add(mRepairArray.get(i));
            }
        }
        mRepairString = StringUtil.listToString(repairList);
    }

    /**
     * Text is trimmed, so a field holding only spaces counts as empty in checkMyInformation.
     */
    private void setMyInformation() {
        mInfoBean.setEngineerName(et_name.getText().toString().trim());
        mInfoBean.setPhoneNum(et_phone.getText().toString().trim());
        mInfoBean.setFixedPhoneNumber(et_number.getText().toString().trim());
        mInfoBean.setSaleBrand(et_agency_brand.getText().toString().trim());
        mInfoBean.setSaleAgentId(et_agency_digit.getText().toString().trim());
        mInfoBean.setSaleImages(mAgencyString);
        mInfoBean.setRepairBrand(et_repair_brand.getText().toString().trim());
        mInfoBean.setRepairAgentId(et_repair_digit.getText().toString().trim());
        mInfoBean.setRepairImages(mRepairString);
    }

    /**
     * Stops at the first failed check with a toast and posts only when every check passes. The
     * mobile number must match the simple pattern; the fixed number is optional but must match the
     * tel pattern if given. Section checks run only for a section marked 0.
     */
    private void checkMyInformation() {
        if (mInfoBean.getEngineerName().length() == 0) {
            ToastUtils.showShortToast("请输入姓名");
        } else if (mInfoBean.getPhoneNum().length() == 0) {
            ToastUtils.showShortToast("请输入手机号");
        } else if (mInfoBean.getPhoneNum().length() > 0 && !RegexUtils.isMobileSimple(mInfoBean.getPhoneNum())) {
            ToastUtils.showShortToast("请输入正确的手机号");
        } else if (mInfoBean.getFixedPhoneNumber().length() > 0 && !RegexUtils.isTel(mInfoBean.getFixedPhoneNumber())) {
            ToastUtils.showShortToast("请输入正确的座机号");
        } else {
            if (mInfoBean.getIsSaleAgent() == 0) {
                if (mInfoBean.getSaleBrand().length() == 0) {
                    ToastUtils.showShortToast("请输入销售品牌");
                    return;
                }

                if (mInfoBean.getSaleAgentId().length() == 0) {
                    ToastUtils.showShortToast("请输入销售品牌ID");
                    return;
                }

                // Counts finished uploads, so an image that is still uploading, or whose upload
                // failed, does not satisfy this check.
                if (mAgencyArray.size() == 0) {
                    ToastUtils.showShortToast("请上传销售证明");
                    return;
                }
            }

            if (mInfoBean.getIsRepairAgent() == 0) {
                if (mInfoBean.getRepairBrand().length() == 0) {
                    ToastUtils.showShortToast("请输入维修品牌");
                    return;
                }

                if (mInfoBean.getRepairAgentId().length() == 0) {
                    ToastUtils.showShortToast("请输入维修品牌ID");
                    return;
                }

                if (mRepairArray.size() == 0) {
                    ToastUtils.showShortToast("请上传维修证明");
                    return;
                }
            }

            postMyInformationRequest();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks change nothing.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Each picked image is appended to both lists. A compressed image also gets the next
            // key, its compressed file is uploaded under that key, and the counter advances; an
            // uncompressed image is shown but never uploaded. Trace: starting from [add], two
            // picks give [a, add] and then [a, b, add].
            switch (requestCode) {
                case 1:{
                    for (int i = 0;i < selectList.size();i++) {
                        mAgencyList.add(selectList.get(i));
                        mAgencyPreview.add(selectList.get(i));
                        if (selectList.get(i).isCompressed()) {
                            // The key is stored on the media so that the delete handler and
                            // hasUploadKey can match it to its upload later.
                            selectList.get(i).setNum(mAgencyIndex);
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mAgencyIndex);
                            mAgencyIndex++;
                        }
                        // The add cell is moved back to the end after each append, and dropped
                        // once the grid holds mAgencySize images.
                        mAgencyList.remove(mAgencyView);
                        if (mAgencyList.size() != mAgencySize) {
                            mAgencyList.add(mAgencyView);
                        }
                        mAgencyAdapter.notifyDataSetChanged();
                    }
                }
                break;

                case 2:{
                    for (int i = 0; i < selectList.size(); i++) {
                        mRepairList.add(selectList.get(i));
                        mRepairPreview.add(selectList.get(i));
                        if (selectList.get(i).isCompressed()) {
                            selectList.get(i).setNum(mRepairIndex);
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mRepairIndex);
                            mRepairIndex++;
                        }
                        mRepairList.remove(mRepairView);
                        if (mRepairList.size() != mRepairSize) {
                            mRepairList.add(mRepairView);
                        }
                        mRepairAdapter.notifyDataSetChanged();
                    }
                }
                break;

                default:
                    break;
            }

        }
    }

    /**
     * 上传图片的网络请求
     */
    private void postUploadImageRequest(String path, int index) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(TosUrls.getInstance().postUploadImageUrl(), RequestMethod.POST, BaseEntity.class);
        // The compressed file goes up as the "imgFile" form part.
        baseRequest.add("imgFile", new FileBinary(FileUtils.getFileByPath(path)));
        // The tag carries the section and the upload key back to onSucceed, where they decide the
        // array and the slot in it.
        baseRequest.setTag(new int[]{mClickType, index});
        // Request id 1 routes the reply to the upload branch of onSucceed and onFailed.
        doHttpRequest(1, baseRequest, false, true);
    }

    /**
     * 处理上传图片的网络请求结果
     */
    private void parseUploadImageResult(BaseEntity result, int index) {
        // mClickType holds the section the request was sent for while this runs. A result whose
        // image was deleted in the meantime is dropped.
        switch (mClickType) {
            case 1:
                if (hasUploadKey(mAgencyPreview, index)) {
                    // The server's data, as text, becomes the value that setUploadImage later
                    // joins.
                    mAgencyArray.put(index, result.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mAgencyArray: " + mAgencyArray.toString());
                break;

            case 2:
                if (hasUploadKey(mRepairPreview, index)) {
                    mRepairArray.put(index, result.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mRepairArray: " + mRepairArray.toString());
                break;

            default:
                break;
        }
    }

    /**
     * True when a still-listed compressed image carries this key. Keys are never reused, so the
     * key of a deleted image finds no match.
     */
    private boolean hasUploadKey(List<LocalMedia> previews, int index) {
        for (LocalMedia media : previews) {
            if (media.isCompressed() && media.getNum() == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提交个人信息的网络请求
     */
    private void postMyInformationRequest() {
        // The base fields are always sent. The fields of a section go only when it is marked 0,
        // and its images go as the string joined by setUploadImage.
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(TosUrls.getInstance().postMyInformationUrl(), RequestMethod.POST, BaseEntity.class);
        baseRequest.add("engineerName", mInfoBean.getEngineerName());
        baseRequest.add("phoneNum", mInfoBean.getPhoneNum());
        baseRequest.add("fixedPhoneNumber", mInfoBean.getFixedPhoneNumber());
        baseRequest.add("isSaleAgent", mInfoBean.getIsSaleAgent());
        if (mInfoBean.getIsSaleAgent() == 0) {
            baseRequest.add("saleBrand", mInfoBean.getSaleBrand());
            baseRequest.add("saleAgentId", mInfoBean.getSaleAgentId());
            baseRequest.add("saleImages", mInfoBean.getSaleImages());
        }
        baseRequest.add("isRepairAgent", mInfoBean.getIsRepairAgent());
        if (mInfoBean.getIsRepairAgent() == 0) {
            baseRequest.add("repairBrand", mInfoBean.getRepairBrand());
            baseRequest.add("repairAgentId", mInfoBean.getRepairAgentId());
            baseRequest.add("repairImages", mInfoBean.getRepairImages());
        }
        // Request id 2 routes the reply to parseMyInformationResult.
        doHttpRequest(2, baseRequest, false, false);
    }

    /**
     * 处理提交个人信息的网络请求结果
     */
    private void parseMyInformationResult() {
        // A successful save closes the screen.
        ToastUtils.showShortToast("保存成功");
        finish();
    }

    /**
     * 获取个人信息审核状态的网络请求
     */
    private void getMyInformationStatusRequest() {
        // Request id 3 sends no parameters; the reply drives parseMyInformationStatusResult.
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(TosUrls.getInstance().getMyInformationStatusUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(3, baseRequest, false, false);
    }

    /**
     * 处理获取个人信息审核状态的网络请求结果
     * -1 表示“未提交”，0 表示“待审核”， 1 表示“审核通过”，2 表示“审核被驳回”
     */
    private void parseMyInformationStatusResult(BaseEntity result) {
        // Turning result.data into JSON text and parsing it again yields a JSONObject whatever
        // type data was read as. fastjson's getIntValue returns 0 for a missing key, so a reply
        // without examineStatus shows the pending panel.
        JSONObject json = JSON.parseObject(JSON.toJSONString(result.data));
        if (json != null) {
            int status = json.getIntValue("examineStatus");
            String reason = json.getString("examineReason");
            // -1 shows the form. 0 shows the panel with no action. 1 shows the panel with a close
            // action. 2 shows the reason and an action that reopens the form. Any other value
            // changes nothing on screen.
            if (status == -1) {
                sv_info.setVisibility(View.VISIBLE);
                tv_save.setVisibility(View.VISIBLE);
                ll_info.setVisibility(View.GONE);
            } else if (status == 0) {
                sv_info.setVisibility(View.GONE);
                tv_save.setVisibility(View.GONE);
                ll_info.setVisibility(View.VISIBLE);
                tv_head.setText("信息已提交");
                tv_body.setText("工作人员将在3个工作日内进行审核，请耐心等待");
                iv_status.setImageResource(R.mipmap.icon_auditing_wait);
                tv_action.setText("");
                tv_action.setVisibility(View.GONE);
            } else if (status == 1) {
                sv_info.setVisibility(View.GONE);
                tv_save.setVisibility(View.GONE);
                ll_info.setVisibility(View.VISIBLE);
                tv_head.setText("恭喜您，提交的信息已通过平台认证");
                tv_body.setText("");
                iv_status.setImageResource(R.mipmap.deposit_cash_success);
                tv_action.setText("关闭");
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            } else if (status == 2) {
                sv_info.setVisibility(View.GONE);
                tv_save.setVisibility(View.GONE);
                ll_info.setVisibility(View.VISIBLE);
                tv_head.setText("提交信息被驳回");
                tv_body.setText("原因：" + reason);
                iv_status.setImageResource(R.mipmap.deposit_cash_failure);
                tv_action.setText("重新完善");
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The form reappears as it stands; nothing from the earlier submission is
                        // loaded into it.
                        sv_info.setVisibility(View.VISIBLE);
                        tv_save.setVisibility(View.VISIBLE);
                        ll_info.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity result) {
        // Each branch acts only on status "200"; any other status shows the server's message.
        if (what == 1) {
            if ("200".equals(result.status)) {
                // The tag holds the section and the upload key set in postUploadImageRequest.
                int[] tag = (int[]) response.getTag();
                // mClickType is saved and restored around the parse. Otherwise an upload reply
                // arriving between a grid tap and onActivityResult would change the section that
                // the next uploads are tagged with.
                int clickType = mClickType;
                mClickType = tag[0];
                parseUploadImageResult(result, tag[1]);
                mClickType = clickType;
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2) {
            if ("200".equals(result.status)) {
                parseMyInformationResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 3) {
            if ("200".equals(result.status)) {
                parseMyInformationStatusResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        }
    }

}
