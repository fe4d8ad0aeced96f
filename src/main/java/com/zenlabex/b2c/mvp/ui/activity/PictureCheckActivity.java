/*
 * Lets the user replace the rejected photos of an order in up to six sections and send them again,
 * together with a chosen fault and repair method. onCreate reads the order id and review status
 * from the Intent, then loads the review data, which decides which sections are shown and fills
 * their photo lists. Each photo picked in the gallery comes back through onActivityResult, goes
 * into its section's list and is uploaded at once; the URL the server returns is stored by slot
 * index in that section's SparseArray. Saving checks every visible section, joins the stored URLs
 * per section, and posts them with the fault and method after a confirm dialog.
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
import android.widget.LinearLayout;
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
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.PictureCheckAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.ComplaintSecondBean;
import com.zenlabex.b2c.mvp.model.entity.PictureCheckBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectRepairPopup;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.mvp.ui.widget.TosGridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 照片审核
 */
public class PictureCheckActivity extends BaseActivity {

    /**
     * Each value serves twice: as the gallery request code, so onActivityResult knows which
     * section and mode answered, and as mCheckType, which travels on the upload's tag. Values 1 to
     * 5 and 11 replace one photo at a tapped position; values 6 to 10 and 12 add several photos.
     */
    public static final int SCENE = 1;//现场签到照片(单张)
    public static final int BEFORE = 2;//维修前照片(单张)
    public static final int AFTER = 3;//维修后照片(单张)
    public static final int RECEIPT = 4;//验收凭证照片(单张)
    public static final int EXPRESS = 5;//寄回配件及物流单照片(单张)
    public static final int SCENE_DEL = 6;//现场签到照片(多张)
    public static final int BEFORE_DEL = 7;//维修前照片(多张)
    public static final int AFTER_DEL = 8;//维修后照片(多张)
    public static final int RECEIPT_DEL = 9;//验收凭证照片(多张)
    public static final int EXPRESS_DEL = 10;//寄回配件及物流单照片(多张)
    public static final int VOUCHER = 11;//上传图片验收物流单（单张）
    public static final int VOUCHER_DEL = 12;//上传图片验收物流单（多张）

    /**
     * parsePictureCheckResult shows or hides the ll_ section containers, and that visibility is
     * read again by the save checks in onClick and by postCheckUploadRequest to decide what is
     * required and what is sent.
     */
    LinearLayout ll_root;
    LinearLayout ll_scene, ll_before, ll_after, ll_receipt, ll_express, ll_voucher;
    RecyclerView rv_scene, rv_before, rv_after, rv_receipt, rv_express, rv_voucher;
    TextView tv_scene, tv_before, tv_after, tv_receipt, tv_express, tv_voucher;
    /**
     * Each of these delete views opens mDeleteDialog, bound to empty only its own section.
     */
    TextView tv_scene_del, tv_before_del, tv_after_del, tv_receipt_del, tv_express_del, tv_voucher_del;
    LinearLayout ll_fault, ll_means;
    TextView tv_fault_select, tv_means_select;
    EditText et_fault, et_means;
    TextView tv_fault_reason, tv_means_reason;
    TextView tv_save;

    /**
     * Set to this activity in initView. Used for the dialogs, popups, grid layout managers and the
     * phone page.
     */
    private Context mContext;
    /**
     * Taken from the Intent extra orderId, with -1 when the extra is absent. It is sent with the
     * load, fault, method and save requests.
     */
    private int mOrderId;
    private int mCheckStatus;//照片待审核状态(1-维修，2-验收)
    private int mCheckType;//上传图片类型（1-现场签到，2-维修前，3-维修后，4-验收凭证，5-寄回配件，6-现场签到map，7-维修前map，8-维修后map，9-验收凭证map，10-寄回配件map，11-物流单，12-物流单map）

    /**
     * The items each adapter shows. They start as the paths returned by the server. A picked photo
     * adds its local compressed path. An empty-string entry stands after the photos once a section
     * is emptied, or while it still has room after an add.
     */
    private List<String> mSceneList, mBeforeList, mAfterList, mReceiptList, mExpressList, mVoucherList;
    private PictureCheckAdapter mSceneAdapter, mBeforeAdapter, mAfterAdapter, mReceiptAdapter, mExpressAdapter, mVoucherAdapter;
    /**
     * Maps each list position to the URL string its upload returned. A position gets an entry only
     * after its upload succeeds. Save needs at least one entry in each visible section, and
     * setCheckUploadString reads positions 0 to list size minus one in order.
     */
    private SparseArray<String> mSceneArray, mBeforeArray, mAfterArray, mReceiptArray, mExpressArray, mVoucherArray;
    /**
     * One gallery launcher per section, each created on this activity so that its result arrives
     * in onActivityResult.
     */
    private PictureSelector mSceneSelector, mBeforeSelector, mAfterSelector, mReceiptSelector, mExpressSelector, mVoucherSelector;
    /**
     * Held in fields because the gallery answers later; onActivityResult reads the value left by
     * the last item tap in that section.
     */
    private int mSceneIndex, mBeforeIndex, mAfterIndex, mReceiptIndex, mExpressIndex, mVoucherIndex;//单张替换图片的列表索引
    /**
     * Each starts at 0 and is reset to 0 when its section is emptied. Each added photo is inserted
     * at this position, which then grows by one, so it is also the slot index under which that
     * photo's upload result is stored.
     */
    private int mSceneParam, mBeforeParam, mAfterParam, mReceiptParam, mExpressParam, mVoucherParam;//多张图片在列表中的插入位置
    /**
     * Together with the list size, this limits how many photos one pick may add. It also decides
     * when the empty-string entry is no longer appended.
     */
    private int mSceneSize = 9, mBeforeSize = 9, mAfterSize = 9, mReceiptSize = 9, mExpressSize = 9, mVoucherSize = 9;//多张图片限制个数

