/* Stand-in for PickerView 3.x (com.bigkoo.pickerview): the members this app calls, doing the real work. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-level options picker shown as a list dialog; a tap on an item calls back onOptionsSelect
 * with its index.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final Builder mBuilder;
    private List<T> mOptions1Items = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        this.mBuilder = builder;
    }

    public void setPicker(List<T> optionsItems) {
        this.mOptions1Items = optionsItems;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[mOptions1Items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mOptions1Items.get(i));
        }
        AlertDialog picker = new AlertDialog.Builder(mBuilder.context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap selects and closes the list at once, and options2 and options3 are
                        // always 0, while the library's wheel picker reports only when 确定 is
                        // pressed.
                        mBuilder.listener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        picker.show();
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
