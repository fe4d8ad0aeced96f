/*
 * Shows a dropdown of past college searches as tappable tags, read from the "SearchCollege"
 * preferences each time the popup is shown. The stored value is a single comma-separated string
 * that is split into mList and handed to a new TagAdapter. Tapping a tag reports its position and
 * text to the OnTagClickListener, and the clean label wipes both the stored history and the
 * displayed tags.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.utils.SPUtils;
import com.zenlabex.b2c.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索大学
 */

public class SearchCollegePopup extends com.zenlabex.b2c.common.BasePopupWindow {

    /**
     * tv_clean and tf_record are assigned by SearchCollegePopup_ViewBinding.
     */
    TextView tv_clean;
    TagFlowLayout tf_record;
    private List<String> mList;
    private OnTagClickListener mOnTagClickListener;


    public SearchCollegePopup(Context context, int layout) {
        super(context, layout);

        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // Because the popup does not take focus, key input stays with the window underneath.
        setFocusable(false);
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils spUtils = new SPUtils("SearchCollege");
                // Clears the whole SearchCollege preferences file and then the in-memory list. The
                // adapter exists only after a show has found stored history, which is why it is
                // null-checked.
                spUtils.clear();
                mList.clear();
                if (tf_record.getAdapter() != null) {
                    tf_record.getAdapter().notifyDataChanged();
                }
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
    }

    private void initView() {

        // -1 selects the platform's default window animation.
        setAnimationStyle(-1);
        // Lets the popup sit alongside the soft keyboard, with the window resizing for it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public void showAsDropDown(View anchor) {
        // History is reloaded after every show, so any searches stored since the last show appear.
        super.showAsDropDown(anchor);
        getSearchCollege();
    }

    private void getSearchCollege() {
        SPUtils spUtils = new SPUtils("SearchCollege");
        if (spUtils.getString("SearchCollege") != null) {
            // For example, a stored "A,B" becomes the tags A and B. If nothing is stored, the
            // previous tags are kept.
            List<String> old_list = Arrays.asList(spUtils.getString("SearchCollege").split(","));
            mList.clear();
            mList.addAll(old_list);
            tf_record.setAdapter(new TagAdapter<String>(mList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_goods, parent, false);
                    TextView tv_classify = (TextView) itemView.findViewById(R.id.tv_classify);
                    tv_classify.setText(s);
                    tv_classify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position and text captured for this tag are passed on, but only
                            // if a listener is set.
                            if (mOnTagClickListener != null) {
                                mOnTagClickListener.onTagClick(position, s);
                            }
                        }
                    });
                    return itemView;
                }
            });
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String label);
    }
}
