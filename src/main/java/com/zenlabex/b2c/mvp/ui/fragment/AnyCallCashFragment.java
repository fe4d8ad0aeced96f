/*
 * Shows the AnyCall balance and opens the recharge page. The balance lives in the static
 * AnyCallActivity.mAnyMoney, and lazyLoading copies it into tv_cash. After a recharge, onStart
 * posts a user-info request, and a successful reply writes the new Money value back into that
 * field and the view. The recharge screen signals success through its static isRechargeSucceed
 * flag, which onStart clears before requesting.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallActivity;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallRechargeActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

/**
 * @ClassName: AnyCallCashFragment
 * @Function: AnyCall共话币
 */
public class AnyCallCashFragment extends BaseFragment
{
	/** 剩余金额 */
	TextView tv_cash;
	/** 充值 */
	TextView tv_pays;

	private Context mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_any_call_cash, container, false);
		initView(view);
		initData();
		initListener();
		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (AnyCallRechargeActivity.isRechargeSucceed)
		{
			// Resetting the flag before posting makes each successful recharge trigger one
			// refresh, not one on every later onStart.
			AnyCallRechargeActivity.isRechargeSucceed = false;
			//充值成功后，重新获取用户信息
			postAnyCallUserInfoRequest();
		}
	}

	private void initListener()
	{
		tv_pays.setOnClickListener(this);
	}

	private void initView(View view)
	{
		//Context
		mContext = getContext();
		//初始化Butterknife
		ButterKnife.bind(this, view);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_pays:
				//充值
				Navigation.goAnyCallRechargePage(mContext);
				break;
			default:
				break;
		}
	}

	@Override
	protected void lazyLoading()
	{
		// Shows whatever mAnyMoney holds at load time and does not fetch a fresh balance itself.
		Log.i("Logger", "AnyCallCashFragment.lazyLoading: ");
		//设置剩余余额
		tv_cash.setText(AnyCallActivity.mAnyMoney);
	}

	private void initData()
	{

	}

	/**
	 * POST获取AnyCall用户信息请求
	 */
	private void postAnyCallUserInfoRequest()
	{
		BaseRequest request = new BaseRequest(AnyUrls.getInstance().postAnyCallUserInfoUrl()
				, RequestMethod.POST
				, BaseEntity.class
				, AnyCallActivity.mAnyToken);
		// Tagged 1, the code that onSucceed and onFailed check for.
		doHttpRequest(1, request, false, false);
	}

	private void parseAnyCallUserInfoResult(BaseEntity entity)
	{
		// A null entity, null json or empty json text leaves the balance unchanged. Example: json
		// {"Money":"12.50"} sets mAnyMoney to "12.50" and shows it in tv_cash.
		if (entity != null && entity.json != null && entity.json.toString().length() > 0)
		{
			JSONObject jsonObject = JSON.parseObject(entity.json.toString());
			//UserMoney
			String userMoney = jsonObject.getString("Money");
			AnyCallActivity.mAnyMoney = userMoney;
			tv_cash.setText(AnyCallActivity.mAnyMoney);
		}
	}

	@Override
	public void onSucceed(int what, Response response, BaseEntity entity)
	{
		if (what == 1)
		{
			if (2000 == entity.errorCode.intValue())
			{
				//解析请求结果
				parseAnyCallUserInfoResult(entity);
			}
			else
			{
				// Any errorCode other than 2000 shows the server's data text instead.
				ToastUtils.showShortToast(entity.data.toString());
			}
		}
	}

	@Override
	public void onFailed(int what, Response response)
	{
		if (what == 1)
		{
			Logger.e(response.getException(), "onFailed");
		}
	}

}