    /**
     * Built by setCheckUploadString just before the confirm dialog shows, then passed unchanged to
     * postCheckUploadRequest.
     */
    private String mSceneString, mBeforeString, mAfterString, mReceiptString, mExpressString, mVoucherString;
    private SelectRepairPopup mFaultPopup, mMeansPopup;
    /**
     * -1 means no fault has been chosen yet, and it blocks opening the method popup. 0 is the
     * choice whose text the user types into et_fault. Any other id uses the chosen item's name as
     * mFaultString.
     */
    private int mFaultId = -1;
    private String mFaultString = "";
    /**
     * Follows the same rules as the fault pair, and is reset to -1 and an empty string whenever a
     * different fault is chosen.
     */
    private int mMeansId = -1;
    private String mMeansString = "";

    /**
     * mDeleteDialog is shared by all six sections. Its right button is bound again on every delete
     * tap, so it empties only the section that opened it.
     */
    private TosPopupDialog mServiceDialog, mConfirmDialog, mDeleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_check);
        // Order matters here. initView creates the dialogs and popups, and initData creates the
        // lists and adapters. initListener attaches to both, so it must come after them. The load
        // request goes last because its result fills the lists made in initData.
        initView();//初始化view
        initData();
        initListener();//初始化点击事件
        getPictureCheckRequest(mOrderId);
    }

    /**
     * Sends clicks from the save, fault, method and six delete views to onClick. Then, for each
     * section, it attaches an item-tap listener that replaces one photo and a child-view listener
     * that adds photos. Last come the two popup pick handlers and the two text watchers.
     */
    private void initListener() {
        tv_save.setOnClickListener(this);
        tv_fault_select.setOnClickListener(this);
        tv_means_select.setOnClickListener(this);
        tv_scene_del.setOnClickListener(this);
        tv_before_del.setOnClickListener(this);
        tv_after_del.setOnClickListener(this);
        tv_receipt_del.setOnClickListener(this);
        tv_express_del.setOnClickListener(this);
        tv_voucher_del.setOnClickListener(this);

        mSceneAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mSceneAdapter.onItemClick: " + position);
                // Store the tapped position and the mode before the gallery opens;
                // onActivityResult reads both when the photo returns.
                mSceneIndex = position;
                mCheckType = SCENE;
                // MULTIPLE mode with maxSelectNum 1 lets at most one image be taken, from the
                // gallery or the camera, without GIFs. The image is compressed and returned under
                // request code SCENE, so onActivityResult uses its compressed path.
                mSceneSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(SCENE);
            }
        });

        mBeforeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mBeforeAdapter.onItemClick: " + position);
                // Same flow as the scene section, for the before-repair list and request code
                // BEFORE.
                mBeforeIndex = position;
                mCheckType = BEFORE;
                mBeforeSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(BEFORE);
            }
        });

        mAfterAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAfterAdapter.onItemClick: " + position);
                // Same flow as the scene section, for the after-repair list and request code
                // AFTER.
                mAfterIndex = position;
                mCheckType = AFTER;
                mAfterSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(AFTER);
            }
        });

        mReceiptAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mReceiptAdapter.onItemClick: " + position);
                // Same flow as the scene section, for the receipt list and request code RECEIPT.
                mReceiptIndex = position;
                mCheckType = RECEIPT;
                mReceiptSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(RECEIPT);
            }
        });

        mExpressAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mExpressAdapter.onItemClick: " + position);
                // Same flow as the scene section, for the express list and request code EXPRESS.
                mExpressIndex = position;
                mCheckType = EXPRESS;
                mExpressSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(EXPRESS);
            }
        });

        mVoucherAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mVoucherAdapter.onItemClick: " + position);
                // Same flow as the scene section, for the voucher list and request code VOUCHER.
                mVoucherIndex = position;
                mCheckType = VOUCHER;
                mVoucherSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(VOUCHER);
            }
        });

        mSceneAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("Logger", "mSceneAdapter.onItemChildClick: " + position);
                // Only the mode is set here. The insert position comes from mSceneParam, whatever
                // it was when this section was last emptied or added to.
                mCheckType = SCENE_DEL;
                // The free room is the limit minus the list size, plus one if the list holds the
                // empty-string entry, because that entry is not a photo. With 3 photos plus the
                // entry, 9 - 4 + 1 = 6 more may be picked. With 9 photos and no entry, none may be
                // picked.
                mSceneSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(mSceneSize - mSceneList.size() + (mSceneList.contains("") ? 1 : 0))
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(SCENE_DEL);
            }
        });

        mBeforeAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("Logger", "mBeforeAdapter.onItemChildClick: " + position);
                // Same add flow as the scene section, bounded by mBeforeSize.
                mCheckType = BEFORE_DEL;
                mBeforeSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(mBeforeSize - mBeforeList.size() + (mBeforeList.contains("") ? 1 : 0))
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(BEFORE_DEL);
            }
        });

        mAfterAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("Logger", "mAfterAdapter.onItemChildClick: " + position);
                // Same add flow as the scene section, bounded by mAfterSize.
                mCheckType = AFTER_DEL;
                mAfterSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(mAfterSize - mAfterList.size() + (mAfterList.contains("") ? 1 : 0))
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(AFTER_DEL);
            }
        });

        mReceiptAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("Logger", "mReceiptAdapter.onItemChildClick: " + position);
                // Same add flow as the scene section, bounded by mReceiptSize.
                mCheckType = RECEIPT_DEL;
                mReceiptSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(mReceiptSize - mReceiptList.size() + (mReceiptList.contains("") ? 1 : 0))
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(RECEIPT_DEL);
            }
        });

        mExpressAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("Logger", "mExpressAdapter.onItemChildClick: " + position);
                // Same add flow as the scene section, bounded by mExpressSize.
                mCheckType = EXPRESS_DEL;
                mExpressSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(mExpressSize - mExpressList.size() + (mExpressList.contains("") ? 1 : 0))
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(EXPRESS_DEL);
            }
        });

        mVoucherAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("Logger", "mVoucherAdapter.onItemChildClick: " + position);
                // Same add flow as the scene section, bounded by mVoucherSize.
                mCheckType = VOUCHER_DEL;
                mVoucherSelector.openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(mVoucherSize - mVoucherList.size() + (mVoucherList.contains("") ? 1 : 0))
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .isGif(false)
                        .previewImage(true)
                        .compress(true)
                        .forResult(VOUCHER_DEL);
            }
        });

        mFaultPopup.setOnClickListener(new SelectRepairPopup.OnClickListener() {
            @Override
            public void onClick(ComplaintSecondBean complaint) {
                // A different fault makes the chosen method stale, so the method id, label, text
                // box and string are all cleared. Choosing the same fault again keeps them.
                if (complaint.getId() != mFaultId) {
                    mMeansId = -1;
                    tv_means_select.setText("");
                    et_means.setText("");
                    et_means.setVisibility(View.GONE);
                    mMeansString = "";
                }
                mFaultId = complaint.getId();
                tv_fault_select.setText(complaint.getName());
                // Clearing the box fires the watcher below, which sets mFaultString to an empty
                // string. For that reason mFaultString is assigned only after this line, in both
                // branches.
                et_fault.setText("");
                // Id 0 needs typed text. The box is shown and the string stays empty until the
                // user types, so save stops with a prompt if nothing is entered.
                if (mFaultId == 0) {
                    et_fault.setVisibility(View.VISIBLE);
                    mFaultString = "";
                } else {
                    et_fault.setVisibility(View.GONE);
                    mFaultString = complaint.getName();
                }
            }
        });

        mMeansPopup.setOnClickListener(new SelectRepairPopup.OnClickListener() {
            @Override
            public void onClick(ComplaintSecondBean complaint) {
                // Same handling as the fault pick, with nothing further to reset.
                mMeansId = complaint.getId();
                tv_means_select.setText(complaint.getName());
                // Like et_fault, this fires the watcher, so mMeansString is set only after this
                // call.
                et_means.setText("");
                if (mMeansId == 0) {
                    et_means.setVisibility(View.VISIBLE);
                    mMeansString = "";
                } else {
                    et_means.setVisibility(View.GONE);
                    mMeansString = complaint.getName();
                }
            }
        });


        et_fault.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mFaultString equal to the box text after every change, including the
                // setText calls in the fault pick handler.
                mFaultString = s.toString();
            }
        });

        et_means.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mMeansString equal to the box text after every change, including the
                // setText calls in both pick handlers.
                mMeansString = s.toString();
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // Both extras default to -1. A check status other than 1 or 2 makes
            // getPictureCheckRequest send nothing, so no section is filled from the server.
            mOrderId = getIntent().getIntExtra("orderId", -1);
            mCheckStatus = getIntent().getIntExtra("checkStatus", -1);
        }

        // Each call builds one section's list, adapter, SparseArray and gallery launcher.
        // initListener needs all of them.
        initSceneData();
        initBeforeData();
        initAfterData();
        initReceiptData();
        initExpressData();
        initVoucherData();
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        // The left image finishes the activity and the right image opens the service dialog. Both
        // are handled in onClick by the view ids iv_left and iv_right.
        titleLayout.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("照片审核")
                .setRightImage(R.mipmap.picture_check_service)
                .setRightImageListener(this);

        initServiceDialog();
        initConfirmDialog();
        initDeleteDialog();

        // The fault popup and the method popup share one layout. Each is filled by its own request
        // in onClick just before it shows.
        mFaultPopup = new SelectRepairPopup(mContext, R.layout.popup_select_reason, 1);
        mMeansPopup = new SelectRepairPopup(mContext, R.layout.popup_select_reason, 2);
    }

    private void initSceneData() {
        //多图上传
        mSceneList = new ArrayList<>();
        // The adapter is given this same list object, and every later change edits it in place, so
        // notifyDataSetChanged is enough to redraw. Assigning a new list to mSceneList would leave
        // the adapter showing the old one.
        mSceneAdapter = new PictureCheckAdapter(R.layout.item_picture_check, mSceneList);
        mSceneArray = new SparseArray<>();
        mSceneSelector = PictureSelector.create(this);

        rv_scene.setAdapter(mSceneAdapter);
        // Three columns with 15 dp spacing between items. Nested scrolling is turned off so the
        // grid does not run its own nested scroll.
        rv_scene.addItemDecoration(new TosGridSpacingItemDecoration(3,
                SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0, 0));
        rv_scene.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_scene.setNestedScrollingEnabled(false);
    }

    private void initBeforeData() {
        //多图上传
        mBeforeList = new ArrayList<>();
        // Same setup as initSceneData, for the before-repair section; the adapter again keeps the
        // list object.
        mBeforeAdapter = new PictureCheckAdapter(R.layout.item_picture_check, mBeforeList);
        mBeforeArray = new SparseArray<>();
        mBeforeSelector = PictureSelector.create(this);

        rv_before.setAdapter(mBeforeAdapter);
        rv_before.addItemDecoration(new TosGridSpacingItemDecoration(3,
                SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0, 0));
        rv_before.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_before.setNestedScrollingEnabled(false);
    }

    private void initAfterData() {
        //多图上传
        mAfterList = new ArrayList<>();
        // Same setup as initSceneData, for the after-repair section.
        mAfterAdapter = new PictureCheckAdapter(R.layout.item_picture_check, mAfterList);
        mAfterArray = new SparseArray<>();
        mAfterSelector = PictureSelector.create(this);

        rv_after.setAdapter(mAfterAdapter);
        rv_after.addItemDecoration(new TosGridSpacingItemDecoration(3,
                SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0, 0));
        rv_after.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_after.setNestedScrollingEnabled(false);
    }

    private void initReceiptData() {
        //多图上传
        mReceiptList = new ArrayList<>();
        // Same setup as initSceneData, for the receipt section.
        mReceiptAdapter = new PictureCheckAdapter(R.layout.item_picture_check, mReceiptList);
        mReceiptArray = new SparseArray<>();
        mReceiptSelector = PictureSelector.create(this);

        rv_receipt.setAdapter(mReceiptAdapter);
        rv_receipt.addItemDecoration(new TosGridSpacingItemDecoration(3,
                SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0, 0));
        rv_receipt.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_receipt.setNestedScrollingEnabled(false);
    }

    private void initExpressData() {
        //多图上传
        mExpressList = new ArrayList<>();
        // Same setup as initSceneData, for the express section.
        mExpressAdapter = new PictureCheckAdapter(R.layout.item_picture_check, mExpressList);
        mExpressArray = new SparseArray<>();
        mExpressSelector = PictureSelector.create(this);

        rv_express.setAdapter(mExpressAdapter);
        rv_express.addItemDecoration(new TosGridSpacingItemDecoration(3,
                SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0, 0));
        rv_express.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_express.setNestedScrollingEnabled(false);
    }

    private void initVoucherData() {
        //多图上传
        mVoucherList = new ArrayList<>();
        // Same setup as initSceneData, for the voucher section.
        mVoucherAdapter = new PictureCheckAdapter(R.layout.item_picture_check, mVoucherList);
        mVoucherArray = new SparseArray<>();
        mVoucherSelector = PictureSelector.create(this);

        rv_voucher.setAdapter(mVoucherAdapter);
        rv_voucher.addItemDecoration(new TosGridSpacingItemDecoration(3,
                SizeUtils.dp2px(15), SizeUtils.dp2px(15), 0, 0));
        rv_voucher.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_voucher.setNestedScrollingEnabled(false);
    }

    private void initServiceDialog() {
        mServiceDialog = TosPopupDialog.newInstance(mContext);
        // The same number string is both shown as the message and handed to
        // Navigation.goSystemPhonePage by the right button.
        mServiceDialog.setTitle("联系客服")
                .setMsg("4001234567")
                .setLeftButton("取消", null)
                .setRightButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigation.goSystemPhonePage(mContext, "4001234567");
                    }
                });
    }

    private void initConfirmDialog() {
        mConfirmDialog = TosPopupDialog.newInstance(mContext);
        // The right button posts the fields as they are at the moment it is tapped. They are set
        // by setCheckUploadString and the pickers, so this dialog is shown only from the save path
        // in onClick.
        mConfirmDialog.setTitle("提示")
                .setMsg("请确定信息填写无误\n点击确定上传")
                .setLeftButton("取消", null)
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postCheckUploadRequest(mOrderId, mSceneString, mBeforeString, mAfterString, mReceiptString,
                                mExpressString, mVoucherString, mFaultId, mFaultString, mMeansId, mMeansString);
                    }
                });
    }

    private void initDeleteDialog() {
        mDeleteDialog = TosPopupDialog.newInstance(mContext);
        // Only the title, message and left button are set here. The right button is supplied per
        // section in onClick each time the dialog opens.
        mDeleteDialog.setTitle("提示")
                .setMsg("点击确定后将一键清空需要替换的图片，请确认操作")
                .setLeftButton("取消", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回键
                finish();
                break;
            case R.id.iv_right://联系客服
                mServiceDialog.showAtCenter(ll_root);
                break;
            case R.id.tv_fault_select://选择现场实际故障
                // The fault list is requested again every time, before the popup shows.
                mFaultPopup.getRepairFaultRequest(mOrderId);
                mFaultPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_means_select://选择维修方法
                // Methods depend on the fault, so they are requested with mFaultId, and only after
                // a fault has been chosen.
                if (mFaultId == -1) {
                    ToastUtils.showShortToast("请先选择现场实际故障");
                    return;
                }
                mMeansPopup.getRepairMeansRequest(mOrderId, mFaultId);
                mMeansPopup.showAtLocation(ll_root, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_save://保存审核
                // The checks run in a fixed order and stop at the first failure with a toast. A
                // visible photo section passes once at least one of its uploads has succeeded.
                // Hidden sections are skipped.
                if (ll_scene.getVisibility() == View.VISIBLE && mSceneArray.size() == 0) {
                    ToastUtils.showShortToast("请替换现场签到照片");
                    return;
                }
                if (ll_before.getVisibility() == View.VISIBLE && mBeforeArray.size() == 0) {
                    ToastUtils.showShortToast("请替换维修之前产品照片");
                    return;
                }
                if (ll_after.getVisibility() == View.VISIBLE && mAfterArray.size() == 0) {
                    ToastUtils.showShortToast("请替换维修之后产品照片");
                    return;
                }
                if (ll_receipt.getVisibility() == View.VISIBLE && mReceiptArray.size() == 0) {
                    ToastUtils.showShortToast("请替换回执单照片");
                    return;
                }
                if (ll_express.getVisibility() == View.VISIBLE && mExpressArray.size() == 0) {
                    ToastUtils.showShortToast("请替换寄回配件照片与物流单");
                    return;
                }
                if (ll_voucher.getVisibility() == View.VISIBLE && mVoucherArray.size() == 0) {
                    ToastUtils.showShortToast("请替换验收凭证物流单");
                    return;
                }

                // For both fault and method, -1 means nothing is chosen. Id 0 also needs non-empty
                // typed text.
                if (ll_fault.getVisibility() == View.VISIBLE && mFaultId == -1) {
                    ToastUtils.showShortToast("请选择现场实际故障");
                    return;
                }
                if (ll_fault.getVisibility() == View.VISIBLE && mFaultId == 0 && mFaultString.length() == 0) {
                    ToastUtils.showShortToast("请填写现场实际故障");
                    return;
                }
                if (ll_means.getVisibility() == View.VISIBLE && mMeansId == -1) {
                    ToastUtils.showShortToast("请选择维修方法");
                    return;
                }
                if (ll_means.getVisibility() == View.VISIBLE && mMeansId == 0 && mMeansString.length() == 0) {
                    ToastUtils.showShortToast("请填写维修方法");
                    return;
                }

                // The joined strings are built here so that the confirm dialog posts exactly the
                // state checked above.
                setCheckUploadString();
                mConfirmDialog.showAtCenter(ll_root);
                break;

            case R.id.tv_scene_del://删除现场签到照片
                mDeleteDialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Emptying leaves only the empty-string entry, no stored URLs and insert
                        // position 0. The next add therefore starts at slot 0, and the free room
                        // returns to 9 - 1 + 1 = 9.
                        mSceneParam = 0;
                        mSceneList.clear();
                        mSceneList.add("");
                        mSceneArray.clear();
                        mSceneAdapter.notifyDataSetChanged();
                    }
                }).showAtCenter(ll_root);
                break;
            case R.id.tv_before_del://删除维修之前产品照片
                mDeleteDialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same reset as the scene section, for the before-repair list and its map.
                        mBeforeParam = 0;
                        mBeforeList.clear();
                        mBeforeList.add("");
                        mBeforeArray.clear();
                        mBeforeAdapter.notifyDataSetChanged();
                    }
                }).showAtCenter(ll_root);
                break;
            case R.id.tv_after_del://删除维修之后产品照片
                mDeleteDialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same reset as the scene section, for the after-repair list and its map.
                        mAfterParam = 0;
                        mAfterList.clear();
                        mAfterList.add("");
                        mAfterArray.clear();
                        mAfterAdapter.notifyDataSetChanged();
                    }
                }).showAtCenter(ll_root);
                break;
            case R.id.tv_receipt_del://删除回执单照片
                mDeleteDialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same reset as the scene section, for the receipt list and its map.
                        mReceiptParam = 0;
                        mReceiptList.clear();
                        mReceiptList.add("");
                        mReceiptArray.clear();
                        mReceiptAdapter.notifyDataSetChanged();
                    }
                }).showAtCenter(ll_root);
                break;
            case R.id.tv_express_del://删除寄回配件照片与物流单
                mDeleteDialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same reset as the scene section, for the express list and its map.
                        mExpressParam = 0;
                        mExpressList.clear();
                        mExpressList.add("");
                        mExpressArray.clear();
                        mExpressAdapter.notifyDataSetChanged();
                    }
                }).showAtCenter(ll_root);
                break;
            case R.id.tv_voucher_del://删除验收凭证物流单
                mDeleteDialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same reset as the scene section, for the voucher list and its map.
                        mVoucherParam = 0;
                        mVoucherList.clear();
                        mVoucherList.add("");
                        mVoucherArray.clear();
                        mVoucherAdapter.notifyDataSetChanged();
                    }
                }).showAtCenter(ll_root);
                break;
        }
    }

    private void setCheckUploadString() {
        // For each section, this walks positions 0 to list size minus one and keeps the URL at
        // every position that has one, in list order. For example, a list [a, b, c, ""] with
        // entries at 0 and 2 gives [url0, url2]. Entries keyed at or beyond the list size are left
        // out.
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < mSceneList.size(); i++) {
            if (mSceneArray.get(i) != null) {
                stringList.add(mSceneArray.get(i));
            }
        }
        mSceneString = StringUtil.listToString(stringList);

        stringList = new ArrayList<>();
        for (int i = 0; i < mBeforeList.size(); i++) {
            if (mBeforeArray.get(i) != null) {
                stringList.add(mBeforeArray.get(i));
            }
        }
        mBeforeString = StringUtil.listToString(stringList);

        stringList = new ArrayList<>();
        for (int i = 0; i < mAfterList.size(); i++) {
            if (mAfterArray.get(i) != null) {
                stringList.add(mAfterArray.get(i));
            }
        }
        mAfterString = StringUtil.listToString(stringList);

        stringList = new ArrayList<>();
        for (int i = 0; i < mReceiptList.size(); i++) {
            if (mReceiptArray.get(i) != null) {
                stringList.add(mReceiptArray.get(i));
            }
        }
        mReceiptString = StringUtil.listToString(stringList);

        stringList = new ArrayList<>();
        for (int i = 0; i < mExpressList.size(); i++) {
            if (mExpressArray.get(i) != null) {
                stringList.add(mExpressArray.get(i));
            }
        }
        mExpressString = StringUtil.listToString(stringList);

        stringList = new ArrayList<>();
        for (int i = 0; i < mVoucherList.size(); i++) {
            if (mVoucherArray.get(i) != null) {
                stringList.add(mVoucherArray.get(i));
            }
        }
        mVoucherString = StringUtil.listToString(stringList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes nothing, although mCheckType and the tapped index stay as the
        // tap set them.
        if (resultCode == RESULT_OK) {
            // The request code tells which section and mode answered. The picked images come back
            // as LocalMedia in selection order.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case SCENE://现场签到
                    if (selectList != null && selectList.size() > 0) {
                        // Replace in place: remove the item at the tapped position and insert the
                        // compressed path there, so the list length does not change. The upload
                        // uses the same position, so its URL overwrites that slot's map entry when
                        // it succeeds.
                        mSceneList.remove(mSceneIndex);
                        mSceneList.add(mSceneIndex, selectList.get(0).getCompressPath());
                        mSceneAdapter.notifyDataSetChanged();
                        postUploadImageRequest(selectList.get(0).getCompressPath(), mSceneIndex);
                    }
                    break;
                case BEFORE://维修前
                    if (selectList != null && selectList.size() > 0) {
                        // Same in-place replacement as SCENE, for the before-repair list.
                        mBeforeList.remove(mBeforeIndex);
                        mBeforeList.add(mBeforeIndex, selectList.get(0).getCompressPath());
                        mBeforeAdapter.notifyDataSetChanged();
                        postUploadImageRequest(selectList.get(0).getCompressPath(), mBeforeIndex);
                    }
                    break;
                case AFTER://维修后
                    if (selectList != null && selectList.size() > 0) {
                        // Same in-place replacement as SCENE, for the after-repair list.
                        mAfterList.remove(mAfterIndex);
                        mAfterList.add(mAfterIndex, selectList.get(0).getCompressPath());
                        mAfterAdapter.notifyDataSetChanged();
                        postUploadImageRequest(selectList.get(0).getCompressPath(), mAfterIndex);
                    }
                    break;
                case RECEIPT://回执单
                    if (selectList != null && selectList.size() > 0) {
                        // Same in-place replacement as SCENE, for the receipt list.
                        mReceiptList.remove(mReceiptIndex);
                        mReceiptList.add(mReceiptIndex, selectList.get(0).getCompressPath());
                        mReceiptAdapter.notifyDataSetChanged();
                        postUploadImageRequest(selectList.get(0).getCompressPath(), mReceiptIndex);
                    }
                    break;
                case EXPRESS://寄回配件照片与物流单
                    if (selectList != null && selectList.size() > 0) {
                        // Same in-place replacement as SCENE, for the express list.
                        mExpressList.remove(mExpressIndex);
                        mExpressList.add(mExpressIndex, selectList.get(0).getCompressPath());
                        mExpressAdapter.notifyDataSetChanged();
                        postUploadImageRequest(selectList.get(0).getCompressPath(), mExpressIndex);
                    }
                    break;
                case SCENE_DEL:
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            // Each photo is inserted at mSceneParam. Its upload is sent with
                            // mSceneParam before that value grows, so the first photo gets slot 0,
                            // the next slot 1, and so on.
                            mSceneList.add(mSceneParam, selectList.get(i).getCompressPath());
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mSceneParam);
                            mSceneParam++;

                            // remove(Object) drops the first empty-string entry. It is then
                            // appended again unless the list has reached mSceneSize, which keeps
                            // the entry behind the added photos. From [""] with param 0 and picks
                            // a and b, the list goes [a, ""] to [a] to [a, ""], then [a, b, ""] to
                            // [a, b] to [a, b, ""], and param ends at 2.
                            mSceneList.remove("");
                            if (mSceneList.size() != mSceneSize) {
                                mSceneList.add("");
                            }
                            mSceneAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case BEFORE_DEL:
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            // Same insert, upload and entry steps as SCENE_DEL, using mBeforeParam
                            // and mBeforeSize.
                            mBeforeList.add(mBeforeParam, selectList.get(i).getCompressPath());
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mBeforeParam);
                            mBeforeParam++;

                            mBeforeList.remove("");
                            if (mBeforeList.size() != mBeforeSize) {
                                mBeforeList.add("");
                            }
                            mBeforeAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case AFTER_DEL:
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            // Same insert, upload and entry steps as SCENE_DEL, using mAfterParam
                            // and mAfterSize.
                            mAfterList.add(mAfterParam, selectList.get(i).getCompressPath());
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mAfterParam);
                            mAfterParam++;

                            mAfterList.remove("");
                            if (mAfterList.size() != mAfterSize) {
                                mAfterList.add("");
                            }
                            mAfterAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case RECEIPT_DEL:
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            // Same insert, upload and entry steps as SCENE_DEL, using
                            // mReceiptParam and mReceiptSize.
                            mReceiptList.add(mReceiptParam, selectList.get(i).getCompressPath());
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mReceiptParam);
                            mReceiptParam++;

                            mReceiptList.remove("");
                            if (mReceiptList.size() != mReceiptSize) {
                                mReceiptList.add("");
                            }
                            mReceiptAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case EXPRESS_DEL:
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            // Same insert, upload and entry steps as SCENE_DEL, using
                            // mExpressParam and mExpressSize.
                            mExpressList.add(mExpressParam, selectList.get(i).getCompressPath());
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mExpressParam);
                            mExpressParam++;

                            mExpressList.remove("");
                            if (mExpressList.size() != mExpressSize) {
                                mExpressList.add("");
                            }
                            mExpressAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case VOUCHER://验收凭证物流单
                    if (selectList != null && selectList.size() > 0) {
                        // Same in-place replacement as SCENE, for the voucher list.
                        mVoucherList.remove(mVoucherIndex);
                        mVoucherList.add(mVoucherIndex, selectList.get(0).getCompressPath());
                        mVoucherAdapter.notifyDataSetChanged();
                        postUploadImageRequest(selectList.get(0).getCompressPath(), mVoucherIndex);
                    }
                    break;
                case VOUCHER_DEL://验收凭证物流单
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            // Same insert, upload and entry steps as SCENE_DEL, using
                            // mVoucherParam and mVoucherSize.
                            mVoucherList.add(mVoucherParam, selectList.get(i).getCompressPath());
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mVoucherParam);
                            mVoucherParam++;

                            mVoucherList.remove("");
                            if (mVoucherList.size() != mVoucherSize) {
                                mVoucherList.add("");
                            }
                            mVoucherAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 获取订单照片待审核信息
     *
     * @param orderId //订单ID
     */
    private void getPictureCheckRequest(int orderId) {
        // Status 1 loads from the repair review URL and status 2 from the acceptance one. Both use
        // what code 1, so onSucceed parses them the same way.
        if (mCheckStatus == 1) {
            BaseRequest<BaseEntity> request =
                    new BaseRequest<BaseEntity>(TosUrls.getInstance().getPictureCheckRepairUrl(), RequestMethod.GET, BaseEntity.class);
            request.add("orderId", orderId);
            doHttpRequest(1, request, false, false);
        } else if (mCheckStatus == 2) {
            BaseRequest<BaseEntity> request =
                    new BaseRequest<BaseEntity>(TosUrls.getInstance().getPictureCheckAcceptUrl(), RequestMethod.GET, BaseEntity.class);
            request.add("orderId", orderId);
            doHttpRequest(1, request, false, false);
        }
    }

    private void parsePictureCheckResult(BaseEntity baseEntity) {
        // baseEntity.data is written out as JSON and read back as PictureCheckBean, which turns
        // the generic data into typed fields. A null result leaves every section as it was.
        PictureCheckBean pictureCheckBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), PictureCheckBean.class);
        if (pictureCheckBean == null) return;

        // A section is shown only when the server returned a non-empty list for it. Its label gets
        // the reason text after the 原因： prefix, and its list is filled with the returned items.
        if (pictureCheckBean.getImagesList() != null && pictureCheckBean.getImagesList().size() > 0) {
            ll_scene.setVisibility(View.VISIBLE);
            tv_scene.setText("原因：" + pictureCheckBean.getImagesRemarks());
            // This appends to the list the adapter already holds. No empty-string entry is added,
            // so the room for new photos is counted without one.
            mSceneList.addAll(pictureCheckBean.getImagesList());
            mSceneAdapter.notifyDataSetChanged();
        } else {
            ll_scene.setVisibility(View.GONE);
        }

        if (pictureCheckBean.getRepairFrontImagesList() != null && pictureCheckBean.getRepairFrontImagesList().size() > 0) {
            ll_before.setVisibility(View.VISIBLE);
            tv_before.setText("原因：" + pictureCheckBean.getRepairFrontImagesRemarks());
            mBeforeList.addAll(pictureCheckBean.getRepairFrontImagesList());
            mBeforeAdapter.notifyDataSetChanged();
        } else {
            ll_before.setVisibility(View.GONE);
        }

        if (pictureCheckBean.getRepairAfterImagesList() != null && pictureCheckBean.getRepairAfterImagesList().size() > 0) {
            ll_after.setVisibility(View.VISIBLE);
            tv_after.setText("原因：" + pictureCheckBean.getRepairAfterImagesRemarks());
            mAfterList.addAll(pictureCheckBean.getRepairAfterImagesList());
            mAfterAdapter.notifyDataSetChanged();
        } else {
            ll_after.setVisibility(View.GONE);
        }

        if (pictureCheckBean.getVoucherImageList() != null && pictureCheckBean.getVoucherImageList().size() > 0) {
            ll_receipt.setVisibility(View.VISIBLE);
            tv_receipt.setText("原因：" + pictureCheckBean.getVoucherImageRemarks());
            mReceiptList.addAll(pictureCheckBean.getVoucherImageList());
            mReceiptAdapter.notifyDataSetChanged();
        } else {
            ll_receipt.setVisibility(View.GONE);
        }

        if (pictureCheckBean.getSendBackImageList() != null && pictureCheckBean.getSendBackImageList().size() > 0) {
            ll_express.setVisibility(View.VISIBLE);
            tv_express.setText("原因：" + pictureCheckBean.getSendBackImageRemarks());
            mExpressList.addAll(pictureCheckBean.getSendBackImageList());
            mExpressAdapter.notifyDataSetChanged();
        } else {
            ll_express.setVisibility(View.GONE);
        }

        if (pictureCheckBean.getVoucherSendBackImageList() != null && pictureCheckBean.getVoucherSendBackImageList().size() > 0) {
            ll_voucher.setVisibility(View.VISIBLE);
            tv_voucher.setText("原因：" + pictureCheckBean.getVoucherSendBackImageRemarks());
            mVoucherList.addAll(pictureCheckBean.getVoucherSendBackImageList());
            mVoucherAdapter.notifyDataSetChanged();
        } else {
            ll_voucher.setVisibility(View.GONE);
        }

        // The fault and method inputs are shown only when the server returned non-empty text for
        // them. Only then are they required on save and sent in the final post.
        if (pictureCheckBean.getRealityFault() != null && pictureCheckBean.getRealityFault().length() > 0) {
            ll_fault.setVisibility(View.VISIBLE);
            tv_fault_reason.setText("原因：" + pictureCheckBean.getRealityFaultRemarks());
        } else {
            ll_fault.setVisibility(View.GONE);
        }

        if (pictureCheckBean.getRealityRepairMethod() != null && pictureCheckBean.getRealityRepairMethod().length() > 0) {
            ll_means.setVisibility(View.VISIBLE);
            tv_means_reason.setText("原因：" + pictureCheckBean.getRealityRepairMethodRemarks());
        } else {
            ll_means.setVisibility(View.GONE);
        }
    }

    /**
     * 上传图片
     *
     * @param file  //图片文件路径
     * @param index //列表索引
     */
    private void postUploadImageRequest(String file, int index) {
        BaseRequest<BaseEntity> request =
                new BaseRequest<BaseEntity>(TosUrls.getInstance().postUploadImageUrl(), RequestMethod.POST, BaseEntity.class);
        // Sends the file at the compressed path as the file part imgFile.
        request.add("imgFile", new FileBinary(FileUtils.getFileByPath(file)));
        // The upload type and list index ride on the request tag and come back through
        // response.getTag() in onSucceed. This lets several uploads that run at once each fill
        // their own slot in their own section.
        request.setTag(new int[]{mCheckType, index});
        // Uses what code 2, which onSucceed routes to parseUploadImageResult.
        doHttpRequest(2, request, false, true);
    }

    private void parseUploadImageResult(BaseEntity baseEntity, int index) {
        // The section is taken from mCheckType, which onSucceed sets to the type recorded on the
        // request tag, and the slot index also comes from that tag. The SCENE and SCENE_DEL pair, and likewise each
        // other pair, both write into the same SparseArray, so replacing one photo and adding
        // photos share one map of uploaded URLs per section.
        switch (mCheckType) {//上传图片类型（1-现场签到，2-维修前，3-维修后，4-验收凭证，5-寄回配件，6-现场签到map，7-维修前map，8-维修后map，9-验收凭证map，10-寄回配件map）
            case SCENE:
                // Stores the string form of data. A later success for the same index replaces the
                // earlier URL.
                mSceneArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mSceneArray: " + mSceneArray.toString());
                break;
            case BEFORE:
                mBeforeArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mBeforeArray: " + mBeforeArray.toString());
                break;
            case AFTER:
                mAfterArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mAfterArray: " + mAfterArray.toString());
                break;
            case RECEIPT:
                mReceiptArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mReceiptArray: " + mReceiptArray.toString());
                break;
            case EXPRESS:
                mExpressArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mExpressArray: " + mExpressArray.toString());
                break;
            case SCENE_DEL:
                mSceneArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mSceneArray: " + mSceneArray.toString());
                break;
            case BEFORE_DEL:
                mBeforeArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mBeforeArray: " + mBeforeArray.toString());
                break;
            case AFTER_DEL:
                mAfterArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mAfterArray: " + mAfterArray.toString());
                break;
            case RECEIPT_DEL:
                mReceiptArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mReceiptArray: " + mReceiptArray.toString());
                break;
            case EXPRESS_DEL:
                mExpressArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mExpressArray: " + mExpressArray.toString());
                break;
            case VOUCHER:
                mVoucherArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mVoucherArray: " + mVoucherArray.toString());
                break;
            case VOUCHER_DEL:
                mVoucherArray.put(index, baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mVoucherArray: " + mVoucherArray.toString());
                break;
        }
    }

    private void postCheckUploadRequest(int orderId, String sceneString, String beforeString, String afterString,
                                        String receiptString, String expressString, String voucherString, int faultId,
                                        String faultString, int meansId, String meansString) {
        //提交照片审核
        BaseRequest<BaseEntity> request =
                new BaseRequest<BaseEntity>(TosUrls.getInstance().postCheckUploadUrl(), RequestMethod.POST, BaseEntity.class);
        // The six image strings are sent every time, including for hidden sections.
        request.add("orderId", orderId);
        request.add("images", sceneString);
        request.add("repairFrontImages", beforeString);
        request.add("repairAfterImages", afterString);
        request.add("voucherImage", receiptString);
        request.add("sendBackImage", expressString);
        request.add("voucherSendBackImage", voucherString);

        // Fault and method fields are added only when their inputs are visible, which matches the
        // checks in onClick.
        if (ll_fault.getVisibility() == View.VISIBLE) {
            request.add("realityFaultId", faultId);
            request.add("realityFault", faultString);
        }

        if (ll_means.getVisibility() == View.VISIBLE) {
            request.add("realityRepairMethodId", meansId);
            request.add("realityRepairMethod", meansString);
        }

        // Uses what code 3, which onSucceed routes to parseCheckUploadResult.
        doHttpRequest(3, request, false, false);
    }

    private void parseCheckUploadResult() {
        // The order object is kept in the application store under the key tosGoodsOrder. Its
        // rejected status is set to 0 and it is put back, so later reads of that key get the new
        // status. If nothing is stored, only the toast and finish run.
        TosGoodsOrder tosGoodsOrder = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
        if (tosGoodsOrder != null) {
            tosGoodsOrder.setRejectedStatus(0);
            WEApplication.getInstance().putObject("tosGoodsOrder", tosGoodsOrder);
        }
        ToastUtils.showShortToast("保存成功");
        finish();
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // Routes by what code: 1 is the load, 2 an upload, 3 the save. Only the status string
        // "200" counts as success; any other status shows the server message in a toast.
        if (what == 1) {//获取订单照片待审核信息
            if ("200".equals(baseEntity.status)) {
                parsePictureCheckResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {//上传图片
            if ("200".equals(baseEntity.status)) {
                // The tag set in postUploadImageRequest holds the upload type and the list index.
                // mCheckType is set to that type only while the result is stored, then restored.
                int[] tag = (int[]) response.getTag();
                int checkType = mCheckType;
                mCheckType = tag[0];
                parseUploadImageResult(baseEntity, tag[1]);
                mCheckType = checkType;
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {//保存审核
            if ("200".equals(baseEntity.status)) {
                parseCheckUploadResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are only logged. A failed upload leaves its slot without a URL, so
        // setCheckUploadString skips it; if no upload of a visible section succeeded, save stops
        // at that section's check.
        if (what == 1) {//获取订单照片待审核信息
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {//上传图片
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {//保存审核
            Logger.e(response.getException(), "onFailed");
        }
    }
}
