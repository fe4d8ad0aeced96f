/*
 * Wraps a WebView that asks a server for a page address, loads it with extra query parameters, and
 * gives the page a JavaScript bridge named AndroidXM to record audio, upload the recording and get
 * one location fix. Results go back to the page by loading javascript: URLs that call page
 * functions such as hollyRecordUpload, hollyRecordFailed and hollyGetLocation. Bridge calls arrive
 * off the UI thread, so each reply is posted to the view or to mHandler before loadUrl.
 * File-chooser requests from the page park their callback in a field and start an activity with
 * one of four request codes, and the host Activity must finish them through the getters. The host
 * should call onDestory when it is torn down.
 */
package com.torvovio.fast.hollyucjar;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.实现JS动态配置并加载URL功能
 */
public class XMWebView extends WebView {
    /*选择图片*/
    public final static int FILECHOOSER_RESULTCODE = 0xFFFF;
    /*图片相机*/
    public final static int HTML_PHOTO_PICTURE = 0xFFFD;
    /*版本号是5.0的时候*/
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 0xFFFE;
    /**
     * Camera request code for the Lollipop-and-later chooser path. The four codes pair with the
     * callback fields: FILECHOOSER_RESULTCODE and HTML_PHOTO_PICTURE with mUploadMessage, and the
     * two _ANDROID_5 codes with mUploadMessageForAndroid5.
     */
    public static final int HTML_PHOTO_PICTURE_ANDROID_5= 0xFFFC;
    /*activity上下文对象*/
    private Activity context;
    /*加载进度框*/
    private ProgressDialog dialog;
    /*主线程中的Handler*/
    private Handler mHandler;
    /*打开文件上传回调*/
    private ValueCallback<Uri> mUploadMessage;
    /*打开文件上传回调，适配5.0*/
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /*位置服务*/
    private LocationManager mLocationManager;
    /**
     * One listener instance is kept because removeUpdates only unregisters the same object that
     * was passed to requestLocationUpdates.
     */
    private MyLocationListener mLocationListener;

    /*录音管理类*/
    private RecorderManager mRecorderManager;
    /*录音定时回调*/
    private MyTimerTaskRunnable myTimerTaskRunnable;

    /**
     * Both constructors go through initView, which casts the context to Activity, so the view must
     * be created with an Activity context or construction throws ClassCastException.
     */
    public XMWebView(Context context) {
        super(context);
        initView(context);
    }

    public XMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Unregisters the location listener and cancels any recording in progress. Both fields are
     * nulled afterwards, so a second call does nothing.
     */
    public void onDestory() {
        if (mLocationManager != null) {
            removeLocationUpdatesListener();
            mLocationManager = null;
        }

        if (mRecorderManager != null) {
            mRecorderManager.cancel();
            mRecorderManager = null;
        }
    }

    /**
     * The chooser paths below set these callbacks, and the host uses the getters and setters from
     * its onActivityResult to deliver the chosen Uri and clear the pending request.
     */
    public void setmUploadMessage(ValueCallback<Uri> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
    }

    public void setmUploadMessageForAndroid5(ValueCallback<Uri[]> mUploadMessageForAndroid5) {
        this.mUploadMessageForAndroid5 = mUploadMessageForAndroid5;
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return mUploadMessage;
    }

    public ValueCallback<Uri[]> getmUploadMessageForAndroid5() {
        return mUploadMessageForAndroid5;
    }

