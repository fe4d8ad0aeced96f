/*
 * Collects a spare-parts quote for a repair order and posts it as JSON. The user picks a brand
 * from a bottom popup, types a model, serial and remarks, edits a list of spare rows, and fills
 * three photo grids (equipment, fault part, part label) of up to nine photos each. Each compressed
 * photo is uploaded as soon as it is picked, and the returned URL is kept in that grid's sparse
 * array under a per-grid key that travels in the request tag. Saving joins the stored URLs, copies
 * every input into a RepairQuoteBean and validates it; only if all checks pass is the quote
 * posted, and the screen closes on a 200 status.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.zenlabex.b2c.adapter.RepairSpareAdapter;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ComplaintSecondBean;
import com.zenlabex.b2c.mvp.model.entity.RepairQuoteBean;
import com.zenlabex.b2c.mvp.model.entity.RepairSpareBean;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectRepairPopup;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class RepairQuoteActivity extends BaseActivity {

    @BindView(R.id.rv_spare)
    RecyclerView rv_spare;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.et_type)
    EditText et_type;
    @BindView(R.id.et_serial)
    EditText et_serial;
    @BindView(R.id.rv_equip)
    RecyclerView rv_equip;
    @BindView(R.id.rv_fault)
    RecyclerView rv_fault;
    @BindView(R.id.rv_label)
    RecyclerView rv_label;
    @BindView(R.id.et_mark)
    EditText et_mark;
    @BindView(R.id.tv_save)
    TextView tv_save;

    private Context mContext;
    /**
     * Read from the launching intent's orderId extra, 0 when the extra is absent, and sent
     * unchanged as orderId in the quote body.
     */
    private int mOrderId;
    /**
     * Stays 0 until the brand popup reports a choice, and checkRepairQuote treats 0 as no brand
     * chosen.
     */
    private int mBrandId;
    /**
     * Filled by setRepairQuote on each save tap; checkRepairQuote and postRepairQuoteRequest read
     * from this bean rather than from the views.
     */
    private RepairQuoteBean mQuoteBean;
    private SelectRepairPopup mBrandPopup;

    /**
     * Rows shown by rv_spare, changed in place by the adapter's increase and decrease callbacks,
     * and handed to the quote bean as its material list on save.
     */
    private List<RepairSpareBean> mSpareList;
    private RepairSpareAdapter mSpareAdapter;

    private ForumPublishAdapter mEquipAdapter;
    private List<LocalMedia> mEquipList;
    /**
     * Add tile: a LocalMedia with an empty path, kept as the last grid item while fewer than
     * mEquipSize photos are shown; a tap on an empty-path item opens the gallery instead of the
     * preview.
     */
    private LocalMedia mEquipView;
    /**
     * Holds photos only, in the same order as mEquipList without the add tile, so a grid position
     * indexes both lists.
     */
    private List<LocalMedia> mEquipPreview;
    /**
     * Maps upload key to returned image URL. Keys come from mEquipIndex, so deleting a photo
     * leaves a gap instead of shifting later keys.
     */
    private SparseArray<String> mEquipArray;
    private PictureSelector mEquipSelector;
    /**
     * Next upload key. It only grows, so a key is never reused after its photo is deleted, and
     * setUploadImage scans keys from 0 up to this value.
     */
    private int mEquipIndex = 0;
    /**
     * Photo limit for the grid: the add tile is dropped once the list reaches this size, and the
     * gallery is opened for only the remaining count.
     */
    private int mEquipSize = 9;
    /**
     * Stored URLs joined by StringUtil.listToString in key order, rebuilt on every save tap.
     */
    private String mEquipString;

    /**
     * Fault-part grid; its fields work like the equipment grid's, with request code and tag grid
     * value 2.
     */
    private ForumPublishAdapter mFaultAdapter;
    private List<LocalMedia> mFaultList;
    private LocalMedia mFaultView;
    private List<LocalMedia> mFaultPreview;
    private SparseArray<String> mFaultArray;
    private PictureSelector mFaultSelector;
    private int mFaultIndex = 0;
    private int mFaultSize = 9;
    private String mFaultString;

    /**
     * Part-label grid; its fields work like the equipment grid's, with request code and tag grid
     * value 3.
     */
    private ForumPublishAdapter mLabelAdapter;
    private List<LocalMedia> mLabelList;
    private LocalMedia mLabelView;
    private List<LocalMedia> mLabelPreview;
    private SparseArray<String> mLabelArray;
    private PictureSelector mLabelSelector;
    private int mLabelIndex = 0;
    private int mLabelSize = 9;
    private String mLabelString;

    /**
     * Tells which grid the last tile tap came from (1 equipment, 2 fault, 3 label). Upload replies
     * are filed under the grid carried in their request tag, which is the grid that started the
     * upload.
     */
    private int mClickType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_quote);
        // Order matters: initView binds the views and creates the popup, initData builds the
        // adapters, and initListener then attaches to both, so calling initListener earlier would
        // reach null fields.
        initView();
        initData();
        initListener();
    }

    private void initSpareData() {
        mSpareList = new ArrayList<>();
        // The list starts with one blank row, and every row, including one left blank, goes
        // through the per-row checks in checkRepairQuote.
        mSpareList.add(0, new RepairSpareBean());
        mSpareAdapter = new RepairSpareAdapter(this, R.layout.item_repair_spare, mSpareList);
        mSpareAdapter.notifyDataSetChanged();
        rv_spare.setAdapter(mSpareAdapter);
        rv_spare.setLayoutManager(new LinearLayoutManager(mContext));
        rv_spare.setNestedScrollingEnabled(false);
    }

    private void initEquipData() {
        mEquipView = new LocalMedia();
        mEquipView.setPath("");
        mEquipList = new ArrayList<>();
        // The grid starts holding only the add tile.
        mEquipList.add(mEquipView);
        mEquipAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mEquipList);
        mEquipAdapter.notifyDataSetChanged();
        rv_equip.setAdapter(mEquipAdapter);
        // Three columns with 5 dp spacing, matching the GridLayoutManager span of 3 set next.
        rv_equip.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false, false));
        rv_equip.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_equip.setNestedScrollingEnabled(false);
        mEquipArray = new SparseArray<>();
        mEquipPreview = new ArrayList<>();
        // The selector is created for this activity, so gallery picks come back through
        // onActivityResult.
        mEquipSelector = PictureSelector.create(this);
    }

    private void initFaultData() {
        mFaultView = new LocalMedia();
        mFaultView.setPath("");
        mFaultList = new ArrayList<>();
        mFaultList.add(mFaultView);
        mFaultAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mFaultList);
        mFaultAdapter.notifyDataSetChanged();
        rv_fault.setAdapter(mFaultAdapter);
        rv_fault.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false, false));
        rv_fault.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_fault.setNestedScrollingEnabled(false);
        mFaultArray = new SparseArray<>();
        mFaultPreview = new ArrayList<>();
        mFaultSelector = PictureSelector.create(this);
    }

    private void initLabelData() {
        mLabelView = new LocalMedia();
        mLabelView.setPath("");
        mLabelList = new ArrayList<>();
        mLabelList.add(mLabelView);
        mLabelAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mLabelList);
        mLabelAdapter.notifyDataSetChanged();
        rv_label.setAdapter(mLabelAdapter);
        rv_label.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false, false));
        rv_label.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_label.setNestedScrollingEnabled(false);
        mLabelArray = new SparseArray<>();
        mLabelPreview = new ArrayList<>();
        mLabelSelector = PictureSelector.create(this);
    }

    private void initListener() {
        // Both views route their taps to onClick, as does the title bar's back image.
        tv_brand.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        mBrandPopup.setOnClickListener(new SelectRepairPopup.OnClickListener() {
            @Override
            public void onClick(ComplaintSecondBean bean) {
                // The chosen brand's id is what the brand check and the posted equipmentBrandId
                // use; the label only shows its name.
                mBrandId = bean.getId();
                tv_brand.setText(bean.getName());
                TosUtils.setTextColor(mContext, tv_brand, R.color.color_666666);
            }
        });
        mSpareAdapter.setOnIncreaseClickListener(new RepairSpareAdapter.OnIncreaseClickListener() {
            @Override
            public void onIncreaseClick(int position, RepairSpareBean bean) {
                Log.i("Logger", "mSpareAdapter.onIncreaseClick: " + position);
                // The row at position is replaced by the bean the adapter hands back and a blank
                // row is inserted right after it, e.g. rows [A] with position 0 become [A, blank].
                mSpareList.remove(position);
                mSpareList.add(position, bean);
                mSpareList.add(position + 1, new RepairSpareBean());
                mSpareAdapter.notifyDataSetChanged();
            }
        });
        mSpareAdapter.setOnDecreaseClickListener(new RepairSpareAdapter.OnDecreaseClickListener() {
            @Override
            public void onDecreaseClick(int position, RepairSpareBean bean) {
                Log.i("Logger", "mSpareAdapter.onDecreaseClick: " + position);
                // Removes the row with no lower limit, so the list can become empty, in which case
                // the save check walks no rows.
                mSpareList.remove(position);
                mSpareAdapter.notifyDataSetChanged();
            }
        });
        mEquipAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int p) {
                Log.i("Logger", "mEquipAdapter.onDeleteClick: " + p);
                // Only compressed photos were given an upload key in onActivityResult, so only
                // they can have an entry to drop here.
                if (mEquipList.get(p).isCompressed()) {
                    mEquipArray.remove(mEquipList.get(p).getNum());
                }
                // Removes the photo from the grid and the entry at the same index from the preview
                // list, keeping the two aligned.
                mEquipList.remove(mEquipList.get(p));
                mEquipPreview.remove(mEquipPreview.get(p));
                // Re-seats the add tile at the end. After a delete the list is always below nine,
                // so the tile returns, e.g. nine photos with no tile drop to eight photos plus the
                // tile.
                mEquipList.remove(mEquipView);
                if (mEquipList.size() != mEquipSize) {
                    mEquipList.add(mEquipView);
                }
                mEquipAdapter.notifyDataSetChanged();
            }
        });
        mFaultAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int p) {
                Log.i("Logger", "mFaultAdapter.onDeleteClick: " + p);
                if (mFaultList.get(p).isCompressed()) {
                    mFaultArray.remove(mFaultList.get(p).getNum());
                }
                mFaultList.remove(mFaultList.get(p));
                mFaultPreview.remove(mFaultPreview.get(p));
                mFaultList.remove(mFaultView);
                if (mFaultList.size() != mFaultSize) {
                    mFaultList.add(mFaultView);
                }
                mFaultAdapter.notifyDataSetChanged();
            }
        });
        mLabelAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int p) {
                Log.i("Logger", "mLabelAdapter.onDeleteClick: " + p);
                if (mLabelList.get(p).isCompressed()) {
                    mLabelArray.remove(mLabelList.get(p).getNum());
                }
                mLabelList.remove(mLabelList.get(p));
                mLabelPreview.remove(mLabelPreview.get(p));
                mLabelList.remove(mLabelView);
                if (mLabelList.size() != mLabelSize) {
                    mLabelList.add(mLabelView);
                }
                mLabelAdapter.notifyDataSetChanged();
            }
        });
        mEquipAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int p) {
                Log.i("Logger", "mEquipAdapter.onItemClick: " + p);
                mClickType = 1;
                // An empty path marks the add tile. The gallery allows only the free slots, e.g.
                // four photos shown gives maxSelectNum 9 - 4 = 5, and request code 1 routes the
                // picks to the equipment case of onActivityResult.
                if ("".equals(mEquipList.get(p).getPath())) {
                    mEquipSelector.openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mEquipSize - mEquipPreview.size())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)
                            .isGif(false)
                            .previewImage(true)
                            .compress(true)
                            .forResult(1);
                } else {
                    // Any other tile previews the photo list from position p; p is a valid preview
                    // index because the add tile is always last.
                    mEquipSelector.externalPicturePreview(p, mEquipPreview);
                }
            }
        });
        mFaultAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int p) {
                Log.i("Logger", "mFaultAdapter.onItemClick: " + p);
                mClickType = 2;
                // Same flow as the equipment grid, using the fault lists and request code 2.
                if ("".equals(mFaultList.get(p).getPath())) {
                    mFaultSelector.openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mFaultSize - mFaultPreview.size())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)
                            .isGif(false)
                            .previewImage(true)
                            .compress(true)
                            .forResult(2);
                } else {
                    mFaultSelector.externalPicturePreview(p, mFaultPreview);
                }
            }
        });
        mLabelAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int p) {
                Log.i("Logger", "mLabelAdapter.onItemClick: " + p);
                mClickType = 3;
                // Same flow as the equipment grid, using the label lists and request code 3.
                if ("".equals(mLabelList.get(p).getPath())) {
                    mLabelSelector.openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(mLabelSize - mLabelPreview.size())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)
                            .isGif(false)
                            .previewImage(true)
                            .compress(true)
                            .forResult(3);
                } else {
                    mLabelSelector.externalPicturePreview(p, mLabelPreview);
                }
            }
        });
    }

    private void initData() {
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mQuoteBean = new RepairQuoteBean();
        initSpareData();
        initEquipData();
        initFaultData();
        initLabelData();
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("备件报价");
        // Built here so that initListener can register its brand callback on it.
        mBrandPopup = new SelectRepairPopup(mContext, R.layout.popup_select_reason, 3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_brand:
                // Asks the popup to load the brand list, then shows it at the bottom of the
                // window.
                mBrandPopup.getRepairBrandRequest();
                mBrandPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_save:
                // Order matters: setUploadImage builds the joined URL strings, setRepairQuote
                // copies them and the inputs into mQuoteBean, and checkRepairQuote validates the
                // bean and posts it only when every check passes.
                setUploadImage();
                setRepairQuote();
                checkRepairQuote();
                break;
        }
    }

    private void setUploadImage() {
        List<String> equip = new ArrayList<>();
        // Walks keys 0 to mEquipIndex - 1 and skips gaps left by deleted photos or unanswered
        // uploads, e.g. URLs under keys 0 and 2 with mEquipIndex 3 give a two-URL list in key
        // order.
        for (int i = 0; i < mEquipIndex; i++) {
            if (mEquipArray.get(i) != null) {
                equip.add(mEquipArray.get(i));
            }
        }
        mEquipString = StringUtil.listToString(equip);
        List<String> fault = new ArrayList<>();
        for (int i = 0; i < mFaultIndex; i++) {
            if (mFaultArray.get(i) != null) {
                fault.add(mFaultArray.get(i));
            }
        }
        mFaultString = StringUtil.listToString(fault);
        List<String> label = new ArrayList<>();
        for (int i = 0; i < mLabelIndex; i++) {
            if (mLabelArray.get(i) != null) {
                label.add(mLabelArray.get(i));
            }
        }
        mLabelString = StringUtil.listToString(label);
    }

    private void setRepairQuote() {
        mQuoteBean.setEquipmentBrandId(mBrandId);
        // Inputs are trimmed, so text of only spaces counts as empty in the checks.
        mQuoteBean.setEquipmentModel(et_type.getText().toString().trim());
        mQuoteBean.setEquipmentSerialSn(et_serial.getText().toString().trim());
        mQuoteBean.setMaterialList(mSpareList);
        mQuoteBean.setDeviceImages(mEquipString);
        mQuoteBean.setFaultImages(mFaultString);
        mQuoteBean.setSparePortsNumberImages(mLabelString);
        mQuoteBean.setFaultRemarks(et_mark.getText().toString().trim());
    }

    private void checkRepairQuote() {
        // Checks run in screen order and stop at the first failure with a toast, so one tap shows
        // at most one message.
        if (mQuoteBean.getEquipmentBrandId() == 0) {
            ToastUtils.showShortToast("请选择设备品牌");
            return;
        }
        if (mQuoteBean.getEquipmentModel().length() == 0) {
            ToastUtils.showShortToast("请输入设备型号");
            return;
        }
        if (mQuoteBean.getEquipmentSerialSn().length() == 0) {
            ToastUtils.showShortToast("请输入设备序列号");
            return;
        }
        for (int i = 0; i < mQuoteBean.getMaterialList().size(); i++) {
            // Each row needs a fault type id other than -1 and a non-empty type name and part
            // number; the first failing row stops the save.
            if (mQuoteBean.getMaterialList().get(i).getFaultTypeId() == -1) {
                ToastUtils.showShortToast("请选择备件大类");
                return;
            }
            if (mQuoteBean.getMaterialList().get(i).getFaultTypeName().length() == 0) {
                ToastUtils.showShortToast("请填写备件大类");
                return;
            }
            if (mQuoteBean.getMaterialList().get(i).getSparePartsNumber().length() == 0) {
                ToastUtils.showShortToast("请填写备件料号");
                return;
            }
        }
        // Photo checks count stored URLs, not shown photos, so a grid whose uploads are all
        // pending or failed counts as empty.
        if (mEquipArray.size() == 0) {
            ToastUtils.showShortToast("请上传设备照片");
            return;
        }
        if (mFaultArray.size() == 0) {
            ToastUtils.showShortToast("请上传故障备件照片");
            return;
        }
        if (mLabelArray.size() == 0) {
            ToastUtils.showShortToast("请上传故障备件料号标签");
            return;
        }
        if (mQuoteBean.getFaultRemarks().length() == 0) {
            ToastUtils.showShortToast("请输入故障描述");
            return;
        }
        postRepairQuoteRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick, or any result other than RESULT_OK, leaves the grids unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            // requestCode is the forResult code from the grid's tap handler: 1 equipment, 2 fault,
            // 3 label.
            switch (requestCode) {
                case 1:
                    for (int i = 0; i < selectList.size(); i++) {
                        mEquipList.add(selectList.get(i));
                        mEquipPreview.add(selectList.get(i));
                        // Only compressed photos are uploaded, from the compressed file; each gets
                        // the next key, and the tag packs key and grid, e.g. key 2 in the
                        // equipment grid sends 2 * 4 + 1 = 9.
                        if (selectList.get(i).isCompressed()) {
                            selectList.get(i).setNum(mEquipIndex);
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mEquipIndex * 4 + 1);
                            mEquipIndex++;
                        }
                        // Keeps the add tile last after each added photo and drops it once the
                        // list reaches mEquipSize photos.
                        mEquipList.remove(mEquipView);
                        if (mEquipList.size() != mEquipSize) {
                            mEquipList.add(mEquipView);
                        }
                        mEquipAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Same steps as the equipment case, with grid value 2 in the tag.
                    for (int i = 0; i < selectList.size(); i++) {
                        mFaultList.add(selectList.get(i));
                        mFaultPreview.add(selectList.get(i));
                        if (selectList.get(i).isCompressed()) {
                            selectList.get(i).setNum(mFaultIndex);
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mFaultIndex * 4 + 2);
                            mFaultIndex++;
                        }
                        mFaultList.remove(mFaultView);
                        if (mFaultList.size() != mFaultSize) {
                            mFaultList.add(mFaultView);
                        }
                        mFaultAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    // Same steps as the equipment case, with grid value 3 in the tag.
                    for (int i = 0; i < selectList.size(); i++) {
                        mLabelList.add(selectList.get(i));
                        mLabelPreview.add(selectList.get(i));
                        if (selectList.get(i).isCompressed()) {
                            selectList.get(i).setNum(mLabelIndex);
                            postUploadImageRequest(selectList.get(i).getCompressPath(), mLabelIndex * 4 + 3);
                            mLabelIndex++;
                        }
                        mLabelList.remove(mLabelView);
                        if (mLabelList.size() != mLabelSize) {
                            mLabelList.add(mLabelView);
                        }
                        mLabelAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    }

    /**
     * The key and grid travel as the request tag (key * 4 + grid), and onSucceed casts it back to
     * Integer, so the tag must stay an int.
     */
    private void postUploadImageRequest(String path, int index) {
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().postUploadImageUrl(), RequestMethod.POST, BaseEntity.class);
        // The file is sent in the imgFile part; path is the compressed path passed from
        // onActivityResult.
        request.add("imgFile", new FileBinary(FileUtils.getFileByPath(path)));
        request.setTag(index);
        // what = 1 routes the reply to the upload branches of onSucceed and onFailed.
        doHttpRequest(1, request, false, true);
    }

    /**
     * Stores the returned URL under the upload key in the grid carried by the tag, only while the
     * photo is still shown. Any other grid value stores nothing.
     */
    private void parseUploadImageResult(BaseEntity baseBean, int index) {
        // Unpacks the tag, e.g. 9 gives key 9 / 4 = 2 and grid 9 % 4 = 1, the equipment grid.
        int key = index / 4;
        switch (index % 4) {
            case 1:
                if (TosUtils.isKeyShown(mEquipList, key)) {
                    // The reply's data is stored in string form; a second reply for the same key
                    // would overwrite it.
                    mEquipArray.put(key, baseBean.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mEquipArray: " + mEquipArray.toString());
                break;
            case 2:
                if (TosUtils.isKeyShown(mFaultList, key)) {
                    mFaultArray.put(key, baseBean.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mFaultArray: " + mFaultArray.toString());
                break;
            case 3:
                if (TosUtils.isKeyShown(mLabelList, key)) {
                    mLabelArray.put(key, baseBean.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mLabelArray: " + mLabelArray.toString());
                break;
        }
    }

    private void postRepairQuoteRequest() {
        try {
            BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().postRepairQuoteUrl(), RequestMethod.POST, BaseEntity.class);
            JSONArray array = new JSONArray();
            // One object per spare row, with its fault type id, type name and part number.
            for (int i = 0; i < mQuoteBean.getMaterialList().size(); i++) {
                JSONObject object = new JSONObject();
                object.put("faultTypeId", mQuoteBean.getMaterialList().get(i).getFaultTypeId());
                object.put("faultTypeName", mQuoteBean.getMaterialList().get(i).getFaultTypeName());
                object.put("sparePartsNumber", mQuoteBean.getMaterialList().get(i).getSparePartsNumber());
                array.add(object);
            }
            JSONObject json = new JSONObject();
            json.put("orderId", mOrderId);
            json.put("equipmentBrandId", mQuoteBean.getEquipmentBrandId());
            json.put("equipmentModel", mQuoteBean.getEquipmentModel());
            json.put("equipmentSerialSn", mQuoteBean.getEquipmentSerialSn());
            json.put("materialList", array);
            // The three image fields are the joined URL strings built by setUploadImage on this
            // tap.
            json.put("deviceImages", mQuoteBean.getDeviceImages());
            json.put("faultImages", mQuoteBean.getFaultImages());
            json.put("sparePortsNumberImages", mQuoteBean.getSparePortsNumberImages());
            json.put("faultRemarks", mQuoteBean.getFaultRemarks());
            Logger.json(JSON.toJSONString(json));
            request.setRequestBodyForJson(json);
            // what = 2 routes the reply to the quote branches of onSucceed and onFailed.
            doHttpRequest(2, request, false, true);
        } catch (Exception e) {
            // An exception while building the body is only printed, so nothing is posted and the
            // screen stays open.
            e.printStackTrace();
        }
    }

    private void parseRepairQuoteResult() {
        // Runs only for a 200 status on the quote post, then closes the screen.
        ToastUtils.showShortToast("报价成功");
        finish();
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseBean) {
        switch (what) {
            case 1:
                // Status is compared as a string; any other value shows the server message and,
                // for an upload, leaves its key without a URL.
                if ("200".equals(baseBean.status)) {
                    // The tag set in postUploadImageRequest comes back here and is unboxed to
                    // recover key and grid.
                    parseUploadImageResult(baseBean, (Integer) response.getTag());
                } else {
                    ToastUtils.showShortToast(baseBean.message);
                }
                break;
            case 2:
                if ("200".equals(baseBean.status)) {
                    parseRepairQuoteResult();
                } else {
                    ToastUtils.showShortToast(baseBean.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        switch (what) {
            case 1:
                // A failed upload keeps the photo on screen with no URL under its key, so
                // setUploadImage leaves it out; the toast asks the user to delete it and upload
                // again.
                Logger.e(response.getException(), "onFailed");
                ToastUtils.showShortToast("图片上传失败，请删除后重新上传");
                break;
            case 2:
                // A failed quote post is only logged; the screen stays open, so the user can tap
                // save again.
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }
}
