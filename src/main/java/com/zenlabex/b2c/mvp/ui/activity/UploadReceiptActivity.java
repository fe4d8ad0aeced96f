/*
 * Collects a work order's completion record and posts it as one form: up to four photo grids, a
 * device count, a chosen or typed fault and repair method, product ids and a remark. Each picked
 * photo that the picker compressed is uploaded at once. The string the server returns is filed in
 * that grid's SparseArray under a per-grid key, and on save the stored strings are joined in key
 * order and sent with the rest. onCreate must run initView, initData and initListener in that
 * order, because the listeners attach to popups and adapters that the first two build. Every
 * network call goes through doHttpRequest with a numeric code that onSucceed and onFailed dispatch
 * on, and an order notice fetched at start is shown and read aloud by the application's TTS
 * engine.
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
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.PhoneUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.SpannableStringUtils;
import com.blankj.utilcode.utils.TimeUtils;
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
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectRepairPopup;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.tuo.customview.VerificationCodeView;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles taps for every view and title icon registered with this activity as listener in one
 * onClick switch. It receives HTTP results through the onSucceed and onFailed overrides, keyed by
 * the request code each post method passes to doHttpRequest.
 */
public class UploadReceiptActivity extends BaseActivity {

    /**
     * View fields used by the handlers below; ll_root is the anchor for every dialog and popup
     * this screen shows.
     */
    LinearLayout ll_root;
    TextView tv_voices;
    TextView tv_notice;
    LinearLayout ll_notice;
    TextView tv_demo_3;
    TextView tv_demo_4;
    TextView tv_demo_5;
    TextView tv_demo_6;
    /**
     * The four photo grids (scene, receipt, parts, proof); each is filled by its own adapter built
     * in the matching init method.
     */
    RecyclerView rv_scene;
    RecyclerView rv_receipt;
    LinearLayout ll_parts;
    RecyclerView rv_parts;
    LinearLayout ll_proof;
    RecyclerView rv_proof;
    EditText et_product_ids;
    ImageView iv_number_add;
    /**
     * Shows mDeviceNumber; iv_number_add and iv_number_min step it and keep it between 1 and 99.
     */
    TextView tv_device_num;
    ImageView iv_number_min;
    /**
     * Fault and repair-method rows with their divider views, shown only for service type 0. The
     * edit texts appear only when the picked option has id 0 and its text must be typed.
     */
    LinearLayout ll_reality_fault;
    View vl_reality_fault;
    TextView tv_reality_fault;
    EditText et_reality_fault;
    LinearLayout ll_repair_method;
    View vl_repair_method;
    TextView tv_repair_method;
    EditText et_repair_method;
    EditText et_remark;
    TextView tv_save;
    LinearLayout ll_code;
    TextView tv_hint;
    TextView tv_code;
    VerificationCodeView cv_code;

    /**
     * Dialogs and bottom popups are built once in initView and reused on every tap.
     */
    private Context mContext;
    private TosPopupDialog mCallDialog;
    private TosPopupDialog mRetryDialog;
    private SelectRepairPopup mFaultPopup;
    private SelectRepairPopup mMeansPopup;

    /**
     * The order is read from the application's object store in initData. Requests, visibility
     * rules and save checks all read it, so it must be set before initListener or any request
     * runs.
     */
    private TosGoodsOrder mTosGoodsOrder;
    private int toOrderDetailPage;
    /**
     * Zero makes a successful save also open the check-code page; any other value only closes the
     * screen.
     */
    private int isPerfectInformation;
    /**
     * True while the notice is being spoken; tv_voices flips it, and parseOrderNoticeResult sets
     * it when autoplay starts.
     */
    private boolean isVoicePlay;
    /**
     * Notice text from the server, kept so tv_voices can speak it again; it stays null when the
     * response carries no text.
     */
    private String mNoticeString;
    /**
     * Sent as realityRepairCount; starts at the order's repair count, or at 1 when that count is
     * 0.
     */
    private int mDeviceNumber;
    /**
     * -1 means nothing picked yet, 0 means the option whose text is typed into et_reality_fault,
     * and any other value is the id of a popup item.
     */
    private int mFaultId = -1;
    /**
     * Sent as realityFault: the picked item's name, or the typed text when mFaultId is 0.
     */
    private String mFaultString = "";
    /**
     * Same encoding as mFaultId and mFaultString, for the repair method and et_repair_method.
     */
    private int mMeansId = -1;
    private String mMeansString = "";

