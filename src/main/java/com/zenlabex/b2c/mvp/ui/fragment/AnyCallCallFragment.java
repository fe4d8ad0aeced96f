/*
 * Runs a dial pad with contact search and places calls through a remote dial request. Key taps,
 * backspace and clipboard paste all edit mPhoneBuilder, and tv_numb mirrors it. Each text change
 * fires a watcher that refills mList with matching device contacts for the list adapter. Tapping
 * call shows mCallDialog and posts the number with the user's own phone, location and IP; a
 * call-state listener dismisses that dialog once the call goes idle or off-hook. onCreateView must
 * run initView, initData and initListener in that order, since each uses what the one before set
 * up.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.AnyCallCallAdapter;
import com.zenlabex.b2c.app.utils.ContactUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.PermissionUtils;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.app.utils.entity.ContactEntity;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.mvp.model.entity.AnyCallCallBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.AnyCallActivity;
import com.zenlabex.b2c.mvp.ui.dialog.AnyCallCallDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AnyCallCallFragment
 * @Function: AnyCall打电话
 */
public class AnyCallCallFragment extends BaseFragment
{

	/** 联系人列表 */
	RecyclerView rv_call;
	/** 搜索/号码 */
	TextView tv_numb;
	/** 拨号数字1 */
	TextView tv_num1;
	/** 拨号数字2 */
	TextView tv_num2;
	/** 拨号数字3 */
	TextView tv_num3;
	/** 拨号数字4 */
	TextView tv_num4;
	/** 拨号数字5 */
	TextView tv_num5;
	/** 拨号数字6 */
	TextView tv_num6;
	/** 拨号数字7 */
	TextView tv_num7;
	/** 拨号数字8 */
	TextView tv_num8;
	/** 拨号数字9 */
	TextView tv_num9;
	/** 拨号星号 */
	TextView tv_star;
	/** 拨号数字0 */
	TextView tv_num0;
	/** 拨号数字井号 */
	TextView tv_well;
	/** 拨号 */
	ImageView iv_call;
	/** 拨号抹去 */
	ImageView iv_omit;

	/**
	 * Built over mList in initData; searchPhoneContact clears and refills mList and then notifies
	 * it, and row clicks read contacts back from mList by position.
	 */
	private AnyCallCallAdapter mAdapter;
	private Context mContext;
	private List<AnyCallCallBean> mList;
	/** 搜索字符串 */
	public static String mSearchString = "";
	/** 电话接听挂断状态监听 */
	private PhoneStateListener mPhoneStateListener;
	/**
	 * Shown when a call is placed and dismissed by the call-state listener on idle or off-hook, so
	 * it must exist before initCallListener runs, which initData ensures.
	 */
	private AnyCallCallDialog mCallDialog;

