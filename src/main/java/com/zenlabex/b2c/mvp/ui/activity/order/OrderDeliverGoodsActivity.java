/*
 * Runs the ship-order screen. It shows the order number passed in the intent and asks the
 * presenter for the logistics companies. setExpressList fills a spinner with them. On submit it
 * checks that a company is chosen and a tracking number is typed, then hands a parameter map to
 * the presenter's sendGoods. mExpressList and the spinner adapter are built in the same order, so
 * a spinner position picks the matching company. The injected mPresenter is called both from
 * initData and from the submit click.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.order.DaggerOrderDeliverGoodsComponent;
import com.zenlabex.b2c.di.module.order.OrderDeliverGoodsModule;
import com.zenlabex.b2c.mvp.contract.order.OrderDeliverGoodsContract;
import com.zenlabex.b2c.mvp.model.entity.order.LogisticsCompany;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.presenter.order.OrderDeliverGoodsPresenter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单发货：选择快递公司、填写运单号，提交后由 OrderDeliverGoodsPresenter 发货。
 */
public class OrderDeliverGoodsActivity extends WEActivity<OrderDeliverGoodsPresenter> implements OrderDeliverGoodsContract.View {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and a module that holds this
        // view, then injects this activity, which is what sets mPresenter.
        DaggerOrderDeliverGoodsComponent
                .builder()
                .appComponent(appComponent)
                .orderDeliverGoodsModule(new OrderDeliverGoodsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        // Inflates with no parent and attachToRoot false, so the layout's root view is returned
        // unattached.
        return LayoutInflater.from(this).inflate(R.layout.activity_order_deliver_goods, null, false);
    }

    /**
     * The order id from the intent; it stays 0 when the ORDER_ID extra is absent, and that 0 is
     * what would be sent as orderId.
     */
    private int mOrderId;
    private Spinner sp_express;
    private EditText et_express_number;
    /**
     * Holds the companies in spinner order, so spinner position i is mExpressList.get(i). The list
     * is final and refilled in place by setExpressList.
     */
    private final List<LogisticsCompany> mExpressList = new ArrayList<>();

    @Override
    protected void initData() {
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setTitleText("发货");
        // The order number is only displayed after the label; ORDER_ID is the value sent to the
        // server.
        mOrderId = getIntent().getIntExtra("ORDER_ID", 0);
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单编号：" + getIntent().getStringExtra("ORDER_NUMBER"));
        sp_express = (Spinner) findViewById(R.id.sp_express);
        et_express_number = (EditText) findViewById(R.id.et_express_number);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedItemPosition returns -1 when the spinner has no entries, for example
                // before the list arrives. The range check below turns that into the "choose a
                // company" prompt.
                int position = sp_express.getSelectedItemPosition();
                // Trimming makes input of only spaces count as empty, so it is rejected by the
                // length check.
                String number = et_express_number.getText().toString().trim();
                if (position < 0 || position >= mExpressList.size()) {
                    UiUtils.makeText("请选择快递公司");
                    return;
                }
                if (number.length() == 0) {
                    UiUtils.makeText("请输入运单号");
                    return;
                }
                LogisticsCompany company = mExpressList.get(position);
                // The request carries the order id, the chosen company's id, code and name, the
                // trimmed tracking number and the current login token.
                Map<String, Object> map = new HashMap<>();
                map.put("orderId", mOrderId);
                map.put("expressId", company.getId());
                map.put("expressCode", company.getCode());
                map.put("expressName", company.getName());
                map.put("expressSn", number);
                map.put("token", TosUserInfo.getInstance().getToken());
                mPresenter.sendGoods(map);
            }
        });
        // Until the list arrives and setExpressList runs, the spinner is empty and every submit
        // stops at the company check.
        mPresenter.getExpressList();
    }

    @Override
    public void setExpressList(List<LogisticsCompany> list) {
        // Clearing and refilling keeps mExpressList aligned with the adapter created below. Both
        // follow the iteration order of list, so with three companies position 2 maps to the third
        // entry in each.
        mExpressList.clear();
        mExpressList.addAll(list);
        List<String> names = new ArrayList<>();
        for (LogisticsCompany company : list) {
            names.add(company.getName());
        }
        sp_express.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        stopLoading();
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Stops any loading indicator before the activity finishes.
        stopLoading();
        finish();
    }
}
