/*
 * Shows one course: a video player fed from an expandable list of lessons and chapters, an
 * introduction pane and an embedded review web page, switched by three tabs. onCreate binds views,
 * reads the subject id, builds the empty adapter and the web view, then requests the course detail
 * with request code 1, and onSucceed routes codes 1, 2 and 3 to their handlers. The parsed detail
 * fills the shared group and child lists, which the adapter, the chapter click listener and the
 * auto-advance handler all index through mGroupPosition and mChildPosition. onStart and onStop
 * stamp times that onDestroy reports as request code 3.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CollegeDetailVideoAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.JavaScriptObject;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeDetailBean;
import com.zenlabex.b2c.mvp.model.entity.CollegeDetailVideoBean;
import com.zenlabex.b2c.mvp.model.entity.CollegeDetailVideoSubclassBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class CollegeDetailActivity extends BaseActivity implements JavaScriptObject.JavaScriptCallAndroidListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_action)
    ImageView iv_action;
    @BindView(R.id.vps_college)
    JZVideoPlayerStandard vps_college;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.v_video)
    View v_video;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.v_intro)
    View v_intro;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.v_comment)
    View v_comment;
    @BindView(R.id.elv_video)
    ExpandableListView elv_video;
    @BindView(R.id.ll_intro)
    LinearLayout ll_intro;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_star)
    TextView tv_star;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.wv_comment)
    WebView wv_comment;
    @BindView(R.id.tv_exam)
    TextView tv_exam;

    /**
     * Lesson groups, never reassigned after initVideoData; the detail response is added in place
     * with addAll.
     */
    private List<CollegeDetailVideoBean> mGroupList;//大标题
    /**
     * Chapters per lesson: index i holds the chapters of mGroupList index i, because
     * parseCollegeDetailResult adds one list per lesson in the same order.
     */
    private List<List<CollegeDetailVideoSubclassBean>> mChildList;//小标题
    /**
     * Group and chapter indices of the video now playing; set on chapter click and advanced by
     * UserAction when a video finishes.
     */
    private int mGroupPosition;//组id用于播放视频
    private int mChildPosition;//子id用于播放视频
    private CollegeDetailVideoAdapter mVideoAdapter;
    SharePopWindow mSharePopWindow;
    private Context mContext;//上下文对象

    /**
     * Course id from the intent extra subjectId, or -1 when the extra is absent; used by the
     * detail request, the review URL and the time report.
     */
    private int mSubjectId;
    private String mUrl;
    private CollegeDetailBean mDetailBean;
    /**
     * Milliseconds from onStart and onStop; onDestroy reports the latest pair as the study period.
     */
    private long mStartTime;
    private long mStopsTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView binds the views the later steps use, and initData sets
        // mSubjectId before the detail request is sent with it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_detail);
        initView();
        initData();
        initListener();
        getCollegeDetailRequest(mSubjectId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartTime = TimeUtils.getNowTimeMills();
    }

    //初始化视频Data
    private void initVideoData() {
        // The lists start empty so the adapter can be attached now and filled when the detail
        // response arrives.
        mGroupList = new ArrayList<>();
        mChildList = new ArrayList<>();

        mVideoAdapter = new CollegeDetailVideoAdapter(mContext,mGroupList,mChildList);
        elv_video.setAdapter(mVideoAdapter);

        // Hides the player's back button and battery indicator and sets a placeholder thumbnail
        // before any video is set.
        vps_college.backButton.setVisibility(View.INVISIBLE);
        vps_college.batteryLevel.setVisibility(View.INVISIBLE);
        vps_college.thumbImageView.setImageResource(R.mipmap.college_detail_bg);
        // The action listener is set on the player class rather than on this view, so onDestroy
        // clears it again.
        JZVideoPlayerStandard.setJzUserAction(new UserAction());
    }

    //初始化课程评价Data
    private void initCommentData() {
        // The URL carries the user id, token and subject id built in initData.
        wv_comment.loadUrl(mUrl);
        WebSettings webSettings = wv_comment.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load some HTTP subresources on Android 5.0 and
            // later.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_comment.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is consumed by returning true; it is loaded in this same web view
                // only if it is HTTPS and has the same host as mUrl, so an http link or another
                // host does nothing.
                if (isHttpsUrl(url) && Uri.parse(mUrl).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                    wv_comment.loadUrl(url);
                }
                return true;
            }
        });

        wv_comment.setWebChromeClient(new WebChromeClient());
        // Exposes a JavaScriptObject to the page under the name tosO2O, with this activity as its
        // listener.
        wv_comment.addJavascriptInterface(new JavaScriptObject(mContext,this),"tosO2O");
    }

    private static boolean isHttpsUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && uri.getHost() != null;
    }

    //初始化Listener
    private void initListener() {
        // The back button and tab labels use this activity as listener and are handled in onClick;
        // share has its own listener.
        iv_back.setOnClickListener(this);
        iv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
        tv_video.setOnClickListener(this);
        tv_intro.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_exam.setOnClickListener(this);

        elv_video.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Ignores clicks until the detail response has filled both lists.
                if (mGroupList != null && mGroupList.size() > 0 && mChildList != null && mChildList.size() > 0) {
                    //点击切换不同视频，点击一个视频时，列表刷新选中背景
                    mGroupPosition = groupPosition;
                    mChildPosition = childPosition;
                    vps_college.setUp(mChildList.get(groupPosition).get(childPosition).getVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                    vps_college.startVideo();
                    mVideoAdapter.setItemSelected(groupPosition, childPosition);
                }
                return false;
            }
        });
    }

    //初始化Data
    private void initData() {
        if (getIntent() != null) {
            // If there is no intent the id stays 0.
            mSubjectId = getIntent().getIntExtra("subjectId", -1);
        }
        // The review URL embeds the current user id and token with the subject id, and must exist
        // before initCommentData loads it.
        mUrl = "https://app.example/tos-server/app_inside_evaluate.html?userId="
                +TosUserInfo.getInstance().getId()+"&token="+TosUserInfo.getInstance().getToken()+"&subjectId="+mSubjectId;
        initVideoData();
        initCommentData();
    }

    //初始化View
    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse();
        // The video tab is selected at start.
        resetView(tv_video,v_video,elv_video);
    }

    //做分享
    private void doShare() {
        // Sharing waits for the detail response, since title, picture, text and link all come from
        // mDetailBean.
        if (mDetailBean == null) {
            return;
        }
        if (mSharePopWindow == null) {
            // The pop-up is created once and reused, with its content refreshed on every share.
            mSharePopWindow = SharePopWindow.newInstance(this);
        }
        mSharePopWindow.setShareTitle(mDetailBean.getSubjectName());
        mSharePopWindow.setSharePic(mDetailBean.getImage());
        mSharePopWindow.setShareContent(mDetailBean.getIntroduction());
        String url = "https://app.example/tos-server/skillClassDetail.html?detailId="+mDetailBean.getId();
        mSharePopWindow.setShareUrl(url);
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }

    //初始化TabView
    private void resetView(TextView viewTag, View viewTagBgSelected, View viewTagBgUnselected) {
        // Resets all three tabs to grey text with hidden underline and hidden pane, then shows the
        // chosen tab's dark text, underline and pane; e.g. resetView(tv_intro, v_intro, ll_intro)
        // leaves only the introduction visible. Panes use INVISIBLE, not GONE, so they keep their
        // layout space.
        tv_video.setTextColor(getResources().getColor(R.color.color_666666));
        tv_intro.setTextColor(getResources().getColor(R.color.color_666666));
        tv_comment.setTextColor(getResources().getColor(R.color.color_666666));

        v_video.setVisibility(View.INVISIBLE);
        v_intro.setVisibility(View.INVISIBLE);
        v_comment.setVisibility(View.INVISIBLE);

        elv_video.setVisibility(View.INVISIBLE);
        ll_intro.setVisibility(View.INVISIBLE);
        wv_comment.setVisibility(View.INVISIBLE);

        viewTag.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        viewTagBgSelected.setVisibility(View.VISIBLE);
        viewTagBgUnselected.setVisibility(View.VISIBLE);
    }

    /**
     * 获取课程列表
     */
    private void getCollegeDetailRequest(int subjectId) {
        // Request code 1 sends the response to parseCollegeDetailResult through onSucceed.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCollegeDetailUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("subjectId",subjectId);
        doHttpRequest(1,request,false,false);
    }

    private void parseCollegeDetailResult(BaseEntity baseEntity) {
        // data is serialised back to JSON and reparsed, once here as a tree for the lesson array
        // and once below as CollegeDetailBean.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseEntity.data));
        JSONArray jsonArray = jsonObject.getJSONArray("lessonVoList");

        // Each element of lessonVoList becomes one group, and its chapterList becomes the child
        // list at the same index.
        List<CollegeDetailVideoBean> demoGroups = JSON.parseArray(JSON.toJSONString(jsonArray), CollegeDetailVideoBean.class);
        mGroupList.addAll(demoGroups);
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            JSONArray jsonArray1 = jsonObject1.getJSONArray("chapterList");
            List<CollegeDetailVideoSubclassBean> demoChildren = JSON.parseArray(JSON.toJSONString(jsonArray1),CollegeDetailVideoSubclassBean.class);
            mChildList.add(demoChildren);
        }
        // Collapsing then expanding each group leaves every group open once the data is in.
        for (int i = 0; i < jsonArray.size(); i++) {
            elv_video.collapseGroup(i);
            elv_video.expandGroup(i);
        }
        // Autoplay needs at least one chapter in the first lesson; it plays chapter 0 of lesson 0
        // and marks it selected, matching the default 0 positions.
        if (mGroupList != null && mGroupList.size() > 0 && mChildList != null && mChildList.size() > 0 && mChildList.get(0).size() > 0) {
            vps_college.setUp(mChildList.get(0).get(0).getVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            vps_college.startVideo();
            mVideoAdapter.setItemSelected( 0, 0);
        }
        mDetailBean  = JSON.parseObject(JSON.toJSONString(baseEntity.data),CollegeDetailBean.class);
        if (mDetailBean != null) {
            tv_title.setText(mDetailBean.getSubjectName());
            tv_number.setText("学习人数 "+mDetailBean.getStudyNumber());
            tv_star.setText("综合评分 "+mDetailBean.getSubjectScore());
            tv_content.setText(mDetailBean.getIntroduction());
            // The exam button shows only when the course has a non-zero exam id and getQualified
            // returns 0; e.g. exam id 5 with qualified 1 hides it.
            if (0 != mDetailBean.getExamId() && 0 == mDetailBean.getQualified()) {
                tv_exam.setVisibility(View.VISIBLE);
            } else {
                tv_exam.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取考试时间
     */
    private void getExamTimeRequest(int examId) {
        // Request code 2; on a 200 status parseExamTimeResult decides whether the exam page opens.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getExamTimeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("examId",examId);
        doHttpRequest(2,request,false,false);
    }

    private void parseExamTimeResult() {
        // The response body is not read; only user type 2 with server status 1 opens the exam page
        // and closes this activity, and every other user gets a toast.
        if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1) {
            String url = "https://app.example/tos-server/app_question.html?userId="
                    +TosUserInfo.getInstance().getId()+"&token="+TosUserInfo.getInstance().getToken()
                    +"&examId="+mDetailBean.getExamId();
            Navigation.goWebViewPageWithID(mContext,url,false, 4,mDetailBean.getSubjectName());
            finish();
        } else {
            ToastUtils.showShortToast("请先前往我的页面进行资质认证");
        }
    }

    private void postCollegeTimeRequest(int subjectId, long startTime, long stopTime) {
        // Request code 3 posts the subject id with begin and end times in milliseconds.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCollegeTimeUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("subjectId",subjectId);
        request.add("beginTime",startTime);
        request.add("endTime",stopTime);
        doHttpRequest(3,request,false,false);
    }

    private void parseCollegeTimeResult() {

    }

    @Override
    public boolean callAndroid(String msg) {
        // Messages from the page are accepted and ignored.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Tab labels swap the visible pane; the exam label requests exam data for the loaded
        // course's exam id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_video:
                resetView(tv_video,v_video,elv_video);
                break;
            case R.id.tv_intro:
                resetView(tv_intro,v_intro,ll_intro);
                break;
            case R.id.tv_comment:
                resetView(tv_comment,v_comment,wv_comment);
                break;
            case R.id.tv_exam:
                getExamTimeRequest(mDetailBean.getExamId());
                break;
        }
    }

    /**
     * Advances playback when a video ends: next chapter in the same lesson, else chapter 0 of the
     * next lesson, wrapping past the last lesson to lesson 0 and skipping lessons with no
     * chapters. E.g. with chapter counts [2, 0, 3] at (0,1), the end moves to (1,0), empty lesson
     * 1 is skipped, and (2,0) plays.
     */
    private class UserAction implements JZUserAction {
        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            switch (type) {
                case JZUserAction.ON_AUTO_COMPLETE:
                    if (mChildPosition < mChildList.get(mGroupPosition).size() - 1) {
                        mChildPosition = mChildPosition + 1;
                    } else {
                        mGroupPosition = mGroupPosition + 1;
                        mChildPosition = 0;
                    }
                    if (mGroupPosition >= mGroupList.size()) {
                        mGroupPosition = 0;
                    }
                    while (mChildList.get(mGroupPosition).isEmpty()) {
                        mGroupPosition = (mGroupPosition + 1) % mGroupList.size();
                    }
                    // Posting runs setUp and startVideo after the completion event returns, not
                    // inside it.
                    vps_college.post(new Runnable() {
                        @Override
                        public void run() {
                            vps_college.setUp(mChildList.get(mGroupPosition).get(mChildPosition).getVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                            vps_college.startVideo();
                            mVideoAdapter.setItemSelected(mGroupPosition, mChildPosition);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // Each request code has its own handler; a status other than the string 200 shows the
        // server message.
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                parseCollegeDetailResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what ==2) {
            if ("200".equals(baseEntity.status)) {
                parseExamTimeResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseCollegeTimeResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures of all three requests are only logged.
        if (what == 1) {
            Logger.e(response.getException(),"onFailed");
        } else if (what ==2) {
            Logger.e(response.getException(),"onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(),"onFailed");
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, for example to leave full screen; the activity closes
        // only when it did not.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Overwritten on each stop, so the reported end is the last time the activity stopped.
        mStopsTime = TimeUtils.getNowTimeMills();
    }

    @Override
    protected void onDestroy() {
        wv_comment.destroy();
        JZVideoPlayerStandard.setJzUserAction(null);
        // The time report goes out from onDestroy with the start from the last onStart and the end
        // from the last onStop.
        postCollegeTimeRequest(mSubjectId,mStartTime,mStopsTime);
        super.onDestroy();
    }
}
