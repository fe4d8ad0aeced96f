/*
 * Runs the partner certification screen. It first reads the cached server status from TosUserInfo
 * and shows either a result panel (approved, pending, or rejected with a reason fetched from the
 * server) or the editable form. Form edits, pickers, popups and child screens all write into one
 * shared TosServerInfo (info) and its TosUserAddress (address). After most changes, checkInfo
 * re-evaluates info to enable or disable the submit view. Child screens are started with request
 * codes 1001 to 1010 and report back through onActivityResult; photo picks are uploaded by the
 * presenter, which reports through updateImage. Submitting hands info to the presenter, and
 * killMyself marks the status as pending and closes the screen.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerServerIdentificationComponent;
import com.zenlabex.b2c.di.module.mine.ServerIdentificationModule;
import com.zenlabex.b2c.mvp.contract.mine.ServerIdentificationContract;
import com.zenlabex.b2c.mvp.model.entity.SelectAddressBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosServerInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;
import com.zenlabex.b2c.mvp.presenter.mine.ServerIdentificationPresenter;
import com.zenlabex.b2c.mvp.ui.activity.WebViewActivity;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectAddressPopup;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.iwf.photopicker.PhotoPicker;

public class ServerIdentificationActivity extends WEActivity<ServerIdentificationPresenter>
        implements ServerIdentificationContract.View, HttpListener<BaseEntity> {

    @BindView(R.id.fl_store_img)// 店铺
    ImageView ivStore;
    @BindView(R.id.fl_license_img)
    ImageView ivLicense;
    @BindView(R.id.fl_identity_card)
    ImageView ivIdentityCard;
    @BindView(R.id.fl_identity_card2)
    ImageView ivIdentityCard2;
    @BindView(R.id.iv_server_head)
    ImageView ivSeverHead;
    @BindView(R.id.fl_identity_card_3)
    ImageView iv_identity_card_3;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.ll_hint)
    View llHint;
    @BindView(R.id.edit_page)
    ScrollView edit_page;
    @BindView(R.id.tv_status)// 状态
    TextView tvStatus;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_retry)
    TextView tv_retry;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;// 完善店铺地址

    @BindView(R.id.tv_seller_yes)
    TextView tv_seller_yes;//销售
    @BindView(R.id.tv_seller_no)
    TextView tv_seller_no;
    @BindView(R.id.tv_seller_number)
    TextView tv_seller_number;
    @BindView(R.id.tv_detail_address)
    TextView tv_detail_address;//经营地地址

    @BindView(R.id.tv_server_sex)
    TextView tvServerSex;
    @BindView(R.id.et_server_name)
    EditText etServerName;
    @BindView(R.id.et_identity_card)
    EditText etIdentityCard;
    @BindView(R.id.flService)
    TagFlowLayout flService;
    @BindView(R.id.tv_contact_name)
    EditText tvContactName;
    @BindView(R.id.tv_contact_phone)
    EditText tvContactPhone;
    @BindView(R.id.tv_store_name)
    EditText tvStoreName;
    @BindView(R.id.edit_license_number) //执照号
    EditText tvLicenseNumber;
    @BindView(R.id.tv_store_address)//运营地址
    TextView tv_store_address;
    @BindView(R.id.tv_server_range)//合作商服务范围
    TextView tv_server_range;

    @BindView(R.id.tv_btn)
    View tvBtn;

    /**
     * Accumulated form state. It is created in initData, so every listener and result handler that
     * writes to it depends on initData having run first.
     */
    private TosServerInfo info;
    /**
     * The same object is stored into info through setUserAddress, so writes here are what info
     * carries and what the service-range check reads back.
     */
    private TosUserAddress address;

    private SelectAddressPopup mAddressPopup;
    private ImageLoader imageLoader;
    /**
     * 销售人数选择器
     */
    private OptionsPickerView<String> mNumberPicker;
    /**
     * Picker entries. The picker reports an index into this list, so the list order defines what
     * each picker position means.
     */
    private List<String> mNumberList;

    /**
     * Set at the start of initData; the click handlers, the address popup and doHttpRequest use it
     * as their Context.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse(R.id.rl_action);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerServerIdentificationComponent
                .builder()
                .appComponent(appComponent)
                .serverIdentificationModule(new ServerIdentificationModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.server_identification_activity, null, false);
    }

    /**
     * Copies the trimmed text of the one EditText it was built for into the matching info field,
     * then re-checks the form. check compares references, so only the field passed to the
     * constructor matches. In initData only tvStoreName gets a listener.
     */
    class EditChangedListener implements TextWatcher {
        private EditText mEditText;

        public EditChangedListener(EditText editText) {
            mEditText = editText;
        }

        private boolean check(EditText view) {
            return mEditText == view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (check(etServerName)) {
                info.setRealName(s.toString().trim());
            } else if (check(etIdentityCard)) {
                info.setIdNo(s.toString().trim());
            } else if (check(tvContactName)) {
                info.setContact(s.toString().trim());
            } else if (check(tvContactPhone)) {
                info.setContactPhone(s.toString().trim());
            } else if (check(tvStoreName)) {
                info.setName(s.toString().trim());
            } else if (check(tvLicenseNumber)) {
                info.setLicenceNo(s.toString().trim());
            }
            checkInfo();
        }
    }

    @Override
    protected void initData() {
        mContext = this;
        tvTitle.setText("合作商认证");
        // The status selects one of four layouts. 1 shows success plus the store-address link, 2
        // shows pending, 8 or 9 shows failure, a fetched reason and a retry link that reveals the
        // form. Any other value shows the form directly.
        if (TosUserInfo.getInstance().getServerStatus() == 1) {// 合作商认证状态 0未认证 1已认证 2审核中 8/9审核失败
            TosUtils.setCompoundDrawableTop(getApplicationContext(), tvStatus, R.mipmap.icon_auditing_success);
            tvStatus.setText("审核已成功");
            tvHint.setText("恭喜您成为合格合作商");
            llHint.setVisibility(View.VISIBLE);
            edit_page.setVisibility(View.GONE);
            ll_change.setVisibility(View.VISIBLE);
            ll_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the page path with uid and token query parameters from the cached
                    // user, then opens it under the fixed base address in the web view page with
                    // id 4.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("app_improve_address.html")
                            .append("?uid=").append(TosUserInfo.getInstance().getId())
                            .append("&token=").append(TosUserInfo.getInstance().getToken())
                            ;

                    String url = stringBuffer.toString();
                    Navigation.goWebViewPageWithID(mContext, "https://api.partner-app.example/tos-server/" + url
                            , false, 4, "完善店铺地址");
                }
            });
        } else if (TosUserInfo.getInstance().getServerStatus() == 2) {
            TosUtils.setCompoundDrawableTop(getApplicationContext(), tvStatus, R.mipmap.icon_auditing_wait);
            tvStatus.setText("已提交审核");
            tvHint.setText("平台将会2小时内反馈审核结果\n遇节假日顺延");
            llHint.setVisibility(View.VISIBLE);
            edit_page.setVisibility(View.GONE);
        } else if (TosUserInfo.getInstance().getServerStatus() == 8 || TosUserInfo.getInstance().getServerStatus() == 9) {
            TosUtils.setCompoundDrawableTop(getApplicationContext(), tvStatus, R.mipmap.icon_auditing_fail);
            tvStatus.setText("审核失败，请按提示修改后重新申请");
            // The request is asynchronous; when the reply arrives, parseServerStatusResult
            // replaces tvHint with the rejection reason.
            getServerStatusRequest();
            llHint.setVisibility(View.VISIBLE);
            edit_page.setVisibility(View.GONE);
            tv_retry.setVisibility(View.VISIBLE);
            tv_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retrying only swaps panels; the form starts from the defaults seeded below,
                    // not from the rejected application.
                    llHint.setVisibility(View.GONE);
                    edit_page.setVisibility(View.VISIBLE);
                }
            });
        } else {
            llHint.setVisibility(View.GONE);
            edit_page.setVisibility(View.VISIBLE);
            ll_change.setVisibility(View.GONE);
            tv_retry.setVisibility(View.GONE);
        }
        imageLoader = mWeApplication.getAppComponent().imageLoader();
        info = new TosServerInfo();
        address = new TosUserAddress();
        // Links address into info. The badge below is set only for status 0, 1 and 2; for other
        // statuses tvUserType keeps its layout defaults.
        info.setUserAddress(address);
        //0未认证 1已认证 2审核中
        if (TosUserInfo.getInstance().getServerStatus() == 0) {
            tvUserType.setText("未认证");
            tvUserType.setBackgroundResource(R.drawable.shape_small_common_btn_gray_bg);
        } else if (TosUserInfo.getInstance().getServerStatus() == 1) {
            tvUserType.setText("已认证");
            tvUserType.setBackgroundResource(R.drawable.shape_login_btn_red_bg);
        } else if (TosUserInfo.getInstance().getServerStatus() == 2) {
            tvUserType.setText("审核中");
            tvUserType.setBackgroundResource(R.drawable.shape_login_btn_red_bg);
        }
        imageLoader.loadImage(getApplicationContext(), GlideImageConfig
                .builder()
                .url(TosUserInfo.getInstance().getAvator())
                .imageView(ivSeverHead)
                .build());

        // Shows the sex held by the newly created info, before any gender result has arrived.
        updateView();
        initTagFlow();
        //选择器初始化
        initNumberPicker();
        initAddressPopup();
        // The order here is significant: each entry's position is the code that onActivityResult
        // derives (requestCode minus 1005) and that updateImage receives. For example, 1007 gives
        // index 2, which is ivIdentityCard and setIdImagePos.
        ivList.add(new ImageViewBean(ivStore));
        ivList.add(new ImageViewBean(ivLicense));
        ivList.add(new ImageViewBean(ivIdentityCard));
        ivList.add(new ImageViewBean(ivIdentityCard2));
        ivList.add(new ImageViewBean(iv_identity_card_3));

        // Submit starts out not clickable; within this class, checkInfo is what makes it clickable
        // again.
        tvBtn.setClickable(false);

        // Seeds defaults from the cached profile: the nickname serves as both real name and
        // contact, mphone as contact phone, and the ID and licence numbers start as empty strings.
        info.setRealName(TosUserInfo.getInstance().getNickname());
        info.setIdNo("");
        info.setContact(TosUserInfo.getInstance().getNickname());
        info.setContactPhone(TosUserInfo.getInstance().getMphone());
        info.setLicenceNo("");

        tvStoreName.addTextChangedListener(new EditChangedListener(tvStoreName));

    }

    /**
     * 地址弹出框
     */
    private void initAddressPopup() {
        // A selection stores the province, city and area codes and names into address and shows
        // them joined by commas. It does not call checkInfo.
        mAddressPopup = new SelectAddressPopup(mContext, R.layout.popup_select_address_2);
        mAddressPopup.setOnSelectAddressListener(new SelectAddressPopup.OnSelectAddressListener() {

            @Override
            public void onSelectAddress(SelectAddressBean addressBean) {
                Log.i("Logger", "mAddressPopup.onSelectAddress: " + addressBean.toString());
                address.setProvinceid(addressBean.getProvCode());
                address.setCityid(addressBean.getCityCode());
                address.setAreaid(addressBean.getAreaCode());
                address.setProvinceName(addressBean.getProvName());
                address.setCityName(addressBean.getCityName());
                address.setAreaName(addressBean.getAreaName());
                tv_store_address.setText(addressBean.getProvName() + "," +
                        addressBean.getCityName() + "," +
                        addressBean.getAreaName());
            }
        });

    }

    /**
     * 选择器初始化
     */
    private void initNumberPicker() {
        //外部数据源
        mNumberList = new ArrayList<>(Arrays.asList("1-5人", "5-10人", "10-30人", "30-100人", "100人以上"));
        // options1 is an index into mNumberList. For example, index 2 stores the third entry as
        // peopleScope and shows it on tv_seller_number.
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                info.setPeopleScope(mNumberList.get(options1));
                tv_seller_number.setText(mNumberList.get(options1));
                checkInfo();
            }
        });
        mNumberPicker = builder.build();
        mNumberPicker.setPicker(mNumberList);
    }

    TagAdapter tagAdapter;
    private List<String> skuName = new ArrayList<>();

    private void initTagFlow() {
        // The list starts with a single empty tag. An empty tag inflates the white layout, which
        // acts as the entry point for choosing scopes.
        skuName.clear();
        skuName.add("");
        tagAdapter = new TagAdapter<String>(skuName) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                int id = R.layout.item_tv_blue;
                if (tag.length() == 0) {
                    id = R.layout.item_tv_white;
                }
                View view = LayoutInflater.from(ServerIdentificationActivity.this.getApplication()).inflate(id, flService, false);
                // A TextView root just shows its tag. Any other root opens the three-level
                // classification page with the current scope ids and names, and the result returns
                // under 1004.
                if (view instanceof TextView) {
                    ((TextView) view).setText(tag);

                } else {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Navigation.goThreeClassifyPageForResult(ServerIdentificationActivity.this, 0, 5, info.getBussinessScopeId(), info.getBussinessScope(), 1004);
                        }
                    });
                }
                return view;
            }
        };
        flService.setAdapter(tagAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 提交合作商信息
     */
    private void submitTosServerInfo() {
        // Sends the whole accumulated info to the presenter; this method performs no validation of
        // its own.
        UiUtils.makeText("正在提交");
        mPresenter.updateServerInfo(info);
    }

    @OnClick({R.id.tv_seller_yes, R.id.tv_seller_no, R.id.tv_seller_number
            , R.id.btn_back, R.id.tv_btn, R.id.tv_store_address
            , R.id.tv_server_sex
            , R.id.fl_store_img, R.id.fl_license_img
            , R.id.fl_identity_card, R.id.fl_identity_card2, R.id.fl_identity_card_3
            , R.id.tv_clause
            , R.id.tv_detail_address
            , R.id.tv_server_range
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clause:
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("title", "合作商服务条款和隐私政策");
                intent.putExtra("url", "https://api.partner-app.example/tos-server/app_server_verify_term.html");
                startActivity(intent);
                break;
            case R.id.tv_server_range://合作商服务范围
                // Both ids exist only after the address popup or a 1002 result has filled address.
                // The current serverRegion is passed along to the region page, and the result
                // returns under 1003.
                String provinceid = info.getUserAddress().getProvinceid();
                String cityid = info.getUserAddress().getCityid();
                if (provinceid != null && cityid != null) {
                    Navigation.goChoiceAddressPage4Result(this, 1003, 3, provinceid, cityid, true, info.getServerRegion());
                } else {
                    UiUtils.makeText("请先选择经营地址");
                }
                break;
            case R.id.tv_detail_address:// 详细地址
                // A null or empty city name means no operating address has been chosen. Otherwise
                // the map page receives the city name and returns under 1010.
                if (address.getCityName() == null || address.getCityName().length() <= 0) {
                    ToastUtils.showShortToast("请先选择经营地址");
                    return;
                }
                Navigation.goMapLocationPageForResult(ServerIdentificationActivity.this
                        , 1010
                        , address.getCityName());


                break;
            case R.id.tv_seller_yes://是
                // 1 means yes and 0 means no; resetTextView marks the chosen option.
                info.setWithSale(1);
                resetTextView(tv_seller_yes);
                break;
            case R.id.tv_seller_no://否
                info.setWithSale(0);
                resetTextView(tv_seller_no);
                break;
            case R.id.tv_seller_number: // 销售人数
                mNumberPicker.show();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_server_sex:
                // Any exception from opening the gender page is printed and ignored. The result
                // returns under 1001.
                try {
                    Navigation.goEditGender(this, 1001, info.getSex());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_store_address:
                // Hides the keyboard, then shows the popup at the bottom of the window.
                KeyboardUtils.hideSoftInput(this);
                mAddressPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;

            // Each image slot has its own request code, 1005 to 1009, so the result can be mapped
            // back to the slot's index.
            case R.id.fl_store_img:
                showPhotoPicker(1005);
                break;
            case R.id.fl_license_img:
                showPhotoPicker(1006);
                break;
            case R.id.fl_identity_card:
                showPhotoPicker(1007);
                break;
            case R.id.fl_identity_card2:
                showPhotoPicker(1008);
                break;
            case R.id.fl_identity_card_3:
                showPhotoPicker(1009);
                break;
            case R.id.tv_btn:
                submitTosServerInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 重置是否销售选项的图标，选中传入的view
     */
    private void resetTextView(TextView view) {
        // Both options are reset to the unselected icon before the given view is marked, so only
        // one appears selected.
        TosUtils.setCompoundDrawableLeft(mContext, tv_seller_yes, R.mipmap.server_identification_no);
        TosUtils.setCompoundDrawableLeft(mContext, tv_seller_no, R.mipmap.server_identification_no);
        TosUtils.setCompoundDrawableLeft(mContext, view, R.mipmap.server_identification_yes);
    }

    /**
     * 选择图片
     */
    private void showPhotoPicker(int code) {
        // Allows one photo, with the camera enabled, no GIFs and no preview. The selection returns
        // to onActivityResult under the given code.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, code);

    }

    private List<ImageViewBean> ivList = new ArrayList<>();

    @Override
    public void updateImage(int code, String url) {
        // code is an index from 0 to 4 into ivList. The uploaded url is kept as name and written
        // to info, while the displayed image comes from the local path that onActivityResult
        // stored before the upload.
        ImageViewBean ivb = ivList.get(code);

        ivb.name = url;
        imageLoader.loadImage(getApplicationContext(), GlideImageConfig
                .builder()
                .url(ivb.localPath)
                .imageView(ivb.imageView)
                .build());
        if (code == 0) {
            info.setStoreImage(url);
        } else if (code == 1) {
            info.setLicenceImage(url);
        } else if (code == 2) {
            info.setIdImagePos(url);
        } else if (code == 3) {
            info.setIdImageNeg(url);
        } else if (code == 4) {
            info.setIdImageHold(url);
        }
        checkInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Any exception in the branches below is printed and
        // swallowed, which also skips checkInfo.
        if (data == null) {
            return;
        }
        try {
            if (requestCode == 1001) {// 设置性别
                // If the extra is missing, the value defaults to 3, which updateViewSex shows as
                // the fourth option.
                int sex = data.getIntExtra("sexCode", 3);
                info.setSex(sex);
                updateViewSex(sex);
            } else if (requestCode == 1002) {
                // Missing codes default to 0 and are stored as the string "0". The text shown
                // comes from the ADDRESS extra, not from the three names.
                int provinceCode = data.getIntExtra("PROVINCE_CODE", 0);
                int cityCode = data.getIntExtra("CITY_CODE", 0);
                int areaCode = data.getIntExtra("CODE", 0);

                String provice = data.getStringExtra("PROVINCE");
                String city = data.getStringExtra("CITY");
                String area = data.getStringExtra("AREA");

                address.setProvinceid(String.valueOf(provinceCode));
                address.setCityid(String.valueOf(cityCode));
                address.setAreaid(String.valueOf(areaCode));
                address.setProvinceName(provice);
                address.setCityName(city);
                address.setAreaName(area);

                tv_store_address.setText(data.getStringExtra("ADDRESS"));
            } else if (requestCode == 1003) {

                // The ids go to serverRegion; the names go to both serverRegionStr and the visible
                // text.
                String names = data.getStringExtra("names");
                String ids = data.getStringExtra("codes");
                info.setServerRegion(ids);
                info.setServerRegionStr(names);
                tv_server_range.setText(names);
            } else if (requestCode == 1004) {//选择的产品标签
                String ids = data.getStringExtra("ids");
                String names = data.getStringExtra("names");
                skuName.clear();
                // Trace: "A,B" yields tags A, B and then an empty add tag. An empty string splits
                // into a single empty tag and the length check adds no second one, so only the add
                // tag remains.
                for (String item : names.split(",")) {
                    skuName.add(item);
                }
                if (names.length() > 0) {
                    //末尾补一个空标签，作为添加按钮
                    skuName.add("");
                }
                tagAdapter.notifyDataChanged();
                info.setBussinessScope(names);
                info.setBussinessScopeId(ids);
            } else if (requestCode >= 1005 && requestCode <= 1009) {// 上传图片
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // For example, 1008 gives 3, which is ivIdentityCard2. Only index 0 is read
                // because the picker is limited to one photo, and the local path is saved before
                // the upload so updateImage can display it.
                int code = requestCode - 1005;
                ivList.get(code).localPath = photos.get(0);
                mPresenter.uploadImg(code, photos.get(0));
            } else if (requestCode == 1010) {
                // Coordinates default to 0.0 when the extras are absent.
                address.setLatitude(data.getDoubleExtra("latitude", 0));
                address.setLongitude(data.getDoubleExtra("longitude", 0));
                address.setAddress(data.getStringExtra("address"));
                tv_detail_address.setText(address.getAddress());
            }
            checkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateViewSex(int sex) {
        // Values outside 0 to 3 leave the text unchanged.
        if (sex == 0) {
            tvServerSex.setText("未知");
        } else if (sex == 1) {
            tvServerSex.setText("男");
        } else if (sex == 2) {
            tvServerSex.setText("女");
        } else if (sex == 3) {
            tvServerSex.setText("其他");
        }
    }

    private void updateView() {
        updateViewSex(info.getSex());
    }

    @Override
    public void killMyself() {
        // 2 is the status that initData shows as submitted for review, so reopening the screen
        // shows the pending panel.
        TosUserInfo.getInstance().setServerStatus(2);
        finish();
    }

    private void getServerStatusRequest() {

        // what = 1 is the tag that onSucceed and onFailed switch on. The request is not
        // cancellable and shows no dialog.
        doHttpRequest(
                1,
                new BaseRequest<BaseEntity>(TosUrls.getInstance().getServerStatusUrl(), RequestMethod.GET, BaseEntity.class)
                , false
                , false);
    }

    /**
     * 显示审核状态返回数据中的拒绝原因（remarks）
     *
     * @param baseEntity
     */
    private void parseServerStatusResult(BaseEntity baseEntity) {

        // The round trip through a JSON string turns data of any shape into a JSONObject. If the
        // result is null, the hint is left unchanged.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseEntity.data));
        if (jsonObject != null) {
            String remarks = jsonObject.getString("remarks");
            tvHint.setText("拒绝原因：" + remarks);
        }
    }

    private void doHttpRequest(int what, @NonNull Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // When offline, nothing is sent and only a toast appears, so neither onSucceed nor
        // onFailed runs.
        if (NetworkUtils.isConnected()) {
            CallServer.getRequestInstance().addRequest((mContext)
                    , what
                    , request
                    , this
                    , canCancel
                    , showDialog
                    , false);
        } else {
            ToastUtils.showShortToast("网络未连接，请检查网络");
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity responseEntity) {
        switch (what) {
            case 1:
                // The status is compared as the string "200"; any other reply shows the server's
                // message as a toast.
                if ("200".equals(responseEntity.status)) {
                    parseServerStatusResult(responseEntity);
                } else {
                    ToastUtils.showShortToast(responseEntity.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                // A failure is only logged; tvHint keeps its earlier text.
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

    /**
     * Holds one image slot: the view, the local file shown once the upload completes, and name,
     * which holds the uploaded url.
     */
    public class ImageViewBean {
        ImageView imageView;
        String localPath;
        String name;

        public ImageViewBean(ImageView v) {
            imageView = v;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    private void checkInfo() {
        // checkTosServerInfo(false) decides the state. Passing switches to the blue background and
        // makes the view clickable; failing reverts both.
        if (info.checkTosServerInfo(false)) {
            tvBtn.setBackgroundResource(R.drawable.shape_login_btn_blue_bg);
            tvBtn.setClickable(true);
        } else {
            tvBtn.setClickable(false);
            tvBtn.setBackgroundResource(R.drawable.shape_login_btn_bg);
        }
    }
}
