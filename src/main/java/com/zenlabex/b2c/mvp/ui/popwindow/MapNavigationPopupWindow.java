/*
 * Bottom popup that lets the user pick one of two map apps to navigate between a server location
 * and the user location. The host sets both coordinates, their descriptions and a coordinate type
 * through the setters, then shows the popup. A tap on either app option checks that the app is
 * installed, converts the coordinates into the system that app expects and hands off to
 * MapNavigationUtils. Showing dims the host Activity's window and each dismiss restores it; taps
 * above the option panel and the back key also dismiss.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.MapNavigationUtils;

/**
 * 地图导航选择
 */

public class MapNavigationPopupWindow extends PopupWindow implements View.OnClickListener{

    /**
     * Assigned by ButterKnife.bind in initView through MapNavigationPopupWindow_ViewBinding, so
     * they are package-private and null until then.
     */
    TextView tv_bd, tv_gd;
    TextView tv_cancel;

    private Activity mActivity;//绑定的activity
    private Context mContext;//绑定的context
    private View mView;//获取的view

    private boolean mShowBackground = true;//设置控制背景变量，默认true显示阴影，false不显示阴影

    //位置
    private LatLng mServerLocation;//服务器位置
    private LatLng mUserLocation;//用户位置
    //LATLNG 类型标识
    private Integer mLatLngType = -1;//标识位置类型(0表示 mServerLocation 和 mUserLocation 都是百度坐标; 1表示 mServerLocation 是百度坐标, mUserLocation 是国测局坐标)
    //详情地址
    private String mServerDestination;//服务器位置
    private String mUserDestination;//用户位置描述

    /**
     * initView needs the context from initData, and initListener needs the views that initView
     * inflates and binds, so the order matters. The context must be an Activity, because initData
     * casts it.
     */
    public MapNavigationPopupWindow(final Context context){
        initData(context);
        initView();
        initListener();
    }

    private void initListener() {
        tv_bd.setOnClickListener(this);
        tv_gd.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        setFocusable(true);
        setOutsideTouchable(true);
        // A released touch whose y lies above the top of the ll_navigation panel counts as a tap
        // on the dimmed area and dismisses. Returning true consumes every touch on the root view.
        mView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.ll_navigation).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Lets the root view take focus so it receives key events for the back-key listener below.
        mView.setFocusableInTouchMode(true);
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN){
                    if(isShowing()){
                        dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_map_navigation, null);
        ButterKnife.bind(this,mView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setAnimationStyle(R.style.PopupWindowAnimation);

        this.setContentView(mView);
    }

    /**
     * 获取上下文和Activity
     */
    private void initData(Context context) {
        mContext = context;
        mActivity = (Activity)context;
    }

    /**
     * 设置弹框弹出位置
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the whole host window to half opacity after showing; dismiss sets it back to 1.
        if(mShowBackground){
            setBackgroundAlpha(0.5f);//设置屏幕透明度
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(mShowBackground) {
            setBackgroundAlpha(1f);
        }
    }

    /**
     * 设置屏幕透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the Activity's window rather than the popup's, which produces the
        // shaded background.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_bd://百度地图
                if(AppUtils.isInstallApp(mContext,"com.baidu.BaiduMap")){//已安装百度地图

                    // Baidu navigation expects BD-09 coordinates. With type 0 both points pass
                    // through unchanged; with type 1 only the user point is converted from GCJ-02.
                    if(mLatLngType==0){//都是百度坐标，无需转换
                        MapNavigationUtils.goBDNavigation(mContext,mServerLocation,mServerDestination,mUserLocation,mUserDestination);
                    }else if(mLatLngType==1){//mUserLocation 转为百度坐标
                        MapNavigationUtils.goBDNavigation(mContext,mServerLocation,mServerDestination,MapNavigationUtils.GCJ02ToBD09(mUserLocation),mUserDestination);
                    }
                }else{
                    ToastUtils.showShortToast("请先安装百度地图");
                }
                // Dismisses whether or not the app was found.
                dismiss();
                break;

            case R.id.tv_gd://高德地图
                if(AppUtils.isInstallApp(mContext,"com.autonavi.minimap")){//已安装高德地图
                    // The other app expects GCJ-02. With type 0 both points are converted from
                    // BD-09; with type 1 the user point is already GCJ-02, so only the server
                    // point is converted.
                    if(mLatLngType==0){//两个位置都转为国测局坐标
                        MapNavigationUtils.goGDNavigation(mContext,MapNavigationUtils.BD09ToGCJ02(mServerLocation),mServerDestination,MapNavigationUtils.BD09ToGCJ02(mUserLocation),mUserDestination);
                    }else if(mLatLngType==1){//只需将 mServerLocation 转为国测局坐标
                        MapNavigationUtils.goGDNavigation(mContext,MapNavigationUtils.BD09ToGCJ02(mServerLocation),mServerDestination,mUserLocation,mUserDestination);
                    }
                }else{
                    ToastUtils.showShortToast("请先安装高德地图");
                }
                dismiss();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;

        }
    }

    /**
     * 设置地址标识
     */
    public void setLatLngType(Integer latLngType) {
        mLatLngType = latLngType;
    }

    /**
     * 设置用户位置
     */
    public void setUserLocation(LatLng userLocation) {
        mUserLocation = userLocation;
    }

    /**
     * 服务器位置
     */
    public void setServerLocation(LatLng serverLocation) {
        mServerLocation = serverLocation;
    }

    /**
     * 设置用户位置描述
     */
    public void setUserDestination(String userDestination) {
        mUserDestination = userDestination;
    }

    /**
     * 设置服务器位置描述
     */
    public void setServerDestination(String serverDestination) {
        mServerDestination = serverDestination;
    }

}
