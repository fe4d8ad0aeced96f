package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.SizeUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosIntegralsGoods;
import com.zenlabex.b2c.mvp.ui.popwindow.BuyIntegralsGoodsPopWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.IntegralsGoodsPopWindow;
import com.zenlabex.b2c.mvp.ui.widget.ObservableWebView;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

public class IntegralsGoodsDetailActivity extends BaseActivity {
	/**
	 * Null until the first successful response, and toBuy returns early while it is null.
	 */
	private TosIntegralsGoods goods;
	/**
	 * Both pop windows are created the first time they are needed and then reused.
	 */
	private IntegralsGoodsPopWindow mIntegralsGoodsPopWindow;
	private BuyIntegralsGoodsPopWindow mBuyIntegralsGoodsPopWindow;
	private ObservableWebView mWebView;
	private TextView tv_buy;
	private View ll_title;
	private ImageView iv_back;
	private TextView tv_title;
	private int integralsGoodsId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the extra is missing, and that 0 is still sent as goodsId.
		integralsGoodsId = getIntent().getIntExtra("integralsGoodsId", 0);
		setContentView(R.layout.activity_integrals_goods_detail);
		setStatusBarImmerse(R.id.ll_title);
		initView();
		loadData();
	}

	private void initView() {
		ButterKnife.bind(this);
		mWebView = (ObservableWebView) findViewById(R.id.tos_webview);
		tv_buy = (TextView) getViewById(R.id.tv_buy);
		ll_title = (View) getViewById(R.id.ll_title);
		iv_back = (ImageView) getViewById(R.id.iv_back);
		tv_title = (TextView) getViewById(R.id.tv_title);
		tv_buy.setOnClickListener(v -> toBuy());
		iv_back.setOnClickListener(v -> finish());
		initWebView();
		// Scroll offsets between 1 and 375dp change nothing, so the bar keeps its last style; for
		// example, scrolling from 500dp back to 100dp stays white until the offset reaches 0.
		mWebView.setOnScrollChangeListener((l, t) -> {
			if (t == 0) {
				ll_title.setBackgroundColor(getResources().getColor(R.color.color_common_null));
				iv_back.setImageResource(R.mipmap.btn_back_radion);
				tv_title.setVisibility(View.GONE);
			} else if (t > SizeUtils.dp2px(375)) {
				ll_title.setBackgroundColor(getResources().getColor(R.color.color_common_white));
				iv_back.setImageResource(R.mipmap.icon_back_black);
				tv_title.setVisibility(View.VISIBLE);
			}
		});
	}

	private void initWebView() {
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 允许https与http混合内容（兼容模式，仅图片等被动内容）
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Page scripts can reach a JavaScriptObject under the name "tosO2O".
		mWebView.addJavascriptInterface(new JavaScriptObject(this),
				"tosO2O");
		mWebView.getSettings().setDomStorageEnabled(true);
		// 1024 * 1024 * 8 = 8,388,608 bytes.
		mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);  // 8M
		String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
		mWebView.getSettings().setAppCachePath(appCacheDir);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setAppCacheEnabled(true);
	}

	@Override
	public void onBackPressed() {
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {

	}


	@Override
	protected void onDestroy() {
		// Loading is stopped before destroy, and the null check covers the case where the view was
		// never found.
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView.destroyDrawingCache();
			mWebView.destroy();
		}
		super.onDestroy();
	}
	
	private void loadData() {
		getQueryTosIntegralsGoodsInfo();
	}
	private void getQueryTosIntegralsGoodsInfo(){
		String url = TosUrls.getInstance().getQueryTosIntegralsGoodsInfo();
		BaseRequest<BaseEntity> baseRequest = new BaseRequest<BaseEntity>(url,
				RequestMethod.GET, BaseEntity.class);
		baseRequest.add("goodsId", integralsGoodsId);
		doHttpRequest(1, baseRequest, false, false);
	}

	@Override
	public void onSucceed(int what, Response<BaseEntity> response, BaseEntity data) {
		switch (what) {
			case 1:
				// A reply with null data is ignored; the status field is not checked in this
				// branch.
				if (data.data != null) {
					updateView(JSON.parseObject(data.data.toString(), TosIntegralsGoods.class));
				}
				break;
		}
	}

	private void updateView(TosIntegralsGoods goods1) {
		goods = goods1;
		String h5url = goods.getH5url();
		// One leading slash is dropped so that joining with the base URL, which ends in "/", gives
		// no double slash; for example "/a.html?id=3" becomes "a.html?id=3".
		if ("/".equals(h5url.substring(0, 1))) {
			h5url = h5url.substring(1);
		}
		// The extra parameters are appended with "&", which relies on h5url already carrying a "?"
		// query.
		h5url += "&uid=" + TosUserInfo.getInstance().getId();
		h5url += "&token=" + TosUserInfo.getInstance().getToken();
		// The millisecond timestamp makes every load a distinct URL, so the page is fetched again
		// rather than served from cache.
		h5url += "&_=" + System.currentTimeMillis();
		mWebView.loadUrl("https://app-host.example/app-server/" + h5url);
		tv_title.setSelected(true);
		tv_title.setText(goods.getGoodsName());
	}

	private void toBuy(){
		if(goods==null){
			return;
		}
		if(mIntegralsGoodsPopWindow==null){
			mIntegralsGoodsPopWindow = IntegralsGoodsPopWindow.newInstance(getActivity());
		}
		mIntegralsGoodsPopWindow.setIntegralsGoods(goods);
		mIntegralsGoodsPopWindow.showAtBottom(getWindow().getDecorView());
		// The confirm listener is set again on every toBuy call, replacing the previous one, so it
		// always acts on the current goods.
		mIntegralsGoodsPopWindow.getView().findViewById(R.id.btn_sure).setOnClickListener(v->{
			// The first window is closed before the second one is shown or the purchase is made.
			mIntegralsGoodsPopWindow.dismiss();
			if(mBuyIntegralsGoodsPopWindow==null){
				mBuyIntegralsGoodsPopWindow = BuyIntegralsGoodsPopWindow.newInstance(getActivity());
			}
			// 类型为2的商品直接购买
			if(goods.getGoodsType().intValue()==2){
				mBuyIntegralsGoodsPopWindow.setIntegralsGoods(goods);
				mBuyIntegralsGoodsPopWindow.onBuy();
			}else{
				mBuyIntegralsGoodsPopWindow.setIntegralsGoods(goods);
				mBuyIntegralsGoodsPopWindow.showAtBottom(getWindow().getDecorView());
			}
		});
	}
}
