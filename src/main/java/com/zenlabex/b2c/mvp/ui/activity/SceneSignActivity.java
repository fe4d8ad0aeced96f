/*
 * Runs the on-site sign-in screen for one service order. The user fills two three-column photo
 * grids, one for scene photos and one for product photos taken before repair. Each compressed
 * image is uploaded as soon as it is picked, and the value returned by the server is stored under
 * that image's slot number. The save button joins both sets of stored values and posts them with
 * the order id and the last location fix. On creation the screen fetches an order notice, shows it
 * and reads it aloud through the shared speech engine. Every request carries a what code from 1 to
 * 5, and onSucceed and onFailed use that code to pick the handler.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.PhoneUtils;
import com.blankj.utilcode.utils.SizeUtils;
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
import com.zenlabex.b2c.app.utils.BDLocationUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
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
 * Description: <现场签到><br>
 */
public class SceneSignActivity extends BaseActivity {

    @BindView(R.id.tv_demo_1)
    TextView tv_demo_1;
    @BindView(R.id.tv_demo_2)
    TextView tv_demo_2;
    @BindView(R.id.rv_scene)
    RecyclerView rv_scene;
    @BindView(R.id.rv_receipt)
    RecyclerView rv_receipt;
    @BindView(R.id.tv_voices)
    TextView tv_voices;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.cv_code)
    VerificationCodeView cv_code;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    private Context mContext;

    private PictureSelector mSceneSelector;
    private ForumPublishAdapter mSceneAdapter;
    /**
     * Placeholder item with an empty path that acts as the "add" tile. It is kept as the last item
     * of mSceneList unless the list already holds mSceneSize images.
     */
    private LocalMedia mSceneView;
    /**
     * Backing list of the scene adapter, holding the picked images plus the trailing placeholder.
     */
    private List<LocalMedia> mSceneList;
    /**
     * Picked scene images only, in the same order as mSceneList, so one grid position indexes both
     * lists.
     */
    private List<LocalMedia> mScenePreview;
    /**
     * Next scene slot number. It only grows, so a deleted image's number is never reused, and the
     * save loop scans slots from 0 up to this value minus one.
     */
    private int mSceneIndex;
    /**
     * Maps a scene slot number to the string the image upload returned. An entry is removed when
     * its image is deleted.
     */
    private SparseArray<String> mSceneArray;
    private int mSceneSize = 9; // 图片的最大数量
    /**
     * Receipt counterparts of the scene fields above, used for the product photos taken before
     * repair. The same rules apply to them.
     */
    private PictureSelector mReceiptSelector;
    private ForumPublishAdapter mReceiptAdapter;
    private LocalMedia mReceiptView;
    private List<LocalMedia> mReceiptList;
    private List<LocalMedia> mReceiptPreview;
    private int mReceiptIndex;
    private SparseArray<String> mReceiptArray;
    private int mReceiptSize = 9; // 图片的最大数量

    /**
     * Marks which grid was tapped last.
     */
    private int mClickType; // 1:现场照片;2:维修之前产品照片

    /**
     * Set when this screen starts speech and toggled by the voice button, so a tap knows whether
     * to stop or to start.
     */
    private boolean isVoicePlay;
    /**
     * Notice text, which stays null until the notice request returns non-empty data.
     */
    private String mNoticeString;
    private TosPopupDialog mCallDialog;
    private TosPopupDialog mRetryDialog;
    private BDLocationUtils mLocationUtils;
    /**
     * Both values stay 0.0 until a valid location callback arrives, and the save request sends
     * whatever they hold at that moment.
     */
    private double mLatitude; // 纬度
    private double mLongitude; // 经度
    /**
     * Read from the application object store in initData. onCreate dereferences it at once, so the
     * caller must store it first.
     */
    private TosGoodsOrder mTosGoodsOrder;
    /**
     * Intent flags that default to 0. Together with toUploadReceipt they choose the next screen
     * after a successful save.
     */
    private int toOrderDetailPage;
    private int toUploadReceipt;
    /**
     * Also sent as isPerfect on save and passed on to the receipt upload page.
     */
    private int isPerfectInformation; // 0:否,1:是

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_sign);
        // Order matters here. initView binds the views, initData reads the order and builds the
        // adapters and the location helper, and initListener then attaches listeners to all of
        // them.
        initView();
        initData();
        initListener();
        // The response arrives in onSucceed with what code 5.
        getOrderNoticeRequest(mTosGoodsOrder.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is requested again each time the screen returns to the foreground, for example
        // after the user comes back from the settings page that a failed fix opens.
        mLocationUtils.startBDLocation();
    }

    /**
     * description:initSceneData 初始化现场照片数据
     */
    private void initSceneData() {
        // Empty path marks this item as the add tile, and the item-click listener opens the picker
        // on it.
        mSceneView = new LocalMedia();
        mSceneView.setPath("");
        mSceneList = new ArrayList<>();
        mSceneList.add(mSceneView);
        mSceneAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mSceneList);
        mSceneAdapter.notifyDataSetChanged();
        rv_scene.setAdapter(mSceneAdapter);
        // The decoration's 3 columns and 5dp spacing match the 3 spans of the grid manager set on
        // the next line.
        rv_scene.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false, false));
        rv_scene.setLayoutManager(new GridLayoutManager(mContext, 3));
        mSceneArray = new SparseArray<>();
        mScenePreview = new ArrayList<>();
        // The selector is created from this activity, so picker results come back to
        // onActivityResult.
        mSceneSelector = PictureSelector.create(this);
    }

    /**
     * description:initReceiptData 初始化维修之前产品照片数据
     */
    private void initReceiptData() {
        // Same setup as initSceneData, but for the receipt grid and its lists.
        mReceiptView = new LocalMedia();
        mReceiptView.setPath("");
        mReceiptList = new ArrayList<>();
        mReceiptList.add(mReceiptView);
        mReceiptAdapter = new ForumPublishAdapter(R.layout.item_forum_publish, mReceiptList);
        mReceiptAdapter.notifyDataSetChanged();
        rv_receipt.setAdapter(mReceiptAdapter);
        rv_receipt.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false, false));
        rv_receipt.setLayoutManager(new GridLayoutManager(mContext, 3));
        mReceiptArray = new SparseArray<>();
        mReceiptPreview = new ArrayList<>();
        mReceiptSelector = PictureSelector.create(this);
    }

    private void initListener() {
        tv_demo_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both example buttons open the same examples page, with index 0 here and 1 for
                // tv_demo_2.
                Navigation.goViewExamplesPage(SceneSignActivity.this, 0);
            }
        });

        tv_demo_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.goViewExamplesPage(SceneSignActivity.this, 1);
            }
        });

        // These four views route their clicks to onClick(View) below.
        tv_code.setOnClickListener(this);
        cv_code.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_voices.setOnClickListener(this);

        mSceneAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                Log.i("Logger", "mSceneAdapter.onDeleteClick: " + position);
                // Only compressed images were numbered and uploaded, so only they can own an entry
                // in mSceneArray. The number set in onActivityResult is the key that gets removed.
                if (mSceneList.get(position).isCompressed()) {
                    mSceneArray.remove(mSceneList.get(position).getNum());
                }
                mSceneList.remove(mSceneList.get(position));
                // The preview list matches mSceneList without the trailing placeholder, so the
                // same position removes the same image.
                mScenePreview.remove(mScenePreview.get(position));
                // The placeholder is removed and re-added so it stays last. After a delete at most
                // 8 images remain, so it always returns. For example, 9 images with no tile become
                // 8 images plus the tile.
                mSceneList.remove(mSceneView);
                if (mSceneList.size() != mSceneSize) {
                    mSceneList.add(mSceneView);
                }
                mSceneAdapter.notifyDataSetChanged();
            }
        });

        mReceiptAdapter.setOnDeleteClickListener(new ForumPublishAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                Log.i("Logger", "mReceiptAdapter.onDeleteClick: " + position);
                // Same delete steps as the scene grid, applied to the receipt lists and
                // mReceiptArray.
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

        mSceneAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mSceneAdapter.onItemClick: " + position);
                // Records which grid was tapped. onActivityResult tells the grids apart by request
                // code.
                mClickType = 1;

                // An empty path means the add tile was tapped. Any other item opens a preview of
                // the picked images.
                if ("".equals(mSceneList.get(position).getPath())) {
                    // The picker limit is the room left in the grid, so with 4 images already
                    // picked the user can choose up to 5 more. Request code 1 leads to case 1 in
                    // onActivityResult.
                    mSceneSelector.openGallery(PictureMimeType.ofImage()) // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .maxSelectNum(mSceneSize - mScenePreview.size()) // 最大图片选择数量
                            .selectionMode(PictureConfig.MULTIPLE) // 多选 multiple
                            .isCamera(true) // 是否显示拍照按钮
                            .isGif(false) // 是否显示gif图片
                            .previewImage(true) // 是否可预览图片
                            .compress(true) // 是否压缩
                            .forResult(1);
                } else {
                    // Grid position indexes mScenePreview directly, because the add tile is always
                    // last.
                    mSceneSelector.externalPicturePreview(position, mScenePreview); // 预览图片
                }
            }
        });

        mReceiptAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mReceiptAdapter.onItemClick: " + position);
                // Same flow as the scene grid, but request code 2 leads to case 2 in
                // onActivityResult.
                mClickType = 2;

                if ("".equals(mReceiptList.get(position).getPath())) {
                    mReceiptSelector.openGallery(PictureMimeType.ofImage()) // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .maxSelectNum(mReceiptSize - mReceiptPreview.size()) // 最大图片选择数量
                            .selectionMode(PictureConfig.MULTIPLE) // 多选 multiple
                            .isCamera(true) // 是否显示拍照按钮
                            .isGif(false) // 是否显示gif图片
                            .previewImage(true) // 是否可预览图片
                            .compress(true) // 是否压缩
                            .forResult(2);
                } else {
                    mReceiptSelector.externalPicturePreview(position, mReceiptPreview); // 预览图片
                }
            }
        });

        mLocationUtils.setBDLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Log.d("Logger", "SceneSignActivity.onReceiveLocation.latitude: " + bdLocation.getLatitude());
                Log.d("Logger", "SceneSignActivity.onReceiveLocation.longitude: " + bdLocation.getLongitude());
                // A coordinate equal to Double.MIN_VALUE is treated as no fix. In that case the
                // stored coordinates are left as they were, a toast is shown and the system
                // settings open.
                if (bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {
                    mLatitude = bdLocation.getLatitude();
                    mLongitude = bdLocation.getLongitude();
                } else {
                    ToastUtils.showShortToast("定位失败，请打开定位权限");
                    Intent intent = new Intent(Settings.ACTION_SETTINGS); // 打开系统设置
                    startActivity(intent);
                }
                // Location stops after the first callback whether or not it succeeded, so each
                // onResume yields a single fix.
                mLocationUtils.stopBDLocation();
            }
        });
    }

    private void initData() {
        // The order comes from the application-wide object store under the "tosGoodsOrder" key,
        // not from the intent.
        mTosGoodsOrder = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
        // Each intent extra falls back to 0 when it is absent.
        toOrderDetailPage = getIntent().getIntExtra("toOrderDetailPage", 0);
        toUploadReceipt = getIntent().getIntExtra("toUploadReceipt", 0);
        isPerfectInformation = getIntent().getIntExtra("isPerfectInformation", 0);
        initSceneData();
        initReceiptData();
        mLocationUtils = new BDLocationUtils(mContext);
        // The coordinate type string passed here decides the system of the received latitude and
        // longitude, which save sends unchanged.
        mLocationUtils.initBDLocation("bd09ll", 0); // 百度坐标系
    }

    private void initView() {
        mContext = this;
        // Binding must happen before any @BindView field is used, including the listeners and
        // adapters set up in initData and initListener.
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // Back and right title icons call this.onClick, where iv_left closes the screen and
        // iv_right shows the call dialog.
        new CommonTitleLayout(this)
                .setTitleText("现场签到")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setRightImage(R.mipmap.picture_check_service)
                .setRightImageListener(this);

        mCallDialog = TosPopupDialog.newInstance(mContext);
        mCallDialog.setTitle("联系客服")
                .setMsg("4000123456")
                .setLeftButton("取消", null)
                .setRightButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the system dialer with the same number shown as the dialog
                        // message.
                        Navigation.goSystemPhonePage(mContext, "4000123456");
                    }
                });

        mRetryDialog = TosPopupDialog.newInstance(mContext);
        mRetryDialog.setTitle("提示")
                .setMsg("是否重新发送签到码？")
                .setLeftButton("取消", null)
                .setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming the dialog resends the sign-in code for this order.
                        postCheckCodeRequest(mTosGoodsOrder.getId());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_left:
                finish();
                break;

            case R.id.iv_right:
                mCallDialog.showAtCenter(findViewById(R.id.ll_root));
                break;

            case R.id.tv_code:
                mRetryDialog.showAtCenter(findViewById(R.id.ll_root));
                break;

            case R.id.cv_code:
                // Tapping the code field opens the soft keyboard on its inner EditText.
                KeyboardUtils.showSoftInput(cv_code.getEditText());
                break;

            case R.id.tv_save:
                // Checks upload results, not picked images. An image that is still uploading,
                // failed to upload or was not compressed does not count.
                if (mSceneArray.size() == 0) {
                    ToastUtils.showShortToast("请上传现场照片");
                    return;
                }
                if (mReceiptArray.size() == 0) {
                    ToastUtils.showShortToast("请上传维修之前产品照片");
                    return;
                }
                List<String> scene = new ArrayList<>();
                List<String> receipt = new ArrayList<>();
                // Walks every slot issued so far and skips those that were deleted, so the values
                // keep pick order. For example, slots 0, 1 and 2 with slot 1 deleted give [slot0,
                // slot2].
                for (int i = 0; i < mSceneIndex; i++) {
                    if (mSceneArray.get(i) != null) {
                        scene.add(mSceneArray.get(i));
                    }
                }
                for (int i = 0; i < mReceiptIndex; i++) {
                    if (mReceiptArray.get(i) != null) {
                        receipt.add(mReceiptArray.get(i));
                    }
                }
                // Both lists are joined into single strings by StringUtil.listToString before
                // posting.
                postUploadSceneRequest(mTosGoodsOrder.getId(), StringUtil.listToString(scene), StringUtil.listToString(receipt));
                break;

            case R.id.tv_voices:
                // Speech stops only if this screen started it and the engine is still speaking.
                // Otherwise the notice is read again from the start.
                if (isVoicePlay && WEApplication.mTts.isSpeaking()) {
                    isVoicePlay = false;
                    WEApplication.mTts.stopSpeaking(); // 停止合成并播放
                    TosUtils.setCompoundDrawableRight(mContext, tv_voices, R.mipmap.icon_order_stop);
                } else {
                    isVoicePlay = true;
                    WEApplication.mTts.startSpeaking(mNoticeString, null);
                    TosUtils.setCompoundDrawableRight(mContext, tv_voices, R.mipmap.icon_order_play); // 设置文字后面的图片
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves both grids unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // One result list serves both request codes, and the switch below chooses the target grid.
        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data); // 图片返回
        switch (requestCode) {
            case 1:
                for (int i = 0; i < localMedia.size(); i++) {
                    mSceneList.add(localMedia.get(i));
                    mScenePreview.add(localMedia.get(i));
                    // Only compressed images get a slot number and an upload. Other images appear
                    // in the grid but never enter mSceneArray.
                    if (localMedia.get(i).isCompressed()) {
                        localMedia.get(i).setNum(mSceneIndex);
                        // The slot number becomes the request tag, so the response can be filed
                        // under it.
                        postUploadImageRequest(localMedia.get(i).getCompressPath(), mSceneIndex);
                        mSceneIndex++;
                    }
                    // The placeholder is moved to the end after each add and dropped once the grid
                    // holds 9 images. For example, with 7 images picked, adding 2 gives 9 images
                    // and no add tile.
                    mSceneList.remove(mSceneView);
                    if (mSceneList.size() != mSceneSize) {
                        mSceneList.add(mSceneView);
                    }
                    mSceneAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                for (int i = 0; i < localMedia.size(); i++) {
                    mReceiptList.add(localMedia.get(i));
                    mReceiptPreview.add(localMedia.get(i));
                    if (localMedia.get(i).isCompressed()) {
                        localMedia.get(i).setNum(mReceiptIndex);
                        // Receipt tags are encoded as -slot - 1, so slot 0 becomes -1 and slot 3
                        // becomes -4. This keeps every receipt tag negative and distinct from
                        // scene tags, which are 0 or more.
                        postUploadImageRequest(localMedia.get(i).getCompressPath(), -mReceiptIndex - 1);
                        mReceiptIndex++;
                    }
                    mReceiptList.remove(mReceiptView);
                    if (mReceiptList.size() != mReceiptSize) {
                        mReceiptList.add(mReceiptView);
                    }
                    mReceiptAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * description:postUploadImageRequest 照片上传
     */
    private void postUploadImageRequest(String filePath, int index) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postUploadImageUrl(),
                RequestMethod.POST, BaseEntity.class);
        // The compressed file is sent as the multipart part named imgFile.
        request.add("imgFile", new FileBinary(FileUtils.getFileByPath(filePath)));
        // The tag comes back on the response and is read in onSucceed for what code 1.
        request.setTag(index);
        doHttpRequest(1, request, false, true);
    }

    /**
     * description:parseUploadImageResult 照片上传解析
     */
    private void parseUploadImageResult(BaseEntity baseEntity, int index) {
        // The target array is picked by the sign of index, set when the upload was sent: receipt
        // uploads carry -index - 1.
        switch (index >= 0 ? 1 : 2) {
            case 1:
                // The value is stored only when TosUtils.isKeyShown accepts the current list and
                // the slot.
                if (TosUtils.isKeyShown(mSceneList, index)) {
                    mSceneArray.put(index, baseEntity.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mSceneArray: " + mSceneArray.toString());
                break;
            case 2:
                // Decodes the tag back to a slot number, so a tag of -4 becomes slot 3.
                if (TosUtils.isKeyShown(mReceiptList, -index - 1)) {
                    mReceiptArray.put(-index - 1, baseEntity.data.toString());
                }
                Log.d("Logger", "parseUploadImageResult.mReceiptArray: " + mReceiptArray.toString());
                break;
        }
    }

    /**
     * description:postUploadSceneRequest 现场签到提交
     */
    private void postUploadSceneRequest(int orderId, String images, String repairFrontImages) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postUploadSceneUrl(),
                RequestMethod.POST, BaseEntity.class);
        // Posted with what code 2, and on status 200 parseUploadReceiptResult picks the next
        // screen.
        request.add("orderId", orderId);
        request.add("images", images);
        request.add("repairFrontImages", repairFrontImages);
        request.add("goodsFrom", 0);
        request.add("isPerfect", isPerfectInformation);
        request.add("latitude", mLatitude);
        request.add("longitude", mLongitude);
        doHttpRequest(2, request, false, true);
    }

    /**
     * description:parseUploadReceiptResult 现场签到提交解析
     */
    private void parseUploadReceiptResult() {
        ToastUtils.showShortToast("保存成功");

        // 1:是 0:否,
        if (toOrderDetailPage == 1 && toUploadReceipt == 0) {
            // A flag pair of 1/0 stores the order back and opens order detail. Pairs 0/1 and 1/1
            // open the receipt upload page with 0 or 1. Any other pair just closes this screen.
            WEApplication.getInstance().putObject("tosGoodsOrder", mTosGoodsOrder);
            Navigation.goOrderDetailPage(SceneSignActivity.this, mTosGoodsOrder.getId());
            finish();
        } else if (toOrderDetailPage == 0 && toUploadReceipt == 1) {
            Navigation.goUploadReceiptPage(mContext, mTosGoodsOrder, 0, isPerfectInformation);
            finish();
        } else if (toOrderDetailPage == 1 && toUploadReceipt == 1) {
            Navigation.goUploadReceiptPage(mContext, mTosGoodsOrder, 1, isPerfectInformation);
            finish();
        } else {
            finish();
        }
    }

    /**
     * description:postCheckCodeRequest 重发现场签到码提交
     */
    private void postCheckCodeRequest(int orderId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCheckCodeUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        // Posted with what code 3, and success only shows a toast.
        doHttpRequest(3, request, false, false);
    }

    /**
     * description:parseCheckCodeResult 重发现场签到码提交解析
     */
    private void parseCheckCodeResult() {
        ToastUtils.showShortToast("发送成功");
    }

    /**
     * description:postActionListenerRequest 失败日志上传
     */
    private void postActionListenerRequest(String label, String error) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postActionListener(),
                RequestMethod.POST, BaseEntity.class);
        request.add("label", label);
        request.add("error", error);
        request.add("action", "Failed");
        // Sends the failure with the device IMEI, the current time and the user id under what code
        // 4. onSucceed ignores code 4 and onFailed only logs it, so a failed report never triggers
        // another report.
        request.add("deviceId", PhoneUtils.getIMEI());
        request.add("time", TimeUtils.getNowTimeMills());
        request.add("userId", TosUserInfo.getInstance().getId());
        doHttpRequest(4, request, false, false);
    }

    /**
     * description:getOrderNoticeRequest 开始注意事项
     */
    private void getOrderNoticeRequest(int orderId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderNoticeUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        // Posted as a GET with a fixed status value of 2 under what code 5.
        request.add("status", 2);
        doHttpRequest(5, request, false, false);
    }

    /**
     * description:parseOrderNoticeResult 开始注意事项解析
     */
    private void parseOrderNoticeResult(BaseEntity baseEntity) {
        // Null or empty data leaves mNoticeString and the notice row untouched.
        if (baseEntity.data != null && baseEntity.data.toString().length() > 0) {
            mNoticeString = baseEntity.data.toString();
            ll_notice.setVisibility(View.VISIBLE);
            tv_notice.setText(mNoticeString);
            // The notice is read aloud as soon as it arrives, and the flag is set so the first tap
            // on the voice button stops it.
            isVoicePlay = true;
            WEApplication.mTts.startSpeaking(mNoticeString, null);
            TosUtils.setCompoundDrawableRight(mContext, tv_voices, R.mipmap.icon_order_play); // 设置文字后面的图片
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // The what codes are 1 for image upload, 2 for save, 3 for code resend and 5 for the
        // notice. Code 4 has no success handling, and the status is compared as the string "200".
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                // The tag is the Integer slot code set in postUploadImageRequest, which is
                // non-negative for scene slots and negative for receipt slots.
                parseUploadImageResult(baseEntity, (Integer) response.getTag());
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseUploadReceiptResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseCheckCodeResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 5) {
            // A notice response with a status other than 200 is ignored without a toast.
            if ("200".equals(baseEntity.status)) {
                parseOrderNoticeResult(baseEntity);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
            // Only failed image uploads are reported to the server, through
            // postActionListenerRequest.
            postActionListenerRequest("现场签到", response.getException().toString());
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 5) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and the app-wide speech engine so neither keeps running after
        // this screen is gone.
        mLocationUtils.stopBDLocation();
        if (WEApplication.mTts.isSpeaking()) {
            WEApplication.mTts.stopSpeaking();
        }
    }
}
