/*
 * Builds a titled list dialog entirely in code, with no layout resource. Callers set a title,
 * items and two listeners on the Builder, then call onCreate to get a new dialog each time. The
 * private constructor leaves the Builder as the only way to create one. The click and cancel
 * handlers read the Builder's listener fields when they fire, not when the dialog is built.
 */
package com.torvovio.fast.hollyucjar;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with a title and a list of choices. Picking one closes it and reports the position;
 * cancelling it (back or outside) reports onFinish instead.
 */
public class ListViewDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    private ListViewDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity mActivity;
        private String mTitle;
        /**
         * Starts as an empty list, so a dialog built without setDatas shows just the title.
         */
        private List<String> mDatas = new ArrayList<>();
        private OnItemClickListener mItemClickListener;
        private OnFinishListener mFinishListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * The list is kept by reference, not copied, and is handed to the adapter as it stands
         * when onCreate runs.
         */
        public Builder setDatas(List<String> datas) {
            mDatas = datas;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mItemClickListener = listener;
            return this;
        }

        public Builder setOnFinishListener(OnFinishListener listener) {
            mFinishListener = listener;
            return this;
        }

        /**
         * Each call creates a fresh dialog and view tree but does not show it, so the caller still
         * has to call show().
         */
        public ListViewDialog onCreate() {
            final ListViewDialog dialog = new ListViewDialog(mActivity);
            LinearLayout root = new LinearLayout(mActivity);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(mActivity);
            title.setText(mTitle);
            // Padding values are raw pixels, not dp, so the spacing shrinks on denser screens.
            title.setPadding(32, 32, 32, 16);
            ListView listView = new ListView(mActivity);
            listView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mDatas));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // dismiss, unlike cancel, does not run the OnCancelListener, so a pick never
                    // also triggers onFinish.
                    dialog.dismiss();
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
            root.addView(title);
            root.addView(listView);
            dialog.setContentView(root);
            // Back or a touch outside cancels the dialog and lands here; mFinishListener is read
            // at this moment, so a listener set on the Builder after onCreate still takes effect.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (mFinishListener != null) {
                        mFinishListener.onFinish();
                    }
                }
            });
            return dialog;
        }
    }
}
