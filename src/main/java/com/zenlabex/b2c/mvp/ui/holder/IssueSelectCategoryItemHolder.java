/*
 * Shows the name of one SelectCategory in a list row. The tvCategoryItem view is filled in by the
 * generated IssueSelectCategoryItemHolder_ViewBinding class.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.BaseHolder;
import com.zenlabex.b2c.mvp.model.entity.issue.SelectCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布商品 选择列表 item
 */
public class IssueSelectCategoryItemHolder extends BaseHolder<SelectCategory> {

    /**
     * Package-private so that the binding class in this package can assign it; it stays null until
     * that binding has run.
     */
    TextView tvCategoryItem;

    private List<SelectCategory> selectlist;
    private List<SelectCategory> tmplist = new ArrayList<>();
    public void setList(List<SelectCategory> selectlist){
        this.selectlist = selectlist;
    }

    public IssueSelectCategoryItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(SelectCategory data, int position) {
        tvCategoryItem.setText(data.getName());
    }
}