    /**
     * Shows a non-cancelable progress dialog and sends a GET with accountId and chatId appended as
     * given. On success it loads the returned "interface" address with parameter added, and on any
     * failure it calls callBack.onFailure. There is no success callback: success shows only as the
     * page loading.
     */
    public void initWebView(String accountId, String chatId, final Map<String, String> parameter, final InitCallBack callBack) {
        showProgress("请稍后...", false);

        String url = "http://a1.chat-service.example/commonInte?md5=YOUR_MD5_KEY&flag=401" +
                "&accountId=" + accountId + "&chatId=" + chatId;
        // The HTTP callbacks are not assumed to run on the UI thread, so both branches hop onto
        // mHandler before touching the dialog or the WebView.
        HttpUtils.getInstance().requestGet(url, new HttpUtils.HttpResponseCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                // mHandler was created in initView on the constructing thread, so this runnable
                // runs there after a 100 ms delay, and only then is the dialog dismissed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        try {
                            JSONObject json = new JSONObject(result);
                            // getBoolean and getString throw JSONException when the key is missing
                            // or has the wrong type. The catch below turns that into
                            // callBack.onFailure, the same as success=false or an empty
                            // "interface".
                            if (json.getBoolean("success")) {
                                if (!TextUtils.isEmpty(json.getString("interface"))) {
                                    String uri = json.getString("interface");
                                    if (parameter != null) {
                                        for (Map.Entry<String, String> entry : parameter.entrySet()) {
                                            if (uri.contains("?")) {
                                                uri += "&" + entry.getKey() + "=" + entry.getValue();
                                            } else {
                                                uri += "?" + entry.getKey() + "=" + entry.getValue();
                                            }
                                        }
                                    }
                                    loadUrl(uri);
                                } else {
                                    callBack.onFailure();

                                }
                            } else {
                                callBack.onFailure();
                            }
                        } catch (JSONException e) {
                            callBack.onFailure();
                        }
                    }
                }, 100);
            }

            @Override
            public void onFailure() {
                // Network failure skips parsing, but it still dismisses the dialog opened in
                // initWebView before reporting.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        callBack.onFailure();
                    }
                });
            }
        });
    }

    private void initView(Context context) {
        this.context = (Activity) context;
        mHandler = new Handler();

        // The permission request is asynchronous and is not awaited, so every bridge method checks
        // its permission again when it is called and reports a failure to the page if it is
        // missing.
        initRequestPermissions();// 申请必要的权限
        initLocation();// 初始化定位
        initRecord();//初始化录音

        /*设置WebView的属性*/
        WebSettings webSettings = getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        //设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 关闭webview中缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 默认字体大小
        webSettings.setDefaultFontSize(18);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        //缩小页面，用于显示整个页面
        webSettings.setLoadWithOverviewMode(true);

        /*设置WebViewChromeClient*/
        setWebChromeClient(new MyWebChromeClient());

        /*设置WebViewClient*/
        setWebViewClient(new MyWebViewClient());

        /*设置AndroidJs接口*/
        addJavascriptInterface(new JavaScriptFunction(), "AndroidXM");

        /*调试版本开启WebView远程调试*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging follows the app's debuggable manifest flag, so release builds keep
            // it off.
            setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    /**
     * 申请存储、录音、相机权限
     */
    private void initRequestPermissions() {
        // Request code 1, so grant results arrive at the host Activity's
        // onRequestPermissionsResult. Location permissions are not requested here, and getLocation
        // only checks them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA}, 1);
        }
    }

    private void initLocation() {
        // Only gets the service and builds the listener. Updates are registered on demand in
        // getLocation and removed after the first fix.
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mLocationListener = new MyLocationListener();
    }

    private void initRecord() {
        // Recordings go under <external storage root>/<package name>/audio.
        String dir = android.os.Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/audio";
        mRecorderManager = RecorderManager.getInstance(dir);
        // wellPrepared means recording has started. The page is told through hollyRecordStart, and
        // a 60-second timer is armed. A non-null myTimerTaskRunnable then marks an active
        // recording, and recordStop and recordCancel act only while it is set.
        mRecorderManager.setOnAudioStateListener(new RecorderManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        loadUrl("javascript:hollyRecordStart()");

                        myTimerTaskRunnable = new MyTimerTaskRunnable();
                        mHandler.postDelayed(myTimerTaskRunnable, 60000);
                    }
                });
            }
        });
    }

    /**
     * A listener can only have been registered after the same permission check passed in
     * getLocation, so returning early when the check fails leaves nothing registered behind.
     */
    private void removeLocationUpdatesListener() {
        if(!CommonUtils.checkPermission(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                ,Manifest.permission.ACCESS_COARSE_LOCATION})) {
            return;
        }

        if (mLocationManager!=null){
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    /**
     * Bridge methods run on the WebView's JavaBridge thread, while loadUrl must run on the UI
     * thread, so failures found there are posted through this method.
     */
    private void postLoadUrl(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });
    }


    /**
     * 上传录音文件
     */
    private void uploadRecord() {
        // The file path is read before release so it is still available for the upload.
        String path = mRecorderManager.getCurrentFilePath();
        mRecorderManager.release();

        // Upload progress is ignored. Only the final result or failure reaches the page.
        HttpUtils.getInstance().upLoadFile("http://im.chat-service.example/open_platform/uploadVoiceFile", path, new HttpUtils.HttpResponseFileCallback() {
            @Override
            public void onProcess(long totalSize, long currentSize) {

            }


            @Override
            public void onSuccess(final String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            // 返回请求成功并上传成功才能获得到正确录音
                            if(json.getBoolean("Succeed")){
                                Map<String, String > map = new HashMap<>();
                                String VoiceUrl = TextUtils.isEmpty(json.getString("VoiceUrl")) == true
                                        ? ""
                                        : json.getString("VoiceUrl");
                                map.put("VoiceUrl", VoiceUrl);
                                String VoiceTimelength = !TextUtils.isEmpty(json.getString("VoiceTimelength"))
                                        ? json.getString("VoiceTimelength") : "";
                                map.put("VoiceTimelength", VoiceTimelength);
                                JSONObject jsonObject = new JSONObject(map);
                                // The map's JSON text is placed inside single quotes, for example
                                // javascript:hollyRecordUpload('{"VoiceUrl":"u","VoiceTimelength":"5"}').
                                loadUrl("javascript:hollyRecordUpload('" + jsonObject + "')");
                            }else {
                                loadUrl("javascript:hollyRecordFailed('上传失败')");
                            }
                        } catch (JSONException e) {
                            loadUrl("javascript:hollyRecordFailed('上传失败')");
                        }
                    }
                });
            }


            @Override
            public void onFailure() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadUrl("javascript:hollyRecordFailed('上传失败')");
                    }
                });
            }
        });
    }

    /**
     * Runs when the 60-second cap from wellPrepared expires. It clears the active-recording marker
     * before uploading, so a later recordStop sees null and neither removes the timer nor uploads
     * a second time.
     */
    private class MyTimerTaskRunnable implements Runnable {
        @Override
        public void run() {
            XMWebView.this.post(new Runnable() {
                @Override
                public void run() {
                    myTimerTaskRunnable = null;
                    loadUrl("javascript:hollyRecordStop()");

                    uploadRecord();
                }
            });
        }
    }

    /**
     * 定位监听
     */
    private class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(final Location location) {
            XMWebView.this.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl("javascript:hollyGetLocation('" + location.getLongitude() + "','" + location.getLatitude() + "')");

                    /*移除监听*/
                    removeLocationUpdatesListener();
                }
            });
        }

        /**
         * Provider status and enable or disable events are ignored. A provider that stops sending
         * locations produces no reply to the page.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * 初始化进度条
     *
     * @param can_cancel 是否可以取消
     */
    protected void showProgress(String msg, boolean can_cancel) {
        // A new dialog is built only when none is showing. While one is visible, another call
        // changes nothing, and its message and cancelable flag are ignored.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(can_cancel);
            dialog.setMessage(msg);
            dialog.show();
        }
    }

    protected void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returning false lets the WebView load every navigation itself rather than handing the URL to
     * another app. This WebResourceRequest overload is only invoked on API 24 and later.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    }

    private class JavaScriptFunction {
        @JavascriptInterface
        public void recordStart() {
            // Checks run in order: audio permission, storage permission, then a mounted external
            // storage. The first one that fails sends its message to hollyRecordFailed and stops
            // there.
            if (!CommonUtils.checkPermission(context, Manifest.permission.RECORD_AUDIO)) {
                postLoadUrl("javascript:hollyRecordFailed('没有录音权限')");
                return;
            }

            if (!CommonUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                postLoadUrl("javascript:hollyRecordFailed('没有写入权限')");
                return;
            }

            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                try {
                    // Success is not reported here. The page learns of it through the wellPrepared
                    // listener, which also arms the timer. On an exception the recorder is
                    // released and the failure is reported as a missing audio permission.
                    mRecorderManager.prepareAudio();
                } catch (Exception e) {
                    mRecorderManager.release();
                    postLoadUrl("javascript:hollyRecordFailed('没有录音权限')");
                }
            } else {
                postLoadUrl("javascript:hollyRecordFailed('当前暂无内存卡')");
            }
        }

        @JavascriptInterface
        public void recordStop() {
            // The page is always told to stop, but the timer is removed and the file uploaded only
            // while a recording is marked active. This stops a late or repeated call from
            // uploading twice.
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl("javascript:hollyRecordStop()");
                    if (myTimerTaskRunnable != null) {
                        mHandler.removeCallbacks(myTimerTaskRunnable);
                        myTimerTaskRunnable = null;
                        uploadRecord();
                    }
                }
            });
        }

        @JavascriptInterface
        public void recordCancel() {
            // Same guard as recordStop, but the recorder is cancelled instead of uploaded, so the
            // page gets no upload reply.
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl("javascript:hollyRecordCancel()");
                    if (myTimerTaskRunnable != null) {
                        mHandler.removeCallbacks(myTimerTaskRunnable);
                        myTimerTaskRunnable = null;
                        mRecorderManager.cancel();
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void getLocation() {
            String provider;
            // Looks only at enabled providers and prefers network over GPS. The provider is chosen
            // before the permission check, so a missing provider is reported even without location
            // permission.
            List<String> prodiverlist = mLocationManager.getProviders(true);
            // 有网络定位器才优先使用网络定位
            if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) { // 有gps才能gps定位
                provider = LocationManager.GPS_PROVIDER;
            } else {
                postLoadUrl("javascript:hollyGetLocationFailed('没有可用的位置提供器')");
                return;
            }

            if(!CommonUtils.checkPermission(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                    ,Manifest.permission.ACCESS_COARSE_LOCATION})) {
                postLoadUrl("javascript:hollyGetLocationFailed('没有定位权限')");
                return;
            }

            try {
                // A minimum time of 0 and a distance of 0 ask for the first fix as soon as
                // possible. MyLocationListener removes itself after that fix. Any exception is
                // reported to hollyGetLocationFailed.
                mLocationManager.requestLocationUpdates(provider, 0, 0, mLocationListener);
            } catch (Exception e) {
                postLoadUrl("javascript:hollyGetLocationFailed('定位失败,可能没有定位权限')");
            }
        }
    }

    /**
     * The openFileChooser overloads are not overrides. Older WebView versions find them by
     * signature, and onShowFileChooser serves API 21 and later. Every overload ends in one of the
     * two Impl methods.
     */
    private class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
            openFileChooserImpl(uploadMsgs, acceptType);
        }

        /**
         * Returning true tells the WebView that the callback will be invoked later, either by the
         * host's activity-result handling or by the null deliveries below.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(filePathCallback, fileChooserParams);
            return true;
        }

        /**
         * The accept type prefix picks the flow: "image" opens a dialog offering gallery or
         * camera, "video" opens a video picker, and anything else opens a picker for any type. The
         * single-argument overload passes "", which falls to the any-type branch.
         */
        private void openFileChooserImpl(final ValueCallback<Uri> uploadMsg, String param) {
            if (param.startsWith("image")) {
                List<String> datas = new ArrayList<>();

                datas.add("图片");
                datas.add("拍照");

                new ListViewDialog.Builder(context)
                        .setTitle("请选择以下操作")
                        .setDatas(datas)
                        .setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Position 0 is the gallery entry and position 1 is the camera
                                // entry, matching the order of datas. The callback is stored
                                // before the activity starts, so the host can find it when the
                                // result returns.
                                if (position == 0) {
                                    mUploadMessage = uploadMsg;
                                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                    i.addCategory(Intent.CATEGORY_OPENABLE);
                                    i.setType("image/*");
                                    context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
                                } else if (position == 1) {
                                    // Without camera permission, the WebView's request is answered
                                    // with null right away and no activity is started.
                                    if(!CommonUtils.checkPermission(context, Manifest.permission.CAMERA)) {
                                        CommonUtils.showToast(context,  "没有相机权限");
                                        uploadMsg.onReceiveValue(null);
                                        return;
                                    }

                                    try {
                                        mUploadMessage = uploadMsg;
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// "android.media.action.IMAGE_CAPTURE"
                                        // The camera writes the photo to the file at
                                        // CommonUtils.getPhotoPicturePath(). The host must read
                                        // that file when HTML_PHOTO_PICTURE returns, because the
                                        // result intent may carry no data.
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(CommonUtils.getPhotoPicturePath())));
                                        context.startActivityForResult(intent, HTML_PHOTO_PICTURE);
                                    } catch (Exception e) {
                                        uploadMsg.onReceiveValue(null);
                                        mUploadMessage = null;
                                        CommonUtils.showToast(context, e.getMessage());
                                    }
                                }
                            }
                        })
                        .setOnFinishListener(new ListViewDialog.OnFinishListener() {
                            // The dialog's finish listener answers the callback with null.
                            @Override
                            public void onFinish() {
                                uploadMsg.onReceiveValue(null);
                            }
                        })
                        .onCreate()
                        .show();

            } else if (param.startsWith("video")) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("video/*");
                context.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            } else {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                context.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        }

        private void openFileChooserImplForAndroid5(final ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // getAcceptTypes() can be empty, so its length is checked before index 0 is read.
                if (fileChooserParams.getAcceptTypes().length != 0) {
                    String param = fileChooserParams.getAcceptTypes()[0];

                    if (param.startsWith("image")) {

                        List<String> datas = new ArrayList<>();

                        datas.add("图片");
                        datas.add("拍照");

                        new ListViewDialog.Builder(context)
                                .setTitle("请选择以下操作")
                                .setDatas(datas)
                                .setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        if (position == 0) {
                                            mUploadMessageForAndroid5 = uploadMsg;

                                            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                            i.addCategory(Intent.CATEGORY_OPENABLE);
                                            i.setType("image/*");
                                            context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                                        } else if (position == 1) {
                                            if(!CommonUtils.checkPermission(context, Manifest.permission.CAMERA)) {
                                                CommonUtils.showToast(context,  "没有相机权限");
                                                uploadMsg.onReceiveValue(null);
                                                return;
                                            }

                                            try {
                                                mUploadMessageForAndroid5  = uploadMsg;
                                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// "android.media.action.IMAGE_CAPTURE"
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(CommonUtils.getPhotoPicturePath())));
                                                context.startActivityForResult(intent, HTML_PHOTO_PICTURE_ANDROID_5);
                                            } catch (Exception e) {
                                                uploadMsg.onReceiveValue(null);
                                                mUploadMessageForAndroid5 = null;
                                                CommonUtils.showToast(context, e.getMessage());
                                            }
                                        }
                                    }
                                })
                                .setOnFinishListener(new ListViewDialog.OnFinishListener() {
                                    @Override
                                    public void onFinish() {
                                        uploadMsg.onReceiveValue(null);
                                    }
                                })
                                .onCreate()
                                .show();

                    } else if (param.startsWith("video")) {
                        mUploadMessageForAndroid5 = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("video/*");
                        context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                    } else {
                        mUploadMessageForAndroid5 = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("*/*");
                        context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                    }
                } else {
                    mUploadMessageForAndroid5 = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    context.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                }
            }

        }
    }

    /**
     * Only failure is reported through this interface. Success shows as the loaded page.
     */
    public interface InitCallBack {
        void onFailure();
    }
}
