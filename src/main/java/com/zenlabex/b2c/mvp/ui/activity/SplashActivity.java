/*
 * Splash screen that fills shared app data and then opens the main page. initData loads district
 * data from a plist asset into DataCenter. Then it either requests a location fix or, without
 * coarse location permission, writes fixed Hangzhou defaults into DataCenter. It shows the welcome
 * image in place of the guide pager and posts a jump to MainActivity after 2000 ms. It also starts
 * the statistics service with a key read from manifest metadata, and onDestroy drops any pending
 * jump.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.stat.StatService;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.BDLocationUtil;
import com.zenlabex.b2c.app.utils.DataCenter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.PlistParserHandlerUtil;
import com.zenlabex.b2c.app.utils.SharedPreferencesUtil;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.mvp.model.entity.City;
import com.zenlabex.b2c.mvp.model.entity.Location;
import com.zenlabex.b2c.mvp.ui.adapter.GuideAdapter;
import com.zenlabex.b2c.mvp.ui.widget.IconPageIndicator;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class SplashActivity extends WEActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.ipi_guide)
    IconPageIndicator ipiGuide;
    @BindView(R.id.btn_open)
    Button btnOpen;
    @BindView(R.id.fl_guide)
    FrameLayout flGuide;
    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;
    @BindView(R.id.cl_welcome)
    View cl_welcome;

    private List<Integer> guidePages = new ArrayList<>();
    private GuideAdapter guideAdapter;

    private SystemBarTintManager tintManager;
    private Handler mHandler = new Handler();

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.splash_activity, null, false);
    }

    @Override
    protected void initData() {

        // Parsed synchronously on the main thread, so the asset is fully read before the location
        // step and the timer start.
        DistrictParser();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            new BDLocationUtil(getApplicationContext()).requestLocation();
        } else {//获取位置权限失败
            // The shared Location object is changed in place, while the city is written back
            // through setCity.
            Location location = DataCenter.getInstance().getLocation();
            location.setProvince("浙江省");
            location.setCity("杭州市");
            location.setDistrict("西湖区");
            location.setLongitude(120.19);
            location.setLatitude(30.26);

            City city = DataCenter.getInstance().getCity();
            city.setCityName("杭州市");
            DataCenter.getInstance().setCity(city);
        }
        // Only the welcome image is shown here; the guide pager and its indicator stay hidden.
        flGuide.setVisibility(View.GONE);
        ivWelcome.setVisibility(View.VISIBLE);
        // 2000 毫秒后启动app
        mHandler.postDelayed(new MyRunnable(this), 2000);

        initMTA();
    }

    private void initMTA() {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);

            // A missing metaData bundle or a failed package lookup lands in the catch, and startup
            // goes on without statistics.
            String TA_APPKEY = appInfo.metaData.getString("TA_APPKEY");
            appInfo.metaData.getString("InstallChannel");

            StatService.startStatService(this, TA_APPKEY, "3.3.1");
        } catch (Exception e) {
            Log.e("Logger","SplashActivity.initMTA: "+e);
        }
    }

    private void DistrictParser() {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser sp = null;
        try {
            sp = spf.newSAXParser();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // The handler collects the parsed plist. Whatever it holds is stored even if parsing
        // threw, since those errors are only printed.
        PlistParserHandlerUtil handler = new PlistParserHandlerUtil();
        try {
            sp.parse(getApplicationContext().getAssets().open("district.plist"),handler);
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        DataCenter.getInstance().setDistrict(handler.getArrayResult());
    }

    @OnClick({R.id.btn_open})
    public void onViewClicked() {
        // Opens the main page and finishes the splash so Back does not return to it.
        Navigation.goPage(this, MainActivity.class);
        finish();
    }

    @Override
    public void FullScreencall() {
        super.FullScreencall();
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires on every scroll frame. With 3 guide pages, reaching position 2 shows the button,
        // and this method never hides it again.
        if (guidePages.size() - 1 == position) {
            btnOpen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Unlike the scroll callback, this also hides the button when the user moves back off the
        // last page.
        if (guidePages.size() - 1 == position) {
            btnOpen.setVisibility(View.VISIBLE);
        } else {
            btnOpen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initStatusBar() {
        //设置透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //创建状态栏的管理实例
        tintManager = new SystemBarTintManager(this);
        //激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        //激活导航栏设置
        tintManager.setNavigationBarTintEnabled(true);
        //设置一个颜色给系统栏
        tintManager.setTintColor(getResources().getColor(R.color.font_00FFFFFF));
    }

    /**
     * This screen needs nothing from the component, so it is ignored.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onDestroy() {
        // Drops the pending jump, so a splash left early opens no MainActivity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 利用 Handler 延迟跳转到主页
     */
    private class MyRunnable implements Runnable {
        private WeakReference<Context> reference;

        public MyRunnable(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void run() {
            // Reads the first-run flag, then opens MainActivity and finishes the splash. Any
            // exception is printed, and the splash stays open.
            try {
                SharedPreferencesUtil.getBooleanValue(SplashActivity.this,"ISAPPFIRST",true);
                Navigation.goPage(SplashActivity.this, MainActivity.class);
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