    /**
     * Each grid tap sets this to 1 to 4, the same number that grid passes to forResult.
     */
    private int mClickType;
    /**
     * Filled by setUploadReceiptString just before the save request, one joined string per grid.
     */
    private String mSceneString;
    private String mReceiptString;
    private String mPartsString;
    private String mProofString;
    /**
     * Per grid, maps a photo's key to the string its upload returned. A photo gets its key when it
     * is picked, but an entry only once its upload succeeds, so size() counts finished uploads,
     * not shown photos.
     */
    private SparseArray<String> mSceneArray;
    private SparseArray<String> mReceiptArray;
    private SparseArray<String> mPartsArray;
    private SparseArray<String> mProofArray;
    /**
     * Per-grid photo cap; once a grid holds this many photos its placeholder tile is left out, so
     * the picker can no longer be opened.
     */
    private int mSceneSize = 9;
    /**
     * Next key for the scene grid. Keys only grow and deletes never lower them, so each photo in a
     * grid keeps a distinct key for the life of the screen.
     */
    private int mSceneIndex;
    private int mReceiptSize = 9;
    private int mReceiptIndex;
    private int mPartsSize = 9;
    private int mPartsIndex;
    private int mProofSize = 9;
    private int mProofIndex;
    /**
     * Pickers created on this activity, so their results return to onActivityResult with the
     * grid's request code.
     */
    private PictureSelector mSceneSelector;
    private PictureSelector mReceiptSelector;
    private PictureSelector mPartsSelector;
    private PictureSelector mProofSelector;
    /**
     * Placeholder tiles with an empty path. While a grid is below the cap it keeps its placeholder
     * as the last item, and a tap on an item with an empty path opens the picker instead of a
     * preview.
     */
    private LocalMedia mSceneView;
    private LocalMedia mReceiptView;
    private LocalMedia mPartsView;
    private LocalMedia mProofView;
    /**
     * Picked photos without the placeholder. Because the placeholder sits after all photos, a
     * photo's position in the grid list equals its index here, so previews and deletes can use one
     * position for both lists.
     */
    private List<LocalMedia> mScenePreview;
    private List<LocalMedia> mReceiptPreview;
    private List<LocalMedia> mPartsPreview;
    private List<LocalMedia> mProofPreview;
    /**
     * Backing lists of the adapters: the picked photos in pick order, followed by the placeholder
     * when there is room.
     */
    private List<LocalMedia> mSceneList;
    private List<LocalMedia> mReceiptList;
    private List<LocalMedia> mPartsList;
    private List<LocalMedia> mProofList;
    private ForumPublishAdapter mSceneAdapter;
    private ForumPublishAdapter mReceiptAdapter;
    private ForumPublishAdapter mPartsAdapter;
    private ForumPublishAdapter mProofAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_receipt);
        // initView binds the views and builds the dialogs and popups, initData reads the order and
        // builds the grid adapters, and initListener then attaches handlers to both; swapping this
        // order would leave the listeners pointing at null fields.
        initView();
        initData();
        initListener();
        // Needs the order set by initData; the reply comes back under code 6 and goes to
        // parseOrderNoticeResult.
        getOrderNoticeRequest(mTosGoodsOrder.getId());
    }

    /**
     * 初始化现场照片数据
     */
    private void initSceneData() {
        // The grid starts with only the placeholder, so the first tap on it opens the picker.
        mSceneView = new LocalMedia();
        mSceneView.setPath("");
        mSceneList = new ArrayList<>();
        mSceneList.add(mSceneView);
        mSceneAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mSceneList);
        mSceneAdapter.notifyDataSetChanged();

        rv_scene.setAdapter(mSceneAdapter);
        // Three columns with 5 dp gaps. addItemDecoration adds and does not replace, so this setup
        // must run only once per grid.
        rv_scene.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5),
                false, false));
        rv_scene.setLayoutManager(new GridLayoutManager(mContext, 3));

        mSceneArray = new SparseArray<>();
        mScenePreview = new ArrayList<>();
        mSceneSelector = PictureSelector.create(this);
    }

    /**
     * 初始化验收单数据
     */
    private void initReceiptData() {
        // Same setup as initSceneData, for the receipt grid.
        mReceiptView = new LocalMedia();
        mReceiptView.setPath("");
        mReceiptList = new ArrayList<>();
        mReceiptList.add(mReceiptView);
        mReceiptAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mReceiptList);
        mReceiptAdapter.notifyDataSetChanged();

        rv_receipt.setAdapter(mReceiptAdapter);
        rv_receipt.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5),
                false, false));
        rv_receipt.setLayoutManager(new GridLayoutManager(mContext, 3));

        mReceiptArray = new SparseArray<>();
        mReceiptPreview = new ArrayList<>();
        mReceiptSelector = PictureSelector.create(this);
    }

    /**
     * 初始化寄回配件数据
     */
    private void initPartsData() {
        // Same setup as initSceneData, for the parts grid; it is built even when initData hides
        // its section.
        mPartsView = new LocalMedia();
        mPartsView.setPath("");
        mPartsList = new ArrayList<>();
        mPartsList.add(mPartsView);
        mPartsAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mPartsList);
        mPartsAdapter.notifyDataSetChanged();

        rv_parts.setAdapter(mPartsAdapter);
        rv_parts.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5),
                false, false));
        rv_parts.setLayoutManager(new GridLayoutManager(mContext, 3));

        mPartsArray = new SparseArray<>();
        mPartsPreview = new ArrayList<>();
        mPartsSelector = PictureSelector.create(this);
    }

    /**
     * 初始化验收凭证数据
     */
    private void initProofData() {
        // Same setup as initSceneData, for the proof grid; it is also built even when its section
        // is hidden.
        mProofView = new LocalMedia();
        mProofView.setPath("");
        mProofList = new ArrayList<>();
        mProofList.add(mProofView);
        mProofAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mProofList);
        mProofAdapter.notifyDataSetChanged();

        rv_proof.setAdapter(mProofAdapter);
        rv_proof.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5),
                false, false));
        rv_proof.setLayoutManager(new GridLayoutManager(mContext, 3));

        mProofArray = new SparseArray<>();
        mProofPreview = new ArrayList<>();
        mProofSelector = PictureSelector.create(this);
    }

    /**
     * Must run after initView and initData, since it reads the four adapters and both popups those
     * methods create.
     */
    private void initListener() {
        tv_demo_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goViewExamplesPage(UploadReceiptActivity.this, 2);
            }
        });
        tv_demo_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goViewExamplesPage(UploadReceiptActivity.this, 3);
            }
        });
        tv_demo_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goViewExamplesPage(UploadReceiptActivity.this, 4);
            }
        });
        tv_demo_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // These views all route to onClick, which switches on the tapped view's id.
        tv_hint.setOnClickListener(this);

        tv_code.setOnClickListener(this);
        cv_code.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_voices.setOnClickListener(this);
        iv_number_min.setOnClickListener(this);
        iv_number_add.setOnClickListener(this);
        tv_reality_fault.setOnClickListener(this);
        tv_repair_method.setOnClickListener(this);

        mSceneAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                Log.i("Logger", "mSceneAdapter.onDeleteClick: " + position);
                // Only compressed photos were given a key and uploaded, so only they can have a
                // stored string to drop.
                if (mSceneList.get(position).isCompressed()) {
                    mSceneArray.remove(mSceneList.get(position).getNum());
                }
                // One position indexes both the grid list and the preview list, because the
                // placeholder never comes before a photo.
                mSceneList.remove(mSceneList.get(position));
                mScenePreview.remove(mScenePreview.get(position));
                // Taking the placeholder out and adding it back keeps it last, and it returns only
                // while the photo count is below the cap. Example: 9 photos have no placeholder;
                // deleting one leaves 8, so the placeholder comes back as the ninth item.
                mSceneList.remove(mSceneView);
                if (mSceneList.size() != mSceneSize) {
                    mSceneList.add(mSceneView);
                }
                mSceneAdapter.notifyDataSetChanged();
            }
        });

        // Same steps as the scene delete handler, for the receipt grid and its array.
        mReceiptAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                Log.i("Logger", "mReceiptAdapter.onDeleteClick: " + position);
                if (mReceiptList.get(position).isCompressed()) {
                    mReceiptArray.remove(mReceiptList.get(position).getNum());
                }
                mReceiptList.remove(mReceiptList.get(position));
                mReceiptPreview.remove(mReceiptPreview.get(position));
                mReceiptList.remove(mReceiptView);
                if (mReceiptList.size() != mReceiptSize) {
                    mReceiptList.add(mReceiptView);
                }
                mReceiptAdapter.notifyDataSetChanged();
            }
        });

        // Same steps as the scene delete handler, for the parts grid and its array.
        mPartsAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                Log.i("Logger", "mPartsAdapter.onDeleteClick: " + position);
                if (mPartsList.get(position).isCompressed()) {
                    mPartsArray.remove(mPartsList.get(position).getNum());
                }
                mPartsList.remove(mPartsList.get(position));
                mPartsPreview.remove(mPartsPreview.get(position));
                mPartsList.remove(mPartsView);
                if (mPartsList.size() != mPartsSize) {
                    mPartsList.add(mPartsView);
                }
                mPartsAdapter.notifyDataSetChanged();
            }
        });

        // Same steps as the scene delete handler, for the proof grid and its array.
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

        mSceneAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mSceneAdapter.onItemClick: " + i);
                // Marks the grid tapped last.
                mClickType = 1;
                // An empty path marks the placeholder, so the picker opens only from that tile; a
                // tap on any photo previews the photo list starting at that photo.
                if ("".equals(mSceneList.get(i).getPath())) {
                    // The room left counts every photo already in the grid. Example: 4 photos
                    // give a limit of 5.
                    mSceneSelector
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mSceneSize - mScenePreview.size())// 最大图片选择数量
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .isCamera(true)// 是否显示拍摄按钮
                            .isGif(false)// 是否显示gif图片
                            .previewImage(true)// 是否可预览图片
                            .compress(true)// 是否压缩
                            .forResult(1);//结果回调onActivityResult code
                } else {
                    // Position i is valid here because photo positions in the grid list match
                    // their indexes in the preview list.
                    mSceneSelector.externalPicturePreview(i, mScenePreview);
                }
            }
        });

        // Same handling as the scene grid, with click type and request code 2.
        mReceiptAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mReceiptAdapter.onItemClick: " + i);
                mClickType = 2;
                if ("".equals(mReceiptList.get(i).getPath())) {
                    mReceiptSelector
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mReceiptSize - mReceiptPreview.size())// 最大图片选择数量
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .isCamera(true)// 是否显示拍摄按钮
                            .isGif(false)// 是否显示gif图片
                            .previewImage(true)// 是否可预览图片
                            .compress(true)// 是否压缩
                            .forResult(2);//结果回调onActivityResult code
                } else {
                    mReceiptSelector.externalPicturePreview(i, mReceiptPreview);
                }
            }
        });

        // Same handling as the scene grid, with click type and request code 3.
        mPartsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mPartsAdapter.onItemClick: " + i);
                mClickType = 3;
                if ("".equals(mPartsList.get(i).getPath())) {
                    mPartsSelector
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mPartsSize - mPartsPreview.size())// 最大图片选择数量
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .isCamera(true)// 是否显示拍摄按钮
                            .isGif(false)// 是否显示gif图片
                            .previewImage(true)// 是否可预览图片
                            .compress(true)// 是否压缩
                            .forResult(3);//结果回调onActivityResult code
                } else {
                    mPartsSelector.externalPicturePreview(i, mPartsPreview);
                }
            }
        });

        // Same handling as the scene grid, with click type and request code 4.
        mProofAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mProofAdapter.onItemClick: " + i);
                mClickType = 4;
                if ("".equals(mProofList.get(i).getPath())) {
                    mProofSelector
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mProofSize - mProofPreview.size())// 最大图片选择数量
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .isCamera(true)// 是否显示拍摄按钮
                            .isGif(false)// 是否显示gif图片
                            .previewImage(true)// 是否可预览图片
                            .compress(true)// 是否压缩
                            .forResult(4);//结果回调onActivityResult code
                } else {
                    mProofSelector.externalPicturePreview(i, mProofPreview);
                }
            }
        });

        mFaultPopup.setOnClickListener(new SelectRepairPopup.OnClickListener() {
            @Override
            public void onClick(ComplaintSecondBean bean) {
                mFaultId = bean.getId();
                tv_reality_fault.setText(bean.getName());
                // Clearing et_reality_fault runs its TextWatcher, which sets mFaultString to
                // empty. That is why mFaultString is assigned after the clear: setting it first
                // would have the name wiped out.
                et_reality_fault.setText("");
                // Id 0 needs typed text, so the field is shown and the string waits for input; any
                // other id uses the item's name and hides the field.
                if (mFaultId == 0) {
                    et_reality_fault.setVisibility(View.VISIBLE);
                    mFaultString = "";
                } else {
                    et_reality_fault.setVisibility(View.GONE);
                    mFaultString = bean.getName();
                }
            }
        });

        mMeansPopup.setOnClickListener(new SelectRepairPopup.OnClickListener() {
            @Override
            public void onClick(ComplaintSecondBean bean) {
                mMeansId = bean.getId();
                tv_repair_method.setText(bean.getName());
                // Same order as the fault popup: clear the field first, so the watcher's empty
                // value is replaced by the name set afterwards.
                et_repair_method.setText("");
                // Id 0 shows et_repair_method for typed text; any other id uses the item's name.
                if (mMeansId == 0) {
                    et_repair_method.setVisibility(View.VISIBLE);
                    mMeansString = "";
                } else {
                    et_repair_method.setVisibility(View.GONE);
                    mMeansString = bean.getName();
                }
            }
        });

        // Keeps mFaultString equal to the field's text after each change, including the clear done
        // by the fault popup.
        et_reality_fault.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mFaultString = s.toString();
            }
        });

        // Keeps mMeansString equal to et_repair_method's text after each change, including the
        // clear done by the method popup.
        et_repair_method.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mMeansString = s.toString();
            }
        });
    }

    private void initData() {
        // The order comes from an object stored in WEApplication under "tosGoodsOrder", not from
        // the intent. It must be present, because the getters below use it without a null check.
        mTosGoodsOrder = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
        toOrderDetailPage = getIntent().getIntExtra("toOrderDetailPage", 0);
        isPerfectInformation = getIntent().getIntExtra("isPerfectInformation", 0);

        // The parts section shows only for order status 16 with sendBack 1. The save checks in
        // onClick use the same condition, so the two must be changed together.
        if (mTosGoodsOrder.getOrderStatus() == 16 && mTosGoodsOrder.getSendBack() == 1) {
            ll_parts.setVisibility(View.VISIBLE);
        } else {
            ll_parts.setVisibility(View.GONE);
        }

        // Same rule for the proof section, with voucherSendBack; it is also repeated in the save
        // checks.
        if (mTosGoodsOrder.getOrderStatus() == 16 && mTosGoodsOrder.getVoucherSendBack() == 1) {
            ll_proof.setVisibility(View.VISIBLE);
        } else {
            ll_proof.setVisibility(View.GONE);
        }

        // When both recipient fields are present, the hint adds the name in dark text and the
        // phone in blue, and tapping it dials that phone. Otherwise only the plain instruction is
        // shown.
        if (mTosGoodsOrder.getCheckCodeRecipientName() != null &&
                mTosGoodsOrder.getCheckCodeRecipientPhone() != null) {
            tv_hint.setText(SpannableStringUtils
                    .getBuilder("维护完成后，电话联系下方联系人索要核销码，如果他无法收到，请点击重发核销码。")
                    .append("订单验收人：" + mTosGoodsOrder.getCheckCodeRecipientName())
                    .setForegroundColor(getResources().getColor(R.color.color_1A1A1A))
                    .append(" " + mTosGoodsOrder.getCheckCodeRecipientPhone())
                    .setForegroundColor(getResources().getColor(R.color.color_54A0EC))
                    .create());
        } else {
            tv_hint.setText("维护完成后，电话联系下方联系人索要核销码，如果他无法收到，请点击重发核销码。");
        }

        // A repair count of 0 falls back to 1, the stepper's lower bound. Example: a count of 3
        // starts the stepper at 3.
        if (mTosGoodsOrder.getRepairCount() == 0) {
            mDeviceNumber = 1;
            tv_device_num.setText(String.valueOf(mDeviceNumber));
        } else {
            mDeviceNumber = mTosGoodsOrder.getRepairCount();
            tv_device_num.setText(String.valueOf(mDeviceNumber));
        }

        // The fault and method rows exist only for service type 0; the save checks test the same
        // type before requiring them.
        if (mTosGoodsOrder.getServiceType() == 0) {
            vl_reality_fault.setVisibility(View.VISIBLE);
            ll_reality_fault.setVisibility(View.VISIBLE);
            vl_repair_method.setVisibility(View.VISIBLE);
            ll_repair_method.setVisibility(View.VISIBLE);
        } else {
            vl_reality_fault.setVisibility(View.GONE);
            ll_reality_fault.setVisibility(View.GONE);
            vl_repair_method.setVisibility(View.GONE);
            ll_repair_method.setVisibility(View.GONE);
        }

        // The grids are built last, after the views they fill are bound in initView.
        initSceneData();
        initReceiptData();
        initPartsData();
        initProofData();
    }

    private void initView() {
        mContext = this;

        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        // The back and right title icons use this activity as listener, so their taps go through
        // onClick: back finishes and right opens the service dialog.
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        titleLayout.setTitleText("上传验收单")
                .setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this)
                .setRightImage(R.mipmap.picture_check_service).setRightImageListener(this);

        // The service dialog's right button dials the same number the dialog shows.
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

        // Confirming the retry dialog posts a new check-code request for this order under code 4.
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

        // The fault popup is filled by getRepairFaultRequest and the method popup by
        // getRepairMeansRequest, each called from onClick just before the popup is shown.
        mFaultPopup = new SelectRepairPopup(mContext, R.layout.popup_select_reason, 1);
        mMeansPopup = new SelectRepairPopup(mContext, R.layout.popup_select_reason, 2);
    }

    private void setUploadReceiptString() {
        // Walks keys 0 to mSceneIndex - 1 in order and skips missing keys, so deleted photos and
        // uploads still in flight drop out and the rest keep pick order. Example: keys 0, 1 and 2
        // with key 1 deleted yield the strings of keys 0 and 2.
        List<String> sceneList = new ArrayList<>();
        for (int i = 0; i < mSceneIndex; i++) {
            if (mSceneArray.get(i) != null) {
                sceneList.add(mSceneArray.get(i));
            }
        }
        mSceneString = StringUtil.listToString(sceneList);

        // Same walk for the receipt, parts and proof grids. A hidden grid has no keys, so the loop
        // never runs and it joins an empty list.
        List<String> receiptList = new ArrayList<>();
        for (int i = 0; i < mReceiptIndex; i++) {
            if (mReceiptArray.get(i) != null) {
                receiptList.add(mReceiptArray.get(i));
            }
        }
        mReceiptString = StringUtil.listToString(receiptList);

        List<String> partsList = new ArrayList<>();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                mCallDialog.showAtCenter(ll_root);
                break;
            // Toggles speech of the stored notice and switches the right-hand icon between the
            // stop and play images.
            case R.id.tv_voices:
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
            // Lower bound 1: a tap at 1 shows a toast and returns before changing anything.
            case R.id.iv_number_min:
                if (mDeviceNumber == 1) {
                    ToastUtils.showShortToast("最少选择1个");
                    return;
                }
                mDeviceNumber--;
                tv_device_num.setText(String.valueOf(mDeviceNumber));
                break;
            // Upper bound 99, checked the same way before incrementing.
            case R.id.iv_number_add:
                if (mDeviceNumber == 99) {
                    ToastUtils.showShortToast("最多选择99个");
                    return;
                }
                mDeviceNumber++;
                tv_device_num.setText(String.valueOf(mDeviceNumber));
                break;
            // Fault options are requested for this order each time the popup opens.
            case R.id.tv_reality_fault:
                mFaultPopup.getRepairFaultRequest(mTosGoodsOrder.getId());
                mFaultPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_repair_method:
                // Method options are requested with the chosen fault id, so a fault must be picked
                // first.
                if (mFaultId == -1) {
                    ToastUtils.showShortToast("请先选择现场实际故障");
                    return;
                }
                mMeansPopup.getRepairMeansRequest(mTosGoodsOrder.getId(), mFaultId);
                mMeansPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
            // Dials only when both recipient name and phone are known, the same case in which
            // initData put them into the hint.
            case R.id.tv_hint:
                if (mTosGoodsOrder.getCheckCodeRecipientName() == null ||
                        mTosGoodsOrder.getCheckCodeRecipientPhone() == null) {
                    return;
                }
                Navigation.goSystemPhonePage(mContext, mTosGoodsOrder.getCheckCodeRecipientPhone());
                break;
            case R.id.tv_code:
                mRetryDialog.showAtCenter(ll_root);
                break;
            // Tapping the code view opens the soft keyboard for its inner edit text.
            case R.id.cv_code:
                KeyboardUtils.showSoftInput(cv_code.getEditText());
                break;
            case R.id.tv_save:
                // Checks run top to bottom and stop at the first failure with a toast. The array
                // sizes count only finished uploads, so a photo still uploading does not yet
                // satisfy them.
                if (mSceneArray.size() == 0) {
                    ToastUtils.showShortToast("请上传维修完成后产品照片");
                    return;
                }
                if (mReceiptArray.size() == 0) {
                    ToastUtils.showShortToast("请上传验收单");
                    return;
                }
                if (mTosGoodsOrder.getOrderStatus() == 16 &&
                        mTosGoodsOrder.getSendBack() == 1 && mPartsArray.size() == 0) {
                    ToastUtils.showShortToast("请上传寄回配件照片与物流单");
                    return;
                }
                if (mTosGoodsOrder.getOrderStatus() == 16 &&
                        mTosGoodsOrder.getVoucherSendBack() == 1 && mProofArray.size() == 0) {
                    ToastUtils.showShortToast("请上传验收凭证物流单");
                    return;
                }
                // For service type 0, a fault must be picked, and if its id is 0 its typed text
                // must not be empty. The method follows the same two rules.
                if (mTosGoodsOrder.getServiceType() == 0 && mFaultId == -1) {
                    ToastUtils.showShortToast("请选择现场实际故障");
                    return;
                }
                if (mTosGoodsOrder.getServiceType() == 0 && mFaultId == 0 && mFaultString.length() == 0) {
                    ToastUtils.showShortToast("请填写现场实际故障");
                    return;
                }
                if (mTosGoodsOrder.getServiceType() == 0 && mMeansId == -1) {
                    ToastUtils.showShortToast("请选择维修方法");
                    return;
                }
                if (mTosGoodsOrder.getServiceType() == 0 && mMeansId == 0 && mMeansString.length() == 0) {
                    ToastUtils.showShortToast("请填写维修方法");
                    return;
                }
                // The strings are joined right before the request, so they reflect every upload
                // and delete up to this tap.
                setUploadReceiptString();
                // Product ids and remark are sent trimmed, and they may be empty.
                postUploadReceiptRequest(mTosGoodsOrder.getId(), mSceneString,
                        mReceiptString, mPartsString, mProofString, mDeviceNumber,
                        mFaultId, mFaultString, mMeansId, mMeansString,
                        et_product_ids.getText().toString().trim(),
                        et_remark.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled picker, leaves all grids unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Request codes 1 to 4 are the grid codes passed to forResult by the four item-click
            // handlers.
            switch (requestCode) {
                case 1:
                    for (int i = 0; i < selectList.size(); i++) {
                        mSceneList.add(selectList.get(i));
                        mScenePreview.add(selectList.get(i));
                        // Only compressed photos get a key and an upload, sent from their
                        // compressed path. Other photos are shown, but they never produce an
                        // upload string, so they do not count for save.
                        if (selectList.get(i).isCompressed()) {
                            selectList.get(i).setNum(mSceneIndex);
                            // Tag = key * 5 + grid. Example: the third scene upload has key 2 and
                            // sends tag 2 * 5 + 1 = 11.
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mSceneIndex * 5 + 1);
                            mSceneIndex++;
                        }
                        // Moving the placeholder behind each added photo keeps it last. Once the
                        // grid holds 9 photos it stays out.
                        mSceneList.remove(mSceneView);
                        if (mSceneList.size() != mSceneSize) {
                            mSceneList.add(mSceneView);
                        }
                        mSceneAdapter.notifyDataSetChanged();
                    }
                    break;
                // Same as case 1 for the receipt grid; its tags leave remainder 2 when divided by
                // 5.
                case 2:
                    for (int i = 0; i < selectList.size(); i++) {
                        mReceiptList.add(selectList.get(i));
                        mReceiptPreview.add(selectList.get(i));
                        if (selectList.get(i).isCompressed()) {
                            selectList.get(i).setNum(mReceiptIndex);
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mReceiptIndex * 5 + 2);
                            mReceiptIndex++;
                        }
                        mReceiptList.remove(mReceiptView);
                        if (mReceiptList.size() != mReceiptSize) {
                            mReceiptList.add(mReceiptView);
                        }
                        mReceiptAdapter.notifyDataSetChanged();
                    }
                    break;
                // Same as case 1 for the parts grid; its tags leave remainder 3.
                case 3:
                    for (int i = 0; i < selectList.size(); i++) {
                        mPartsList.add(selectList.get(i));
                        mPartsPreview.add(selectList.get(i));
                        if (selectList.get(i).isCompressed()) {
                            selectList.get(i).setNum(mPartsIndex);
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mPartsIndex * 5 + 3);
                            mPartsIndex++;
                        }
                        mPartsList.remove(mPartsView);
                        if (mPartsList.size() != mPartsSize) {
                            mPartsList.add(mPartsView);
                        }
                        mPartsAdapter.notifyDataSetChanged();
                    }
                    break;
                // Same as case 1 for the proof grid; its tags leave remainder 4.
                case 4:
                    for (int i = 0; i < selectList.size(); i++) {
                        mProofList.add(selectList.get(i));
                        mProofPreview.add(selectList.get(i));
                        if (selectList.get(i).isCompressed()) {
                            selectList.get(i).setNum(mProofIndex);
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mProofIndex * 5 + 4);
                            mProofIndex++;
                        }
                        mProofList.remove(mProofView);
                        if (mProofList.size() != mProofSize) {
                            mProofList.add(mProofView);
                        }
                        mProofAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void postUploadImageRequest(String filePath, int num) {
        // Uploads one file under the field imgFile. Code 1 sends a success to
        // parseUploadImageResult and a failure to the failure report in onFailed.
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().postUploadImageUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("imgFile", new FileBinary(FileUtils.getFileByPath(filePath)));
        // The key and grid travel in the request tag (key * 5 + grid) and come back in onSucceed
        // as response.getTag().
        request.setTag(num);
        doHttpRequest(1, request, false, true);
    }

    /**
     * 解析上传图片结果
     */
    private void parseUploadImageResult(BaseEntity result, int num) {
        // Results are filed under the grid the request tag carries, under the photo's key, only
        // while the photo is still shown.
        int key = num / 5;
        // Example: tag 11 gives key 11 / 5 = 2 and grid 11 % 5 = 1, the scene grid.
        switch (num % 5) {
            case 1:
                if (TosUtils.isKeyShown(mSceneList, key)) {
                    // The response data is stored as its string form, which setUploadReceiptString
                    // later joins into mSceneString.
                    mSceneArray.put(key, result.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mSceneArray: " + mSceneArray.toString());
                break;
            case 2:
                if (TosUtils.isKeyShown(mReceiptList, key)) {
                    mReceiptArray.put(key, result.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mReceiptArray: " + mReceiptArray.toString());
                break;
            case 3:
                if (TosUtils.isKeyShown(mPartsList, key)) {
                    mPartsArray.put(key, result.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mPartsArray: " + mPartsArray.toString());
                break;
            case 4:
                if (TosUtils.isKeyShown(mProofList, key)) {
                    mProofArray.put(key, result.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mProofArray: " + mProofArray.toString());
                break;
        }
    }

    /**
     * 上传验收单
     */
    private void postUploadReceiptRequest(int orderId, String repairAfterImages, String voucherImage,
                                          String sendBackImage, String voucherSendImage,
                                          int realityRepairCount, int realityFaultId,
                                          String realityFault, int realityRepairMethodId,
                                          String realityRepairMethod, String productIds, String remarks) {
        // Sends the four joined image strings, the count, both choices, product ids and remark as
        // form fields, with goodsFrom fixed at 0. Code 3 sends a success to
        // parseUploadReceiptResult.
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().postUploadReceiptUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("repairAfterImages", repairAfterImages);
        request.add("voucherImage", voucherImage);
        request.add("sendBackImage", sendBackImage);
        request.add("voucherSendImage", voucherSendImage);
        request.add("realityRepairCount", realityRepairCount);
        // When the service type is not 0 the ids go out as -1 and the strings as empty, because
        // save checks them only for type 0.
        request.add("realityFaultId", realityFaultId);
        request.add("realityFault", realityFault);
        request.add("realityRepairMethodId", realityRepairMethodId);
        request.add("realityRepairMethod", realityRepairMethod);

        request.add("productIds", productIds);
        request.add("remarks", remarks);
        request.add("goodsFrom", 0);

        doHttpRequest(3, request, false, true);
    }

    /**
     * 解析上传验收单结果
     */
    private void parseUploadReceiptResult() {
        ToastUtils.showShortToast("保存成功");
        // The screen closes on every successful save, and when isPerfectInformation is 0 the
        // check-code page is also opened for the same order.
        finish();
        if (isPerfectInformation == 0) {
            Navigation.goCheckCodePage(mContext, mTosGoodsOrder);
        }
    }

    /**
     * 重发核销码
     */
    private void postCheckCodeRequest(int orderId) {
        // Code 4; a success only shows a toast, and a failure is only logged.
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().postCheckCodeUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(4, request, false, false);
    }

    /**
     * 解析核销码结果
     */
    private void parseCheckCodeResult() {
        ToastUtils.showShortToast("发送成功");
    }

    /**
     * 操作监听接口
     */
    private void postActionListenerRequest(String label, String remark) {
        // Reports a failed action with its label and error text, the device IMEI, the current time
        // and the user id, under code 5. A failure of this report is only logged, so reporting
        // cannot trigger another report.
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().postActionListener(),
                RequestMethod.POST, BaseEntity.class);
        request.add("label", label);
        request.add("error", remark);
        request.add("action", "Failed");
        request.add("deviceId", PhoneUtils.getIMEI());
        request.add("time", TimeUtils.getNowTimeMills());
        request.add("userId", TosUserInfo.getInstance().getId());
        doHttpRequest(5, request, false, false);
    }

    /**
     * 语音播放接口
     */
    private void getOrderNoticeRequest(int orderId) {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getOrderNoticeUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        // The status value is fixed for this screen and sent with the order id.
        request.add("status", 3);
        doHttpRequest(6, request, false, false);
    }

    /**
     * 解析语音播放结果
     */
    private void parseOrderNoticeResult(BaseEntity result) {
        // Null or empty data returns at once, so the notice row, its text and the speech are left
        // as they were.
        if (result.data == null || result.data.toString().length() <= 0) return;
        mNoticeString = result.data.toString();
        ll_notice.setVisibility(View.VISIBLE);
        tv_notice.setText(mNoticeString);
        // Autoplay sets isVoicePlay, so the next tv_voices tap stops the speech instead of
        // starting it again.
        isVoicePlay = true;
        WEApplication.mTts.startSpeaking(mNoticeString, null);
        TosUtils.setCompoundDrawableRight(mContext, tv_voices, R.mipmap.icon_order_play);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity result) {
        // Dispatches on the request code. Status "200" means success, and for codes 1, 3 and 4 any
        // other status shows the server's message. For code 1 the grid and key come from the tag
        // set in postUploadImageRequest.
        if (what == 1) {
            if ("200".equals(result.status)) {
                parseUploadImageResult(result, (Integer) response.getTag());
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2) {
            if (!"200".equals(result.status)) {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 3) {
            if ("200".equals(result.status)) {
                parseUploadReceiptResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 4) {
            if ("200".equals(result.status)) {
                parseCheckCodeResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 6) {
            if ("200".equals(result.status)) {
                parseOrderNoticeResult(result);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Every code logs the exception, but only image-upload failures are also reported to the
        // server, under this screen's title as label.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
            postActionListenerRequest("上传验收单", response.getException().toString());
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 5) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 6) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared TTS engine, so the notice does not keep speaking after the screen is
        // gone.
        if (WEApplication.mTts.isSpeaking()) {
            WEApplication.mTts.stopSpeaking();
        }
    }
}
