/*
 * Builds a dialog anchored to the bottom of the screen from the dialog_manage layout, and hands
 * its two status labels and its cancel label to the caller, who sets their text and click
 * handlers. The one-argument constructor inflates the layout, keeps the three TextView references
 * and then moves the window gravity to the bottom. The getters return those references, so they
 * stay null on an instance made with the two-argument constructor, which inflates nothing.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlabex.b2c.R;

public class ManageDialog extends Dialog {

    private Context mContext;
    private TextView tv_manage_status_one;
    private TextView tv_manage_status_two;
    private TextView tv_cancel;

    private RecyclerView second_select;
    private RecyclerView third_select;

    public TextView getStatusOne() {
        return tv_manage_status_one;
    }

    public TextView getStatusTwo() {
        return tv_manage_status_two;
    }

    public TextView getCancel() {
        return tv_cancel;
    }

    // The theme argument is ignored; the dialog always uses CustomerDialogTheme
    public ManageDialog(Context context, int themeResId) {
        super(context, R.style.CustomerDialogTheme);
        this.mContext = context;
    }

    public ManageDialog(Context context) {
        super(context, R.style.CustomerDialogTheme);
        this.mContext = context;
        setCustomDialog();
        // The window's attributes are read, changed and written back with setAttributes, because
        // editing the copy alone would not move the window; BOTTOM places the dialog against the
        // lower edge.
        Window window = this.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    private void setCustomDialog() {
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // applied here; the dialog window decides the size.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_manage, null);

        tv_manage_status_one = mView.findViewById(R.id.tv_manage_status_one);
        tv_manage_status_two = mView.findViewById(R.id.tv_manage_status_two);
        tv_cancel = mView.findViewById(R.id.tv_cancel);
        super.setContentView(mView);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }


}
