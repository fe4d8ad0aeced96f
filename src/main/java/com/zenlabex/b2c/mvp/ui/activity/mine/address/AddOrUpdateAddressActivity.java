/*
 * Shows a form for adding or editing a contact address and submits it through the presenter.
 * initData reads ADDRESS_ID from the launching Intent. A non-zero id makes the presenter load that
 * record, and initAddress then fills the form and the region codes. The region names and integer
 * codes are shared state: initAddress, the SelectAddressPopup listener and onActivityResult each
 * overwrite them, and whichever runs last wins. Saving reads those codes, checks the name, phone
 * and street fields in that order, and sends a map whose "type" is "1" plus addressId for an
 * update, or "0" for a new address.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Utils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerAddOrUpdateAddressComponent;
import com.zenlabex.b2c.di.module.mine.AddOrUpdateAddressModule;
import com.zenlabex.b2c.mvp.contract.mine.AddOrUpdateAddressContract;
import com.zenlabex.b2c.mvp.model.entity.SelectAddressBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;
import com.zenlabex.b2c.mvp.presenter.mine.AddOrUpdateAddressPresenter;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectAddressPopup;

import java.util.HashMap;
import java.util.Map;

public class AddOrUpdateAddressActivity extends WEActivity<AddOrUpdateAddressPresenter> implements AddOrUpdateAddressContract.View {


    /**
     * Intent extra key for the id of the address to edit. When the extra is absent or 0, the
     * screen adds a new address instead.
     */
    public final static String ADDRESS_ID = "ADDRESS_ID";

    /**
     * View fields are assigned by AddOrUpdateAddressActivity_ViewBinding and set back to null by
     * its unbind.
     */
    TextView tvTitle;
    TextView tvActionSubmit;
    EditText etContactName;
    EditText etContactPhone;
    TextView etAddress;
    EditText etAddressDetail;
    TextView tv_save;
    private Context mContext;
    /**
     * 0 means add mode. Any other value makes initData fetch the record and makes save send an
     * update.
     */
    private int addressId;
    /**
     * 省份
     */
    private String provinceName;
    /**
     * 城市
     */
    private String cityname;
    /**
     * 地区
     */
    private String areaname;

    /**
     * 省份
     */
    private int provinceCode;
    /**
     * 城市
     */
    private int cityCode;
    /**
     * 地区
     */
    private int areaCode;

    /**
     * 名称
     */
    private String name;
    /**
     * 电话
     */
    private String phone;
    /**
     * 地址
     */
    private String address;

    /**
     * Created once in initData and reused on every tap of the address field, so onViewClicked
     * relies on initData having run first.
     */
    private SelectAddressPopup mAddressPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse(R.id.rl_action);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module holding this view, then injects
        // mPresenter.
        DaggerAddOrUpdateAddressComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .addOrUpdateAddressModule(new AddOrUpdateAddressModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        // The null root with attachToRoot false means the inflated tree is returned unattached,
        // for the base class to place.
        return LayoutInflater.from(this).inflate(R.layout.mine_add_address_activity, null, false);
    }

    @Override
    protected void initData() {
        mContext = this;
        tvTitle.setText("新增地址");
        tvActionSubmit.setText("");
        if (getIntent() != null) {
            // A missing extra yields the default 0, which keeps the screen in add mode.
            addressId = getIntent().getIntExtra(ADDRESS_ID, 0);
            if (addressId != 0) {
                // The loaded record comes back through the View callback initAddress.
                mPresenter.getAddressDetail(addressId);
            }
        }

        mAddressPopup = new SelectAddressPopup(mContext,R.layout.popup_select_address_2);
        mAddressPopup.setOnSelectAddressListener(new SelectAddressPopup.OnSelectAddressListener() {
            @Override
            public void onSelectAddress(SelectAddressBean area) {
                Log.i("Logger", "mAddressPopup.onSelectAddress: "+area.toString());
                // The popup delivers codes as strings, which Integer.valueOf parses; for example
                // "110000" becomes 110000. A non-numeric code throws NumberFormatException inside
                // this listener.
                provinceCode = Integer.valueOf(area.getProvCode());
                provinceName = area.getProvName();

                cityCode  = Integer.valueOf(area.getCityCode());
                cityname = area.getCityName();

                areaCode = Integer.valueOf(area.getAreaCode());
                areaname = area.getAreaName();

                // The three names are joined with single spaces, for example "P C A".
                etAddress.setText(area.getProvName()+" "+area.getCityName()+" "+area.getAreaName());
            }
        });
    }


    @Override
    public void initAddress(TosUserAddress data) {
        etContactName.setText(data.getContact());
        etContactPhone.setText(data.getContactPhone());
        // The region field shows getAddressDetail, while the street field below is filled from
        // getAddress.
        etAddress.setText(data.getAddressDetail());

        provinceName = data.getProvinceName();
        // Server ids arrive as strings and are parsed the same way as the popup codes. A later
        // popup selection replaces them.
        provinceCode = Integer.valueOf(data.getProvinceid());
        cityname = data.getCityName();
        cityCode = Integer.valueOf(data.getCityid());
        areaname = data.getAreaName();
        areaCode = Integer.valueOf(data.getAreaid());

        etAddressDetail.setText(data.getAddress());
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * One handler serves all three click targets that the ViewBinding wires to it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.et_address:
                //选择地址
                KeyboardUtils.hideSoftInput(this);
                // The keyboard is hidden first, and the popup is then anchored to the bottom of
                // the decor view with no offset.
                mAddressPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
                break;
            case R.id.tv_save:
                //保存地址
                name = etContactName.getText().toString().trim();
                phone = etContactPhone.getText().toString().trim();
                address = etAddressDetail.getText().toString().trim();

                // The checks run in order, and each failure shows a toast, focuses the field and
                // returns. Only the first problem is reported: an empty name together with a bad
                // phone shows only the name message.
                if (TextUtils.isEmpty(name)){
                    UiUtils.makeText("请输入你的姓名");
                    Utils.getFocusAndshowInputMethod(this,etContactName);
                    return;
                }

                if (TextUtils.isEmpty(phone)){
                    UiUtils.makeText("请输入你的手机号");
                    Utils.getFocusAndshowInputMethod(this,etContactPhone);
                    return;
                }

                // The format check runs only after the emptiness check, so an empty phone never
                // reaches Utils.checkPhoneNumber.
                if (!Utils.checkPhoneNumber(phone)){
                    UiUtils.makeText("手机号格式不对");
                    Utils.getFocusAndshowInputMethod(this,etContactPhone);
                    return;
                }

                if (TextUtils.isEmpty(address)){
                    UiUtils.makeText("请输入详细地址");
                    Utils.getFocusAndshowInputMethod(this,etAddressDetail);
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                if (addressId != 0) {
                    //更新地址
                    map.put("type", "1");
                    // addressId is put into the map only in update mode.
                    map.put("addressId", addressId);
                } else {
                    //新增地址
                    map.put("type", "0");
                }

                // These codes are whatever the last of initAddress, the popup or onActivityResult
                // wrote, or 0 if none has run.
                map.put("provinceid", provinceCode);
                map.put("cityid", cityCode);
                map.put("areaid", areaCode);
                map.put("address", address);
                map.put("contact", name);
                map.put("contactPhone", phone);
                // isDefault is always sent as "0" from this screen.
                map.put("isDefault", "0");
                // The token goes inside the map, while the user id is passed as a separate
                // argument to editAddress.
                map.put("token", TosUserInfo.getInstance().getToken());

                mPresenter.editAddress(TosUserInfo.getInstance().getId(), map);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair, request 1003 with result 2003, is handled. Every other result is
        // ignored.
        if (resultCode == 2003 && requestCode == 1003) {
            if (data != null) {
                provinceName = data.getStringExtra("PROVINCE");
                // A missing int extra defaults to 0, and a missing string to null, which the text
                // below would show as "null".
                provinceCode = data.getIntExtra("PROVINCE_CODE", 0);

                cityname = data.getStringExtra("CITY");
                cityCode = data.getIntExtra("CITY_CODE", 0);

                areaname = data.getStringExtra("AREA");
                // The area code is read from the key "CODE", unlike the other two codes, whose
                // keys carry a prefix.
                areaCode = data.getIntExtra("CODE", 0);

                etAddress.setText(provinceName + " " + cityname + " " + areaname);

            }

        }
    }
}
