/*
 * Drives a form for closing an order: the user enters a four-digit check code, attaches parts and
 * voucher photos when the order asks for them, and gives a courier and tracking number before
 * saving. The order is read from WEApplication under "tosGoodsOrder", and its flags decide which
 * sections show and which fields are required. Each picked photo is uploaded at once, and the
 * returned values are kept in two SparseArrays keyed by a running index and joined in index order
 * at save time. Every network call goes through doHttpRequest with a what code (1 upload, 2 resend
 * code, 3 save, 4 courier list), which onSucceed and onFailed dispatch on. A successful save shows
 * a dialog, and dismissing that dialog finishes the activity.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.PhoneUtils;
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
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.ComplaintSecondBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.ui.dialog.CheckCodeDialog;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectRepairPopup;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.tuo.customview.VerificationCodeView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener: the title icons, text views and code view all route to onClick,
 * which switches on the view id.
 */
public class CheckCodeActivity extends BaseActivity {
    @BindView(R.id.cv_code)
    VerificationCodeView cv_code;// 核销码
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;// 验收人提示
    @BindView(R.id.ll_parts)
    LinearLayout ll_parts;// 配件照片
    @BindView(R.id.ll_proof)
    LinearLayout ll_proof;// 凭证照片
    @BindView(R.id.ll_fedex)
    LinearLayout ll_fedex;// 快递信息
    @BindView(R.id.rv_parts)
    RecyclerView rv_parts;
    @BindView(R.id.rv_proof)
    RecyclerView rv_proof;
    @BindView(R.id.et_fedex)
    EditText et_fedex;
    @BindView(R.id.tv_code)
    TextView tv_code;// 重发核销码
    @BindView(R.id.tv_scans)
    TextView tv_scans;// 扫描物流单
    @BindView(R.id.tv_save)
    TextView tv_save;// 保存
    @BindView(R.id.tv_voices)
    TextView tv_voices;// 语音播放
    @BindView(R.id.tv_hint)
    TextView tv_hint;// 提示
    @BindView(R.id.tv_parts)
    TextView tv_parts;
    @BindView(R.id.tv_proof)
    TextView tv_proof;
    @BindView(R.id.tv_fedex)
    TextView tv_fedex;// 选择快递公司
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    /**
     * True while the recipient notice is being spoken; the tv_voices click flips it and swaps the
     * play or stop icon to match.
     */
    private boolean isVoicePlay;

    private TosGoodsOrder mTosGoodsOrder;
    private Context mContext;
    private TosPopupDialog mCallDialog, mRetryDialog;
    private CheckCodeDialog mCheckDialog;
    private SelectRepairPopup mFedexPopup;

    /* 图片上传 */
    private int mClickType;
    /**
     * Joined upload values built by setCheckCodeInfoString just before saving; null until the
     * first save attempt.
     */
    private String mPartsString, mProofString;
    /**
     * Next index to give a compressed photo; it only grows, so indices of deleted photos are not
     * reused, and the join loops run from 0 up to this value.
     */
    private int mPartsIndex, mProofIndex;
    /**
     * Upload results keyed by photo index; an entry exists only after its upload succeeded and is
     * removed when that photo is deleted.
     */
    private SparseArray<String> mPartsArray, mProofArray;
    /**
     * Placeholder item shown as the add cell; it is kept last in the list and left out once the
     * list holds mPartsSize photos.
     */
    private LocalMedia mPartsView;
    private LocalMedia mProofView;
    /**
     * Adapter data: the picked photos, followed by the placeholder while there is room.
     */
    private List<LocalMedia> mPartsList, mProofList;
    /**
     * The same photos without the placeholder, used for preview and for the remaining selection
     * count; positions match mPartsList because the placeholder is last.
     */
    private List<LocalMedia> mPartsPreview, mProofPreview;
    private PictureSelector mPartsSelector, mProofSelector;
    private ForumPublishAdapter mPartsAdapter;
    private ForumPublishAdapter mProofAdapter;
    /**
     * Also caps the gallery selection: with 4 photos present, at most 9 - 4 = 5 more can be
     * picked.
     */
    private int mPartsSize = 9;// 定义配件(寄回配件)图片展示数量
    private int mProofSize = 9;// 定义凭证(验收凭证)图片展示数量

