/*
 * Lets a user fill in store details (region, street address with map coordinates, service type and
 * four photos) and submit them. initViews reads a TosUserSupplementModel from the launching intent
 * and wires each row to the address popup, a page that returns a result, or the image picker.
 * onActivityResult writes whatever comes back into that shared model, and updateView then redraws
 * the form. Each picked photo is uploaded under HTTP code 1, tagged with its slot number, and
 * onSucceed routes the returned URL into the model through parseUploadImageResult. The submit
 * button posts the whole model under code 100 and closes the page when the status is "200".
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.utils.UiUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.SelectAddressBean;
import com.zenlabex.b2c.mvp.model.mine.TosUserSupplementModel;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectAddressPopup;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 完善资料页面
 */
public class SupplementServerInfoActivity extends BaseActivity {

    /**
     * Request code for the map page, kept apart from 1–4 (the photo slots) and 1004 (service type)
     * so that onActivityResult can tell the results apart.
     */
    private static final int REQUEST_CODE_LOCATION = 1001;
    private TextView tv_stroe_address, tv_stroe_address_detail, tv_server_type;
    private View tv_stroe_address_parent, tv_server_type_parent, tv_btn;
    private ImageView iv_store, iv_identity_card, iv_identity_card2, iv_license;
    private View fl_store_img, fl_identity_card, fl_identity_card2, fl_license_img;
    private SelectAddressPopup mAddressPopup;
    //图片选择器
    private PictureSelector mPictureSelector;
    /**
     * Shared form state: read from the intent in initViews, changed by the popup listener and
     * every result handler, and sent as it stands by postSaveUserSupplement.
     */
    private TosUserSupplementModel mTosUserSupplementModel;
    /**
     * Maps photo slots 1 store, 2 ID front, 3 ID back and 4 licence to their views and upload
     * state; the key is also the picker request code and the upload request tag.
     */
    private Map<Integer, ImageLayoutBean> imageLayoutMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_supplement_server_info);
        setStatusBarImmerse(R.id.ll_title);
        initViews();
        // The popup is created after initViews, which works because the address row reads
        // mAddressPopup only when clicked.
        initAddressPopup();
    }

    /**
     * 初始化地址弹框选择器
     */
    private void initAddressPopup() {
        mAddressPopup = new SelectAddressPopup(this, R.layout.popup_select_address_2);
        mAddressPopup.setOnSelectAddressListener(new SelectAddressPopup.OnSelectAddressListener() {
            @Override
            public void onSelectAddress(SelectAddressBean bean) {
                Log.i("Logger", "mAddressPopup.onSelectAddress: " + bean.toString());
                mTosUserSupplementModel.setProvinceCode(bean.getProvCode());
                mTosUserSupplementModel.setCityCode(bean.getCityCode());
                mTosUserSupplementModel.setAreaCode(bean.getAreaCode());
                mTosUserSupplementModel.setProvinceName(bean.getProvName());
                mTosUserSupplementModel.setCityName(bean.getCityName());
                mTosUserSupplementModel.setAreaName(bean.getAreaName());
                // The names are joined with commas, the format the detail-address click later
                // splits to get the city; for example "P,C,A" yields "C".
                mTosUserSupplementModel.setFullPathName(bean.getProvName() + "," + bean.getCityName() + "," + bean.getAreaName());
                updateView();
            }
        });
    }

    private void initViews() {
        try {
            // If the extra is absent the model is null, and the exception raised when the image
            // map is filled is caught at the end, so the photo listeners, the button and the first
            // updateView are skipped.
            mTosUserSupplementModel = (TosUserSupplementModel) getIntent().getSerializableExtra("mTosUserSupplementModel");

            initTitleBar();

            mPictureSelector = PictureSelector.create(this);

            tv_stroe_address = getViewById(R.id.tv_stroe_address);
            // The listener goes on the text view's parent row, so a tap anywhere on the row opens
            // the popup.
            tv_stroe_address_parent = (View) tv_stroe_address.getParent();
            tv_stroe_address_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideSoftInput(SupplementServerInfoActivity.this);
                    mAddressPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            });
            tv_stroe_address_detail = getViewById(R.id.tv_stroe_address_detail);
            tv_stroe_address_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map page needs a city, taken from the second comma-separated part of
                    // fullPathName, so the region must be chosen first; a null or empty path shows
                    // a toast instead.
                    if (mTosUserSupplementModel.getFullPathName() == null
                            || mTosUserSupplementModel.getFullPathName().length() <= 0) {
                        ToastUtils.showShortToast("请先选择店铺地址");
                        return;
                    }
                    String cityName = mTosUserSupplementModel.getFullPathName().split(",")[1];
                    Navigation.goMapLocationPageForResult(SupplementServerInfoActivity.this, REQUEST_CODE_LOCATION, cityName);
                }
            });
            tv_server_type = getViewById(R.id.tv_server_type);
            tv_server_type_parent = (View) tv_server_type.getParent();
            tv_server_type_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current ids and names to the classification page; its result
                    // comes back under request code 1004.
                    Navigation.goThreeClassifyPageForResult(SupplementServerInfoActivity.this, 0, 5, mTosUserSupplementModel.getServiceType(), mTosUserSupplementModel.getServiceTypeStr(), 1004);
                }
            });

            iv_store = getViewById(R.id.iv_store);
            fl_store_img = getViewById(R.id.fl_store_img);
            iv_identity_card = getViewById(R.id.iv_identity_card);
            fl_identity_card = getViewById(R.id.fl_identity_card);
            iv_identity_card2 = getViewById(R.id.iv_identity_card2);
            fl_identity_card2 = getViewById(R.id.fl_identity_card2);
            iv_license = getViewById(R.id.iv_license);
            fl_license_img = getViewById(R.id.fl_license_img);

            imageLayoutMap.put(1, new ImageLayoutBean(fl_store_img, iv_store, mTosUserSupplementModel.getStoreImage()));
            imageLayoutMap.put(2, new ImageLayoutBean(fl_identity_card, iv_identity_card, mTosUserSupplementModel.getIdImagePos()));
            imageLayoutMap.put(3, new ImageLayoutBean(fl_identity_card2, iv_identity_card2, mTosUserSupplementModel.getIdImageNeg()));
            imageLayoutMap.put(4, new ImageLayoutBean(fl_license_img, iv_license, mTosUserSupplementModel.getLicenceImage()));
            // Storing the key on each bean lets the listener, which captures the bean, use the
            // slot number as the picker request code.
            for (Integer requestCode : imageLayoutMap.keySet()) {
                ImageLayoutBean bean = imageLayoutMap.get(requestCode);
                bean.requestCode = requestCode;
                bean.imageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a single-image picker with camera and compression;
                        // onActivityResult reads back the compressed path.
                        mPictureSelector.openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)// 最大图片选择数量
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .isGif(false)// 是否显示gif图片 true or false
                                .previewImage(true)// 是否可预览图片 true or false
                                .compress(true)// 是否压缩 true or false
                                .forResult(bean.requestCode);//结果回调onActivityResult code
                    }
                });
            }

            tv_btn = getViewById(R.id.tv_btn);
            tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the model reports needSupplement, taps are ignored, and updateView
                    // draws the button with the invalid background.
                    if (mTosUserSupplementModel.getNeedSupplement()) {
                        return;
                    }
                    postSaveUserSupplement();
                }
            });

            updateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitleBar() {
        // 点击事件和资源文件的设置
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                finish();
            }
        };

        new CommonTitleLayout(this)
                .setTitleText("完善信息")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(leftListener);
    }

    /**
     * Redraws every field from the model and runs after each change. Text rows fall back to the
     * prompt when unset, while the address detail keeps its current text when the model address is
     * null.
     */
    private void updateView() {
        if (mTosUserSupplementModel.getFullPathName() != null) {
            tv_stroe_address.setText(mTosUserSupplementModel.getFullPathName());
        } else {
            tv_stroe_address.setText("请选择");
        }
        if (mTosUserSupplementModel.getAddress() != null) {
            tv_stroe_address_detail.setText(mTosUserSupplementModel.getAddress());
        }
        if (mTosUserSupplementModel.getServiceTypeStr() != null) {
            tv_server_type.setText(mTosUserSupplementModel.getServiceTypeStr());
        } else {
            tv_server_type.setText("请选择");
        }

        //图片
        if (mTosUserSupplementModel.getStoreImage() != null) {
            // A photo is drawn only once the model holds a URL for that slot, and a file picked
            // here is preferred over the remote URL. A first pick into an empty slot therefore
            // appears only after its upload succeeds.
            if (imageLayoutMap.get(1).compressPath != null) {
                Glide.with(this).load(imageLayoutMap.get(1).compressPath).into(iv_store);
            } else {
                Glide.with(this).load(mTosUserSupplementModel.getStoreImage()).into(iv_store);
            }
        }
        if (mTosUserSupplementModel.getIdImagePos() != null) {
            if (imageLayoutMap.get(2).compressPath != null) {
                Glide.with(this).load(imageLayoutMap.get(2).compressPath).into(iv_identity_card);
            } else {
                Glide.with(this).load(mTosUserSupplementModel.getIdImagePos()).into(iv_identity_card);
            }
        }
        if (mTosUserSupplementModel.getIdImageNeg() != null) {
            if (imageLayoutMap.get(3).compressPath != null) {
                Glide.with(this).load(imageLayoutMap.get(3).compressPath).into(iv_identity_card2);
            } else {
                Glide.with(this).load(mTosUserSupplementModel.getIdImageNeg()).into(iv_identity_card2);
            }
        }
        if (mTosUserSupplementModel.getLicenceImage() != null) {
            if (imageLayoutMap.get(4).compressPath != null) {
                Glide.with(this).load(imageLayoutMap.get(4).compressPath).into(iv_license);
            } else {
                Glide.with(this).load(mTosUserSupplementModel.getLicenceImage()).into(iv_license);
            }
        }

        //状态
        if (mTosUserSupplementModel.getNeedSupplement()) {
            // The background reflects the same flag that the button's click listener checks.
            tv_btn.setBackgroundResource(R.drawable.bg_btn_all_radius_4dp_invalid);
        } else {
            tv_btn.setBackgroundResource(R.drawable.bg_btn_all_radius_4dp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads extras, so a result with no intent, such as a cancelled picker,
        // stops here.
        if (data == null) {
            return;
        }

        // Request 1004 with result code 2004 carries a region (codes and names); any other result
        // for 1004 is treated as a service-type choice.
        if (resultCode == 2004 && requestCode == 1004) {
            // Missing codes default to 0, so the stored code string becomes "0".
            Map<String, Object> map = new HashMap<>();
            map.put("province", data.getIntExtra("PROVINCE_CODE", 0));
            map.put("city", data.getIntExtra("CITY_CODE", 0));
            map.put("area", data.getIntExtra("CODE", 0));
            map.put("provinceName", data.getStringExtra("PROVINCE"));
            map.put("cityName", data.getStringExtra("CITY"));
            map.put("areaName", data.getStringExtra("AREA"));

            mTosUserSupplementModel.setProvinceCode(map.get("province") + "");
            mTosUserSupplementModel.setCityCode(map.get("city") + "");
            mTosUserSupplementModel.setAreaCode(map.get("area") + "");
            mTosUserSupplementModel.setProvinceName(map.get("provinceName") + "");
            mTosUserSupplementModel.setCityName(map.get("cityName") + "");
            mTosUserSupplementModel.setAreaName(map.get("areaName") + "");
            mTosUserSupplementModel.setFullPathName( map.get("provinceName") + "" + "," +  map.get("cityName") + "" + "," +  map.get("areaName") + "");
            updateView();
        } else if (requestCode == 1004) {
            String ids = data.getStringExtra("ids");
            String names = data.getStringExtra("names");
            if (names != null && names.length() > 0) {
                // The text is set here, and updateView below rewrites it again from the model.
                tv_server_type.setText(names);
            } else {
                tv_server_type.setText("请选择");
            }
            mTosUserSupplementModel.setServiceType(ids);
            mTosUserSupplementModel.setServiceTypeStr(names);
            updateView();
        }

        // Photo and map results count only with RESULT_OK, whereas the 1004 branches above run
        // whatever the result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // With maxSelectNum(1) the first item is the only one; uploadStatus 1 marks
                    // the slot as uploading until parseUploadImageResult resets it to 0.
                    List<LocalMedia> mAllObtainResult = PictureSelector.obtainMultipleResult(data);
                    ImageLayoutBean bean = imageLayoutMap.get(requestCode);
                    bean.uploadStatus = 1;
                    bean.compressPath = mAllObtainResult.get(0).getCompressPath();

                    // The slot number becomes the request tag so that onSucceed can route the
                    // returned URL back to this slot.
                    postUploadImageRequest(mAllObtainResult.get(0).getCompressPath(), requestCode);
                    break;
                case REQUEST_CODE_LOCATION:
                    // Coordinates default to 0 when the map page omits them.
                    mTosUserSupplementModel.setLatitude(data.getDoubleExtra("latitude", 0));
                    mTosUserSupplementModel.setLongitude(data.getDoubleExtra("longitude", 0));
                    mTosUserSupplementModel.setAddress(data.getStringExtra("address"));
                    updateView();
                    break;
            }
        }
    }

    /**
     * State of one photo slot: the tappable frame, the image view, the remote url, the local
     * compressed path, and an upload flag that is 1 while uploading and 0 after success.
     */
    static class ImageLayoutBean {
        public int uploadStatus;
        public String url, compressPath;
        public View imageLayout;
        public ImageView imageView;
        public Integer requestCode;

        public ImageLayoutBean(View imageLayout, ImageView imageView, String url) {
            this.imageLayout = imageLayout;
            this.imageView = imageView;
            this.url = url;
        }
    }

    /**
     * 上传图片请求
     * 参数：imgFile
     */
    private void postUploadImageRequest(String path, int requestCode) {
        // Sends the file as the imgFile field under HTTP code 1; all uploads share that code, so
        // the tag is what identifies the slot.
        BaseRequest<BaseEntity> request = new BaseRequest(
                TosUrls.getInstance().postUploadImageUrl(),
                RequestMethod.POST,
                BaseEntity.class);
        FileBinary fileBinary = new FileBinary(FileUtils.getFileByPath(path));
        request.add("imgFile", fileBinary);
        request.setTag(requestCode);
        doHttpRequest(1, request, false, true);
    }

    /**
     * 保存完善资料
     */
    private void postSaveUserSupplement() {
        BaseRequest<BaseEntity> request = new BaseRequest(
                TosUrls.getInstance().postSaveUserSupplement(),
                RequestMethod.POST,
                BaseEntity.class);
        // Sends the model as form parameters; the photo fields hold URLs returned by earlier
        // uploads, not local paths.
        request.add("provinceCode", mTosUserSupplementModel.getProvinceCode());
        request.add("cityCode", mTosUserSupplementModel.getCityCode());
        request.add("areaCode", mTosUserSupplementModel.getAreaCode());
        request.add("address", mTosUserSupplementModel.getAddress());
        request.add("serviceType", mTosUserSupplementModel.getServiceType());
        request.add("serviceTypeStr", mTosUserSupplementModel.getServiceTypeStr());
        request.add("storeImage", mTosUserSupplementModel.getStoreImage());
        request.add("idImagePos", mTosUserSupplementModel.getIdImagePos());
        request.add("idImageNeg", mTosUserSupplementModel.getIdImageNeg());
        request.add("licenceImage", mTosUserSupplementModel.getLicenceImage());
        request.add("latitude", mTosUserSupplementModel.getLatitude());
        request.add("longitude", mTosUserSupplementModel.getLongitude());
        request.add("fullPathName", mTosUserSupplementModel.getFullPathName());
        doHttpRequest(100, request, false, true);
    }

    @Override
    public void onSucceed(int requestCode, Response response, BaseEntity baseEntity) {
        // Code 1 is an image upload and 100 the final save; any status other than "200" shows the
        // server message.
        if (requestCode == 1) {
            if ("200".equals(baseEntity.status)) {
                // The tag set in postUploadImageRequest gives back the slot number.
                parseUploadImageResult(baseEntity, (Integer) response.getTag());
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (requestCode == 100) {
            if ("200".equals(baseEntity.status)) {
                UiUtils.makeText("完善资料成功");
                finish();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    /**
     * 解析上传图片结果
     *
     * @param baseEntity
     * @param requestCode
     */
    private void parseUploadImageResult(BaseEntity baseEntity, int requestCode) {
        // The response data is taken as the image URL and written both to the slot bean and to the
        // matching model field.
        imageLayoutMap.get(requestCode).url = baseEntity.data.toString();
        imageLayoutMap.get(requestCode).uploadStatus = 0;

        switch (requestCode) {
            case 1:
                mTosUserSupplementModel.setStoreImage(baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mSceneArray: " + baseEntity.data.toString());
                break;
            case 2:
                mTosUserSupplementModel.setIdImagePos(baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mReceiptArray: " + baseEntity.data.toString());
                break;
            case 3:
                mTosUserSupplementModel.setIdImageNeg(baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mReceiptArray: " + baseEntity.data.toString());
                break;
            case 4:
                mTosUserSupplementModel.setLicenceImage(baseEntity.data.toString());
                Log.d("Logger", "parseUploadImageResult.mReceiptArray: " + baseEntity.data.toString());
                break;
        }

        // The redraw now shows the slot, using the local compressed file when one exists.
        updateView();
    }
}
