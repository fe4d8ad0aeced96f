/*
 * Binds contact-book entries to list rows, each showing an initial and a name. The name goes
 * through TosUtils.findSearch with the color_5EC683 color and the static search string held by
 * AnyCallBookFragment. The initial header is shown only on the row whose position equals the first
 * index in the stored list with the same initial, so the list must be grouped by initial for each
 * group to get one header.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.AnyCallBookBean;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallBookFragment;

import java.util.List;

public class AnyCallBookAdapter extends BaseQuickAdapter<AnyCallBookBean> {

    /**
     * Kept only so getInitialPosition can scan the entries for the first row of each initial.
     */
    private List<AnyCallBookBean> mList;

    public AnyCallBookAdapter(int layoutResId, List<AnyCallBookBean> datas) {
        super(layoutResId, datas);
        this.mList = datas;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallBookBean bean) {
        baseViewHolder.setText(R.id.tv_sign,bean.getInitial());

        baseViewHolder.setText(R.id.tv_name, TosUtils.findSearch(mContext.getResources().getColor(R.color.color_5EC683), bean.getName(), AnyCallBookFragment.mSearchString));

        // Only the first entry of each initial shows the initial header
        if (baseViewHolder.getLayoutPosition() == getInitialPosition(bean.getInitial())) {
            baseViewHolder.getView(R.id.tv_sign).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tv_sign).setVisibility(View.GONE);
        }

    }

    /**
     * Linear scan that returns the index of the first entry with this initial, or -1 if none
     * matches; for initials [A, A, B] it returns 2 for B, so only row 2 shows the B header. A null
     * initial throws, and the scan runs again for every bound row.
     */
    private int getInitialPosition(String initial) {
        for (int i = 0; i < mList.size(); i++) {
            if (initial.equals(mList.get(i).getInitial())) {
                return i;
            }
        }
        return -1;
    }


}