	/**
	 * Holds the number being dialled, and tv_numb only displays it. Example: the builder holds
	 * "138", tapping 5 makes it "1385", and backspace returns it to "138".
	 */
	private StringBuilder mPhoneBuilder;
	private TelephonyManager mTelephonyManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_any_call_call, container, false);
		initView(view);
		initData();
		initListener();
		return view;
	}

	/**
	 * Unregisters any listener from an earlier call before creating a new one, so re-creating the
	 * view does not leave two listeners dismissing the dialog.
	 */
	private void initCallListener()
	{
		//电话接听挂断
		if (mTelephonyManager != null && mPhoneStateListener != null)
		{
			mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		mTelephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		mPhoneStateListener = new PhoneStateListener()
		{
			@Override
			public void onCallStateChanged(int state, String incomingNumber)
			{
				super.onCallStateChanged(state, incomingNumber);
				switch (state)
				{
					case TelephonyManager.CALL_STATE_IDLE:
						//空闲
						Log.d("Logger", "AnyCallCallFragment.onCallStateChanged: 电话挂断");
						mCallDialog.dismiss();
						break;

					case TelephonyManager.CALL_STATE_OFFHOOK:
						//接通
						Log.d("Logger", "AnyCallCallFragment.onCallStateChanged: 电话接听");
						mCallDialog.dismiss();
						break;

					case TelephonyManager.CALL_STATE_RINGING:
						//响铃
						Log.d("Logger", "AnyCallCallFragment.onCallStateChanged: 电话响铃");
						break;

					default:
						break;
				}
			}
		};
		if (mTelephonyManager != null)
		{
			mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Needs mAdapter from initData for the row-click handler, and ends by registering the
	 * call-state listener.
	 */
	private void initListener()
	{
		tv_num1.setOnClickListener(this);
		tv_num2.setOnClickListener(this);
		tv_num3.setOnClickListener(this);
		tv_num4.setOnClickListener(this);
		tv_num5.setOnClickListener(this);
		tv_num6.setOnClickListener(this);
		tv_num7.setOnClickListener(this);
		tv_num8.setOnClickListener(this);
		tv_num9.setOnClickListener(this);
		tv_star.setOnClickListener(this);
		tv_num0.setOnClickListener(this);
		tv_well.setOnClickListener(this);
		iv_call.setOnClickListener(this);
		iv_omit.setOnClickListener(this);
		//拨号长按粘贴
		tv_numb.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				try
				{
					//粘贴拨号号码
					ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					String pasteString = manager.getText().toString().trim();
					//清空拨号号码
					setPhoneNumber("");
					setPhoneNumber(pasteString);
					//Prompt
					ToastUtils.showShortToast("粘贴成功");
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
					ToastUtils.showShortToast("粘贴失败");
				}
				return false;
			}
		});
		//拨号
		tv_numb.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				Log.i("Logger", "tv_numb.afterTextChanged: " + s.toString());
				// Every change to tv_numb re-runs the contact search with the whole displayed
				// text, including changes from setText in setPhoneNumber and in the backspace
				// branch.
				mSearchString = s.toString();
				searchPhoneContact(mSearchString);
			}
		});

		mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener()
		{
			@Override
			public void onItemClick(View view, int position)
			{
				Log.i("Logger", "mAdapter.onItemClick.getName: " + mList.get(position).getName());
				Log.i("Logger", "mAdapter.onItemClick.getPhone: " + mList.get(position).getPhone());
				AnyCallCallBean customer = mList.get(position);
				Navigation.goAnyCallDetailPage(mContext, customer.getName(), customer.getPhone());
			}
		});

		initCallListener();
	}

	private void initData()
	{
		mPhoneBuilder = new StringBuilder();
		//拨打电话dialog
		mCallDialog = new AnyCallCallDialog(mContext, R.style.TranslucentTheme, R.layout.dialog_any_call_call);
		mList = new ArrayList<>();
		mAdapter = new AnyCallCallAdapter(R.layout.item_any_call_call, mList);
		rv_call.setAdapter(mAdapter);
		rv_call.setLayoutManager(new LinearLayoutManager(mContext));
	}

	private void initView(View view)
	{
		//Context
		mContext = getContext();
		//初始化Butterknife
		ButterKnife.bind(this, view);
		//tv_numb设置空提示
		SpannableString hint = new SpannableString("请输入或粘贴手机号");//定义hint的值
		// The true flag makes 15 a dip size, so the hint scales with screen density instead of
		// being 15 raw pixels.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);//设置字体大小
		hint.setSpan(ass, 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置hint
		SpannedString sps = new SpannedString(hint);
		tv_numb.setHint(sps);
		tv_numb.setHintTextColor(getActivity().getResources().getColor(R.color.color_999999));
	}

	/**
	 * The digit, star and hash keys each append one character through setPhoneNumber, while the
	 * call and backspace keys act on mPhoneBuilder directly.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_num1:
				setPhoneNumber("1");
				break;
			case R.id.tv_num2:
				setPhoneNumber("2");
				break;
			case R.id.tv_num3:
				setPhoneNumber("3");
				break;
			case R.id.tv_num4:
				setPhoneNumber("4");
				break;
			case R.id.tv_num5:
				setPhoneNumber("5");
				break;
			case R.id.tv_num6:
				setPhoneNumber("6");
				break;
			case R.id.tv_num7:
				setPhoneNumber("7");
				break;
			case R.id.tv_num8:
				setPhoneNumber("8");
				break;
			case R.id.tv_num9:
				setPhoneNumber("9");
				break;
			case R.id.tv_num0:
				setPhoneNumber("0");
				break;
			case R.id.tv_star:
				setPhoneNumber("*");
				break;
			case R.id.tv_well:
				setPhoneNumber("#");
				break;
			case R.id.iv_call:
				//call
				if (mPhoneBuilder.length() > 0)
				{
					//CallDialog
					mCallDialog.show();
					// The caller is the signed-in user's phone and the callee is the typed number;
					// location comes from static fields on AnyCallActivity. The number is cleared
					// right after this, so the request keeps the value read here.
					postAnyCallDialRequest(TosUserInfo.getInstance().getMphone(),
							mPhoneBuilder.toString(),
							"YOUR_ANYCALL_PARENT_ID",
							AnyCallActivity.mLatitude,
							AnyCallActivity.mLongitude,
							NetworkUtils.getIPAddress(true));
					//清除拨号号码
					setPhoneNumber("");
				}
				else
				{
					// An empty number never reaches the server; the user gets this prompt instead.
					ToastUtils.showShortToast("请输入或粘贴手机号");
				}
				break;
			case R.id.iv_omit:
				// Removes the last character and does nothing on an empty number, which keeps
				// deleteCharAt in range.
				if (mPhoneBuilder.length() > 0)
				{
					mPhoneBuilder.deleteCharAt(mPhoneBuilder.length() - 1);
					tv_numb.setText(mPhoneBuilder.toString());
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void lazyLoading()
	{
		Log.i("Logger", "AnyCallCallFragment.lazyLoading: ");
	}

	/**
	 * A non-empty argument is appended, while an empty one clears the number, which is how callers
	 * reset it. Either branch updates tv_numb and so triggers the contact search.
	 */
	private void setPhoneNumber(String phoneNumber)
	{
		if (phoneNumber.length() > 0)
		{
			mPhoneBuilder.append(phoneNumber);
			tv_numb.setText(mPhoneBuilder.toString());
		}
		else
		{
			mPhoneBuilder.delete(0, mPhoneBuilder.length());
			tv_numb.setText(phoneNumber);
		}
	}

	private void searchPhoneContact(String searchString)
	{
		// When READ_CONTACTS is in the denied list, the search is skipped and the list keeps its
		// previous rows.
		if (!PermissionUtils.mDeniedPermissionList.contains(Manifest.permission.READ_CONTACTS))
		{
			try
			{
				List<ContactEntity> contactList = ContactUtils.getInstance().getContactByNumber(mContext, searchString);
				// mList is cleared only after the lookup returns, so a lookup that throws leaves
				// the old rows in place.
				mList.clear();
				for (int i = 0; i < contactList.size(); i++)
				{
					mList.add(new AnyCallCallBean(contactList.get(i).getName(), contactList.get(i).getPhone()));
				}
				mAdapter.notifyDataSetChanged();
				Log.i("Logger", "AnyCallCallFragment.searchPhoneContact: " + mList.size());
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}

	/**
	 * POST获取AnyCall拨打电话信息
	 */
	private void postAnyCallDialRequest(String caller, String calle, String platformId, String latitude, String longitude, String ip)
	{
		// The request carries AnyCallActivity.mAnyToken and is tagged 1, the code that onSucceed
		// and onFailed check for.
		BaseRequest request = new BaseRequest(AnyUrls.getInstance().postAnyCallDialUrl()
				, RequestMethod.POST
				, BaseEntity.class
				, AnyCallActivity.mAnyToken);
		request.add("Caller", TosUtils.getNumber(caller));
		request.add("Calle164", TosUtils.getNumber(calle));
		request.add("ParentId", platformId);
		request.add("Latitude", latitude);
		request.add("Longitude", longitude);
		request.add("IpAddress", ip);
		//请求数据
		doHttpRequest(1, request, false, false);
	}

	@Override
	public void onSucceed(int what, Response response, BaseEntity entity)
	{
		if (what == 1)
		{
			// Either way, the server's data text is shown as a toast.
			if (2000 == entity.errorCode.intValue())
			{
				ToastUtils.showShortToast(entity.data.toString());
			}
			else
			{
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

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		//取消电话监听
		if (null != mTelephonyManager)
		{
			// Stops call-state updates so the listener no longer touches mCallDialog once the
			// fragment is gone.
			mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}
}