    /* 快递公司 */
    private int mFedexId;
    /**
     * Tracking number, kept in sync with et_fedex by its TextWatcher and set directly by a scan;
     * it starts empty so save can send it as is.
     */
    private String mFedexSn = "";
    /**
     * Courier list from the server, used only to match a scanned tracking number to a company
     * code.
     */
    private List<ComplaintSecondBean> mFedexList;

    /* 语音播报 */
    private String mNoticeString;

    /* 核销码 */
    private String mCodeString = "";
    /**
     * Must differ from request codes 1 and 2 used by the two photo pickers, since onActivityResult
     * tells the three results apart by code.
     */
    private static final int REQUEST_SCAN = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);
        // Views must be bound before initData fills them, and initListener runs last because it
        // attaches to the adapters that initData creates.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // The title icons use this activity as their listener, so their clicks arrive in onClick
        // as iv_left and iv_right.
        new CommonTitleLayout(this)
                .setTitleText("填写核销码")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setRightImage(R.mipmap.picture_check_service)
                .setRightImageListener(this);

        // Customer service dialog; its confirm button opens the phone page with the same number
        // the dialog shows.
        mCallDialog = TosPopupDialog.newInstance(mContext);
        mCallDialog.setTitle("联系客服")
                .setMsg("4000000000")
                .setLeftButton("取消", null)
                .setRightButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goSystemPhonePage(mContext, "4000000000");
                    }
                });

        // Confirming sends request 2, asking the server to resend the check code for this order.
        mRetryDialog = TosPopupDialog.newInstance(mContext);
        mRetryDialog.setTitle("提示")
                .setMsg("是否重新发送核销码？")
                .setLeftButton("取消", null)
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postCheckCodeRequest(mTosGoodsOrder.getId());
                    }
                });

        mCheckDialog = new CheckCodeDialog(mContext, R.style.TranslucentTheme, R.layout.dialog_check_code);
        // Closing the success dialog, however it is dismissed, ends this screen; it is shown only
        // after a save succeeds.
        mCheckDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CheckCodeActivity.this.finish();
            }
        });

        // Courier picker; a choice stores the company id sent with the save request and darkens
        // the label to show it is set.
        mFedexPopup = new SelectRepairPopup(mContext, R.layout.popup_select_reason, 5);
        mFedexPopup.setOnClickListener(new SelectRepairPopup.OnClickListener() {
            @Override
            public void onClick(ComplaintSecondBean itemBean) {
                mFedexId = itemBean.getId();
                tv_fedex.setText(itemBean.getName());
                TosUtils.setTextColor(mContext, tv_fedex, R.color.color_333333);
            }
        });
    }

    private void initData() {
        // Reads the order that the caller put in WEApplication; every section below depends on it.
        mTosGoodsOrder = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
        //是否需要配件寄回（1需要，0不需要）
        if (mTosGoodsOrder.getSendBack() == 0) {
            ll_parts.setVisibility(View.GONE);
        } else if (mTosGoodsOrder.getSendBack() == 1) {
            ll_parts.setVisibility(View.VISIBLE);
        }

        //是否需要验收凭证（1需要，0不需要）
        if (mTosGoodsOrder.getVoucherSendBack() == 0) {
            // The courier section belongs with the voucher, so it shows and hides with it; values
            // other than 0 or 1 leave both at their layout default.
            ll_proof.setVisibility(View.GONE);
            ll_fedex.setVisibility(View.GONE);
        } else if (mTosGoodsOrder.getVoucherSendBack() == 1) {
            ll_proof.setVisibility(View.VISIBLE);
            ll_fedex.setVisibility(View.VISIBLE);
        }

        //订单验收人，注意这个字段返回null时的处理
        if (mTosGoodsOrder.getCheckCodeRecipientName() == null || mTosGoodsOrder.getCheckCodeRecipientPhone() == null) {
            // Without both name and phone no notice is built and nothing is spoken.
            ll_notice.setVisibility(View.GONE);
        } else {
            ll_notice.setVisibility(View.VISIBLE);
            // Builds the notice from the hint text, then the recipient name in dark text and the
            // phone number in blue.
            tv_notice.setText(SpannableStringUtils.getBuilder(tv_hint.getText())
                    .append("订单验收人：" + mTosGoodsOrder.getCheckCodeRecipientName())
                    .setForegroundColor(getResources().getColor(R.color.color_1A1A1A))
                    .append(" " + mTosGoodsOrder.getCheckCodeRecipientPhone())
                    .setForegroundColor(getResources().getColor(R.color.color_54A0EC))
                    .create());

            // Reading the text back gives a plain string for speech; speaking starts right away,
            // so the flag and the play icon are set to match.
            mNoticeString = tv_notice.getText().toString();
            isVoicePlay = true;
            WEApplication.mTts.startSpeaking(mNoticeString, null);
            TosUtils.setCompoundDrawableRight(mContext, tv_voices, R.mipmap.icon_order_play);
        }

        initPartsData();
        initProofData();
        initFedexData();
    }

    private void initPartsData() {
        // The empty path is what marks this item as the add cell in the click handler.
        mPartsView = new LocalMedia();
        mPartsView.setPath("");

        mPartsList = new ArrayList<>();
        mPartsList.add(mPartsView);

        mPartsAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mPartsList);
        mPartsAdapter.notifyDataSetChanged();

        rv_parts.setAdapter(mPartsAdapter);
        // Three-column grid with 5 dp gaps between cells.
        rv_parts.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5f), false, false));
        rv_parts.setLayoutManager(new GridLayoutManager(mContext, 3));

        mPartsArray = new SparseArray<>();
        mPartsPreview = new ArrayList<>();
        // Picker results come back to onActivityResult with request code 1.
        mPartsSelector = PictureSelector.create(this);
    }

    /**
     * Mirrors initPartsData for voucher photos; its picker returns with request code 2.
     */
    private void initProofData() {
        mProofView = new LocalMedia();
        mProofView.setPath("");

        mProofList = new ArrayList<>();
        mProofList.add(mProofView);

        mProofAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mProofList);
        mProofAdapter.notifyDataSetChanged();

        rv_proof.setAdapter(mProofAdapter);
        rv_proof.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5f), false, false));
        rv_proof.setLayoutManager(new GridLayoutManager(mContext, 3));

        mProofArray = new SparseArray<>();
        mProofPreview = new ArrayList<>();
        mProofSelector = PictureSelector.create(this);
    }

    private void initFedexData() {
        mFedexList = new ArrayList<>();
        // The response fills mFedexList through parseExpressListResult under what code 4.
        getExpressListRequest();
    }

    private void initListener() {
        tv_hint.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        cv_code.setOnClickListener(this);
        tv_parts.setOnClickListener(this);
        tv_proof.setOnClickListener(this);
        tv_scans.setOnClickListener(this);
        tv_fedex.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_voices.setOnClickListener(this);
        tv_notice.setOnClickListener(this);

        /** 核销码监听 */
        cv_code.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                mCodeString = cv_code.getInputContent();
            }

            @Override
            public void deleteContent() {
                mCodeString = cv_code.getInputContent();
            }
        });

        /** 快递单号 */
        et_fedex.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mFedexSn = s.toString().trim();
            }
        });

        /** 配件照片(寄回配件) */
        // 删除
        mPartsAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                Log.i("Logger", "mPartsAdapter.onDeleteClick: " + position);
                // Only compressed photos were given an index and uploaded, so only they can have
                // an entry to drop.
                if (mPartsList.get(position).isCompressed()) {
                    mPartsArray.remove(mPartsList.get(position).getNum());
                }
                mPartsList.remove(mPartsList.get(position));
                mPartsPreview.remove(mPartsPreview.get(position));
                // Removing and re-adding keeps the placeholder last; when the list was full (9
                // photos, no placeholder), the remove does nothing and the add brings the add cell
                // back.
                mPartsList.remove(mPartsView);
                if (mPartsList.size() != mPartsSize) {
                    mPartsList.add(mPartsView);
                }
                mPartsAdapter.notifyDataSetChanged();
            }
        });
        // 点击
        mPartsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mPartsAdapter.onItemClick: " + position);
                mClickType = 1;
                //打开选择
                if ("".equals(mPartsList.get(position).getPath())) {
                    mPartsSelector.openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mPartsSize - mPartsPreview.size())
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .isCamera(true)// 是否显示拍照按钮
                            .isGif(false)// 是否显示gif图片
                            .previewImage(true)// 是否可预览图片
                            .compress(true)// 是否压缩
                            .forResult(1);
                } else {
                    //预览图片
                    mPartsSelector.externalPicturePreview(position, mPartsPreview);
                }
            }
        });

        /** 凭证照片(验收凭证) */
        // 删除
        mProofAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                Log.i("Logger", "mProofAdapter.onDeleteClick: " + position);
                if (mProofList.get(position).isCompressed()) {
                    mProofArray.remove(mProofList.get(position).getNum());
                }
                mProofList.remove(mProofList.get(position));
                mProofPreview.remove(mProofPreview.get(position));
                mProofList.remove(mProofView);
                if (mProofList.size() != mProofSize) {
                    mProofList.add(mProofView);
                }
                mProofAdapter.notifyDataSetChanged();
            }
        });
        // 点击
        mProofAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mProofAdapter.onItemClick: " + position);
                mClickType = 2;
                //打开选择
                if ("".equals(mProofList.get(position).getPath())) {
                    mProofSelector.openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mProofSize - mProofPreview.size())
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .isCamera(true)// 是否显示拍照按钮
                            .isGif(false)// 是否显示gif图片
                            .previewImage(true)// 是否可预览图片
                            .compress(true)// 是否压缩
                            .forResult(2);
                } else {
                    //预览图片
                    mProofSelector.externalPicturePreview(position, mProofPreview);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every registered view and both title icons land here, chosen by view id.
        switch (v.getId()) {
            //电话验收人
            case R.id.tv_hint:
                // Calls only when both name and phone are set, the same condition that shows the
                // notice.
                if (mTosGoodsOrder.getCheckCodeRecipientName() != null
                        && mTosGoodsOrder.getCheckCodeRecipientPhone() != null) {
                    Navigation.goSystemPhonePage(mContext, mTosGoodsOrder.getCheckCodeRecipientPhone());
                }
                break;
            //拨打验收人
            case R.id.tv_notice:
                // A device without a dialer throws ActivityNotFoundException, which is caught and
                // logged so the screen stays open.
                try {
                    PhoneUtils.dial(mTosGoodsOrder.getCheckCodeRecipientPhone());
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            //返回
            case R.id.iv_left:
                finish();
                break;
            //拨打客服
            case R.id.iv_right:
                mCallDialog.showAtCenter(getWindow().getDecorView());
                break;
            //重发核销码
            case R.id.tv_code:
                mRetryDialog.showAtCenter(getWindow().getDecorView());
                break;
            case R.id.cv_code:
                // Tapping the code boxes raises the keyboard on the code view's inner EditText.
                KeyboardUtils.showSoftInput(cv_code.getEditText());
                break;
            case R.id.tv_scans:
                Intent intent = new Intent(mContext, CaptureActivity.class);
                // The scanner returns to onActivityResult under REQUEST_SCAN.
                startActivityForResult(intent, REQUEST_SCAN);
                break;
            case R.id.tv_fedex:
                // Asks the popup to request its list, then shows it at the bottom of the window.
                mFedexPopup.getExpressListRequest();
                mFedexPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_voices:
                // Toggles speech and keeps the icon in step: play while speaking, stop otherwise.
                if (isVoicePlay) {
                    isVoicePlay = false;
                    WEApplication.mTts.stopSpeaking();
                    TosUtils.setCompoundDrawableRight(mContext, tv_voices, R.mipmap.icon_order_stop);
                } else {
                    isVoicePlay = true;
                    WEApplication.mTts.startSpeaking(mNoticeString, null);
                    TosUtils.setCompoundDrawableRight(mContext, tv_voices, R.mipmap.icon_order_play);
                }
                break;
            case R.id.tv_save:
                //检查核销码(必填)
                if (mCodeString.length() != 4) {
                    ToastUtils.showShortToast("请填写4位核销码");
                    return;
                }
                //检查配件照片(需要寄回时必填)
                if (mTosGoodsOrder.getSendBack() == 1 && mPartsArray.size() == 0) {
                    ToastUtils.showShortToast("请上传寄回配件照片与物流单");
                    return;
                }
                //检查凭证照片(需要凭证时必填)
                if (mTosGoodsOrder.getVoucherSendBack() == 1 && mProofArray.size() == 0) {
                    ToastUtils.showShortToast("请上传验收凭证物流单");
                    return;
                }
                //保存核销码信息
                setCheckCodeInfoString();
                postCheckCodeInfoRequest(
                        mTosGoodsOrder.getId(),
                        mCodeString,
                        mPartsString,
                        mProofString,
                        mFedexId,
                        mFedexSn);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or scanner is ignored here.
        if (resultCode == RESULT_OK) {
            // Parsed for every request code, though only codes 1 and 2 use it.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            switch (requestCode) {
                //配件照片(寄回配件)
                case 1:
                    // Each picked image is appended; only compressed ones are numbered and
                    // uploaded, with that number as the request tag.
                    for (int i = 0; i < selectList.size(); i++) {
                        mPartsList.add(selectList.get(i));
                        mPartsPreview.add(selectList.get(i));
                        if (selectList.get(i).isCompressed()) {
                            selectList.get(i).setNum(mPartsIndex);
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mPartsIndex);
                            mPartsIndex++;
                        }
                        // After each append the placeholder moves back to the end, or is left out
                        // once the list reaches mPartsSize.
                        mPartsList.remove(mPartsView);
                        if (mPartsList.size() != mPartsSize) {
                            mPartsList.add(mPartsView);
                        }
                        mPartsAdapter.notifyDataSetChanged();
                    }
                    break;
                //凭证照片(验收凭证)
                case 2:
                    for (int i = 0; i < selectList.size(); i++) {
                        mProofList.add(selectList.get(i));
                        mProofPreview.add(selectList.get(i));
                        if (selectList.get(i).isCompressed()) {
                            selectList.get(i).setNum(mProofIndex);
                            // Voucher tags are encoded as -1 - index so they stay negative and
                            // cannot clash with parts tags: index 0 becomes -1, index 2 becomes
                            // -3.
                            postUploadImageRequest(selectList.get(i).getCompressPath(), -1 - mProofIndex);
                            mProofIndex++;
                        }
                        mProofList.remove(mProofView);
                        if (mProofList.size() != mProofSize) {
                            mProofList.add(mProofView);
                        }
                        mProofAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_SCAN:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The scanner reports success or failure through RESULT_TYPE; on success
                        // the result string is taken as the tracking number.
                        if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                            Log.i("Logger", "CheckCodeActivity.onActivityResult: " + bundle.getString(CodeUtils.RESULT_STRING));
                            ToastUtils.showShortToast("识别成功");
                            mFedexSn = bundle.getString(CodeUtils.RESULT_STRING);
                            // Setting the field also fires its TextWatcher, which stores the
                            // trimmed text in mFedexSn.
                            et_fedex.setText(mFedexSn);
                            // 匹配快递公司
                            regexFedexString(mFedexSn);
                        } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                            ToastUtils.showShortToast("识别失败");
                        }
                    }
                    break;
            }
        }
    }

    // 根据物流单号中的字母匹配快递公司
    private void regexFedexString(String string) {
        // 去除所有非字母字符
        String regexString = string.replaceAll("[^a-z^A-Z]", "");
        Log.i("Logger", "CheckCodeActivity.regexFedexString: " + regexString);
        // Example: "SF1234567890" reduces to "SF", which is compared case-insensitively with each
        // courier code; a number with no letters goes straight to the fallback.
        if (regexString.length() > 0) {
            // 遍历快递公司
            for (int i = 0; i < mFedexList.size(); i++) {
                // 判断编码是否一致
                if (regexString.equalsIgnoreCase(mFedexList.get(i).getCode())) {
                    // A match sets the id and name and stops the loop.
                    mFedexId = mFedexList.get(i).getId();
                    tv_fedex.setText(mFedexList.get(i).getName());
                    TosUtils.setTextColor(mContext, tv_fedex, R.color.color_333333);
                    break;
                } else {
                    // Each mismatch writes the fallback id 10000 and the "other courier" label, so
                    // when no code matches, the last write leaves the fallback in place.
                    mFedexId = 10000;// 其它快递寄送
                    tv_fedex.setText("其他快递");
                    TosUtils.setTextColor(mContext, tv_fedex, R.color.color_333333);
                }
            }
        } else {
            mFedexId = 10000;// 其它快递寄送
            tv_fedex.setText("其他快递");
            TosUtils.setTextColor(mContext, tv_fedex, R.color.color_333333);
        }
    }

    // 拼接图片字符串
    private void setCheckCodeInfoString() {
        List<String> partsList = new ArrayList<>();
        // Walks indices in order, skipping deleted or not yet uploaded ones, so results are joined
        // in selection order whatever order the uploads finished in.
        for (int i = 0; i < mPartsIndex; i++) {
            if (mPartsArray.get(i) != null) {
                partsList.add(mPartsArray.get(i));
            }
        }
        mPartsString = StringUtil.listToString(partsList);

        List<String> proofList = new ArrayList<>();
        for (int i = 0; i < mProofIndex; i++) {
            if (mProofArray.get(i) != null) {
                proofList.add(mProofArray.get(i));
            }
        }
        mProofString = StringUtil.listToString(proofList);
    }

    private void postUploadImageRequest(String path, int tag) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().postUploadImageUrl(),
                RequestMethod.POST,
                BaseEntity.class);
        // Sends the file at the given path as the imgFile part.
        request.add("imgFile", new FileBinary(FileUtils.getFileByPath(path)));
        // The tag rides on the request and comes back on the response, letting onSucceed route the
        // result to the right photo.
        request.setTag(tag);
        doHttpRequest(1, request, false, true);
    }


    private void parseUploadImageResult(BaseEntity baseEntity, int tag) {
        // Non-negative tags are parts indices; negative ones decode back to voucher indices with
        // -1 - tag, so -3 gives 2.
        switch (tag >= 0 ? 1 : 2) {
            //配件(寄回配件图片)
            case 1:
                // The returned data, as text, is stored only when TosUtils.isKeyShown accepts this
                // index for the list.
                if (TosUtils.isKeyShown(mPartsList, tag)) {
                    mPartsArray.put(tag, baseEntity.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mPartsArray: " + mPartsArray.toString());
                break;
            //凭证(验收凭证图片)
            case 2:
                if (TosUtils.isKeyShown(mProofList, -1 - tag)) {
                    mProofArray.put(-1 - tag, baseEntity.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mProofArray: " + mProofArray.toString());
                break;
        }
    }

    private void postCheckCodeRequest(int orderId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().postCheckCodeUrl(),
                RequestMethod.POST,
                BaseEntity.class);
        request.add("orderId", orderId);
        // Sent under what code 2; success only shows a toast.
        doHttpRequest(2, request, false, false);
    }

    private void parseCheckCodeResult() {
        ToastUtils.showShortToast("发送成功");
    }

    private void postCheckCodeInfoRequest(int orderId,
                                          String code,
                                          String sendBackImage,
                                          String voucherSendImage,
                                          int expressCompanyId,
                                          String expressCompanySn) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().postCheckCodeInfoUrl(),
                RequestMethod.POST,
                BaseEntity.class);
        request.add("orderId", orderId);
        request.add("code", code);
        request.add("sendBackImage", sendBackImage);
        request.add("voucherSendImage", voucherSendImage);
        request.add("expressCompanyId", expressCompanyId);
        request.add("expressCompanySn", expressCompanySn);
        // Sent under what code 3; success shows the closing dialog.
        doHttpRequest(3, request, false, true);
    }

    private void parseCheckCodeInfoResult() {
        // Dismissing this dialog finishes the activity through the listener set in initView.
        mCheckDialog.show();
        ToastUtils.showShortToast("保存成功");
    }

    private void getExpressListRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().getExpressListUrl(),
                RequestMethod.GET,
                BaseEntity.class);
        doHttpRequest(4, request, false, false);
    }

    private void parseExpressListResult(BaseEntity baseEntity) {
        // Round-trips data through JSON text so fastjson can map it to ComplaintSecondBean items.
        List<ComplaintSecondBean> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), ComplaintSecondBean.class);
        // Appends rather than replaces; the request is sent once, from initFedexData.
        mFedexList.addAll(list);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // Dispatches on the what code each request was sent with; a status other than the string
        // "200" shows the server message.
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                // The tag set in postUploadImageRequest; the upload path sets only int tags, so
                // the cast holds.
                int tag = (int) response.getTag();
                parseUploadImageResult(baseEntity, tag);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseCheckCodeResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseCheckCodeInfoResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 4) {
            if ("200".equals(baseEntity.status)) {
                parseExpressListResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
            // A failed upload adds no result, so its photo stays on screen but does not count at
            // save; deleting it and picking again retries the upload.
            ToastUtils.showShortToast("图片上传失败，请删除后重新上传");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
            ToastUtils.showShortToast("保存失败，请检查网络后重试");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops speech that is still playing so it does not go on after the screen closes.
        if (WEApplication.mTts.isSpeaking()) {
            WEApplication.mTts.stopSpeaking();
        }
    }
}
