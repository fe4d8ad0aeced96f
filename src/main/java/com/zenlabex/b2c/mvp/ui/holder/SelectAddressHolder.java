/*
 * Shows one selectable area row, taking its data from a Map with "name" and "isChecked" keys. When
 * the bound text view is a CheckBox, the row mirrors the checked flag and writes clicks back into
 * that map.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jess.arms.base.BaseHolder;

import java.util.Map;

public class SelectAddressHolder extends BaseHolder<Object> {
    TextView tvCategoryItem;


    /**
     * 基类的构造器需要 {@link View} 类型的 view, 该 view 伴随着此类一块被创建
     * @param itemView 列表项的 view
     */
    public SelectAddressHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Object data, int position) {
        // The item must be a Map, and its "name" value must be a CharSequence, or these casts
        // throw.
        final Map areaMap = (Map) data;
        tvCategoryItem.setText((CharSequence) areaMap.get("name"));

        // CheckBox extends TextView, so the same field can hold either. Only a CheckBox layout
        // gets check-state handling.
        if(tvCategoryItem instanceof CheckBox){
            final CheckBox mCheckBox = (CheckBox)tvCategoryItem;
            Boolean isChecked = (Boolean) areaMap.get("isChecked");

            // A missing or null flag shows as unchecked.
            mCheckBox.setChecked(isChecked==null?false:isChecked);

            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the state in the shared map, so a recycled row shows the same checked
                    // state when it is bound again.
                    areaMap.put("isChecked",mCheckBox.isChecked());
                }
            });

        }
    }
}
