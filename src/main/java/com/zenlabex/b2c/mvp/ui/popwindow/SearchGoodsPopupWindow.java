/*
 * Shows a drop-down with the user's stored search history and a set of hot search terms, both as
 * tappable tags that report their position and text to one listener. The constructor inflates and
 * binds the layout and sends the hot-terms request once, while the history is re-read from shared
 * preferences on every showAsDropDown. The clean button wipes the stored history and hides its
 * section. Replies come back through onSucceed and onFailed, keyed by request code 1.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

public class SearchGoodsPopupWindow extends PopupWindow implements HttpListener<BaseEntity>, View.OnClickListener {

    /**
     * Assigned by ButterKnife.bind in initView, so initView must run before initListener or
     * anything else that touches these views.
     */
    LinearLayout ll_record;
    TextView tv_clean;
    TagFlowLayout tfl_record;
    TagFlowLayout tfl_hot;
    private Context mContext;
    private OnTagClickListener mOnTagClickListener;

    /**
     * The hot-terms request is sent during construction, so hot tags appear only once its reply
     * arrives; nothing sends it again if it is skipped or fails.
     */
    public SearchGoodsPopupWindow( Context mContext) {
        this.mContext = mContext;
        initView();
        initListener();
        getHotSearchRequest();
    }

    private void initListener() {
        tv_clean.setOnClickListener(this);
    }
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_search_goods, null);
        ButterKnife.bind(this, view);
        //设置PopupWindow的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的View
        this.setContentView(view);

        // Lets the popup work alongside the soft keyboard, with the window resizing when the
        // keyboard opens rather than being covered.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    public void showAsDropDown(View anchor) {
        // Reading history here rather than in the constructor means terms saved after creation
        // appear the next time the popup is shown.
        super.showAsDropDown(anchor);
        getSearchRecord();
    }


    private void getSearchRecord() {
        // History lives under the key SearchRecord in the preferences file of the same name as one
        // comma-joined string; a null value means none is stored and hides the whole section.
        if (new SPUtils("SearchRecord").getString("SearchRecord") != null) {
            ll_record.setVisibility(View.VISIBLE);
            // Arrays.asList wraps the split array as a fixed-size list, and each tag's position is
            // its index in it; for "a,b" the tags are a at 0 and b at 1.
            List<String> searchData = Arrays.asList(new SPUtils("SearchRecord").getString("SearchRecord").split(","));
            tfl_record.setAdapter(new TagAdapter<String>(searchData) {
                @Override
                public View getView(FlowLayout parent, final int position, final String s) {
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_search_goods, parent, false);
                    TextView tv_classify = (TextView) inflate.findViewById(R.id.tv_classify);
                    tv_classify.setText(s);
                    tv_classify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnTagClickListener != null) {
                                mOnTagClickListener.onTagClick(position, s);
                            }
                        }
                    });
                    return inflate;
                }
            });
        } else {
            ll_record.setVisibility(View.GONE);
        }
    }


    /**
     * 获取热门搜索词请求
     */
    private void getHotSearchRequest() {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getHotSearchUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(1, request, false, false);
    }

    private void parseHotSearchResult(BaseEntity result) {
        String value = JSON.toJSONString(result.data);
        // result.data is re-serialised to JSON and parsed as a list of strings, each of which
        // becomes one tag.
        List<String> searchData = JSON.parseArray(value, String.class);
        tfl_hot.setAdapter(new TagAdapter<String>(searchData) {
            @Override
            public View getView(FlowLayout parent, final int position, final String s) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_search_goods, parent, false);
                TextView tv_classify = (TextView) inflate.findViewById(R.id.tv_classify);
                tv_classify.setText(s);
                tv_classify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnTagClickListener != null) {
                            mOnTagClickListener.onTagClick(position, s);
                        }
                    }
                });
                return inflate;
            }
        });
    }


    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // Only enqueues when a network is connected; otherwise a toast is shown and neither
        // onSucceed nor onFailed runs for this request.
        if (NetworkUtils.isConnected()) {
            CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
        } else {
            ToastUtils.showShortToast("网络未连接，请检查网络");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clean:
                // Clears every key in the SearchRecord file, not just the history key, and hides
                // the section; the tag adapter is left as it is, and the next showAsDropDown finds
                // no value and keeps the section hidden.
                new SPUtils("SearchRecord").clear();
                ll_record.setVisibility(View.GONE);
                break;
        }
    }

    //网络请求成功的回调
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        switch (what) {
            case 1:
                // A status other than "200" shows the server message and leaves the hot tags empty
                // or as they were.
                if ("200".equals(result.status)) {
                    parseHotSearchResult(result);
                } else {
                    ToastUtils.showShortToast(result.message);
                }
                break;
            default:
                break;
        }
    }

    //网络请求失败的回调
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are only logged, and the user sees no message.
        switch (what) {
            case 1:
                Logger.e(response.getException(), "onFailed");
                break;

            default:
                break;
        }
    }

    /**
     * Sets the callback invoked with the position and text of a clicked search tag.
     *
     * @param onTagClickListener callback when a tag is clicked
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * History and hot tags share this one callback, so the position alone does not tell which
     * group was tapped; the text does.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);
    }
}
