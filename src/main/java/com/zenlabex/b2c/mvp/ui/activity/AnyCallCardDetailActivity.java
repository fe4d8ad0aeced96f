/*
 * Shows one card or coupon handed over by the list screen, then fetches its sale details to fill
 * in the price lines and usage notes. onCreate runs initView to bind the views and initData to
 * read the bean from the intent and fill the card section; only then can the request run, since it
 * sends the bean's goods number. The reply comes back under request code 1 to onSucceed, which
 * parses it into mSaleBean and writes the prices.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ClipboardUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.app.utils.ZXingUtils;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.model.entity.AnyCallCardBean;
import com.zenlabex.b2c.mvp.model.entity.AnyCallSaleDetailBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;

public class AnyCallCardDetailActivity extends BaseActivity {

    /**
     * Card passed in as the "anyCallCardBean" serializable extra; it also supplies the goods
     * number, the card password and the paid total.
     */
    private AnyCallCardBean mCardBean;
    /**
     * Sale details parsed from the server reply; null until that reply arrives.
     */
    private AnyCallSaleDetailBean mSaleBean;
    TextView tv_original;
    TextView tv_discount;
    TextView tv_payments;
    RelativeLayout rl_secret;
    TextView tv_titles;
    TextView tv_number;
    TextView tv_secret;
    RelativeLayout rl_ticket;
    TextView tv_ticket;
    ImageView iv_bacode;
    ImageView iv_qrcode;
    TextView tv_copy;
    TextView tv_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call_card_detail);
        initView();
        initData();
        initListener();
        postAnyCallCardDetailRequest(mCardBean.getGoods_no());
    }

    private void initListener() {
        tv_copy.setOnClickListener(this);
    }

    private void initData() {
        if (getIntent() != null) {
            mCardBean = (AnyCallCardBean) getIntent().getSerializableExtra("anyCallCardBean");
        }

        // Goods type 0 shows the ticket section with codes drawn from the ticket code; type 1
        // shows card number and password. Any other type leaves both sections as the layout sets
        // them.
        if (mCardBean.getGoods_type() == 0) {
            rl_secret.setVisibility(View.GONE);
            rl_ticket.setVisibility(View.VISIBLE);
            tv_ticket.setText(mCardBean.getCommodity_name());
            try {
                // The barcode is 300 by 50 dp and the QR code 100 by 100 dp, converted to pixels;
                // if either encoding throws, the stack trace is printed and that image stays
                // empty.
                iv_bacode.setImageBitmap(ZXingUtils.createBACode(mCardBean.getTicket_code(), SizeUtils.dp2px(300), SizeUtils.dp2px(50)));
                iv_qrcode.setImageBitmap(ZXingUtils.createQRCode(mCardBean.getTicket_code(), SizeUtils.dp2px(100), SizeUtils.dp2px(100)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mCardBean.getGoods_type() == 1) {
            rl_secret.setVisibility(View.VISIBLE);
            rl_ticket.setVisibility(View.GONE);
            tv_titles.setText(mCardBean.getCommodity_name());
            tv_number.setText("卡号：" + mCardBean.getCard_no());
            tv_secret.setText("卡密：" + mCardBean.getCard_password());
        }

    }

    private void initView() {
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this).setTitleText("卡券详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_copy:
                // Copies the password from the bean passed in, not from the server reply.
                ClipboardUtils.copyText(mCardBean.getCard_password());
                ToastUtils.showShortToast("卡密复制成功");
                break;
        }
    }

    // 卡券详情：POST
    private void postAnyCallCardDetailRequest(String goodsNo) {
        // Uses the same token as the other card screens, held in AnyCallActivity.mAnyToken.
        BaseRequest baseRequest = new BaseRequest(AnyUrls.getInstance().postAnyCallCardDetailUrl(), RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        baseRequest.add("goodsNo", goodsNo);
        doHttpRequest(1, baseRequest, false, false);
    }

    private void parseAnyCallCardDetailResult(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.json != null && baseEntity.json.toString().length() > 0) {
            // 解析数据
            mSaleBean = JSON.parseObject(baseEntity.json.toString(), AnyCallSaleDetailBean.class);

            // 填充数据
            tv_original.setText("¥" + mSaleBean.getOfficialPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            // Each amount is rounded half up to two places, then trailing zeros are dropped: an
            // official price of 100.00 shows as ¥100, and with a sell price of 85.50 the discount
            // shows as -¥14.5. The paid amount comes from the card bean, not from the reply.
            tv_discount.setText("-¥" + mSaleBean.getOfficialPrice().subtract(mSaleBean.getSellPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            tv_payments.setText("¥" + mCardBean.getTotal_amount().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            tv_info.setText(TosUtils.cleanHtmlTag(mSaleBean.getUseExplain()));

        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            // 2000 marks success; otherwise the server's data text is shown as a toast and the
            // price lines stay empty.
            if (2000 == baseEntity.errorCode.intValue()) {
                // 执行请求的结果
                parseAnyCallCardDetailResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.data.toString());
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // Failures are only logged; the card section already filled from the intent stays on
            // screen.
            Logger.e(response.getException(), "onFailed");
        }
    }
}
