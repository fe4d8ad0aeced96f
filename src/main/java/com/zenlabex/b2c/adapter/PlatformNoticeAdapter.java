/*
 * Binds notice rows with title, summary and an update time reformatted to month-day hour:minute.
 */
package com.zenlabex.b2c.adapter;

import com.blankj.utilcode.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.PlatformNoticeBean;

import java.util.List;

public class PlatformNoticeAdapter extends BaseQuickAdapter<PlatformNoticeBean> {
    public PlatformNoticeAdapter(int layoutResId, List<PlatformNoticeBean> list) {
        // The layout must contain tv_time, tv_title and tv_detail, which convert sets by id.
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformNoticeBean platformNoticeBean) {
        // A null update time clears tv_time. Otherwise it is parsed with the TimeUtils
        // default pattern and shown as month-day hour:minute.
        if(platformNoticeBean.getUpdateTime()!=null){
            long time = TimeUtils.string2Millis(platformNoticeBean.getUpdateTime());
            String format = TimeUtils.millis2String(time, "MM-dd HH:mm");
            helper.setText(R.id.tv_time, format);
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // Title and summary are set as-is; the time formatting above applies only to tv_time.
        helper.setText(R.id.tv_title, platformNoticeBean.getTitle());
        helper.setText(R.id.tv_detail, platformNoticeBean.getSummary());
    }
}
