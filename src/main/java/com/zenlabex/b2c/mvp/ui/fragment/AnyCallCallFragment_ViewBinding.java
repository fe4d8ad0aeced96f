/*
 * Binds AnyCallCallFragment's views from its inflated layout. The constructor looks up by id the
 * contact list, the number display, the twelve dial keys and the call and backspace images, and
 * stores each in the fragment's matching field; unbind sets all of them back to null. Each lookup
 * is required and typed, so a layout that lacks one of these ids, or uses another view class,
 * fails at bind time instead of later.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AnyCallCallFragment_ViewBinding implements Unbinder
{
	private AnyCallCallFragment target;

	/**
	 * The fragment's view fields are usable only after this runs, which ButterKnife.bind in
	 * initView triggers.
	 */
	public AnyCallCallFragment_ViewBinding(AnyCallCallFragment target, View source)
	{
		this.target = target;
		target.rv_call = Utils.findRequiredViewAsType(source, R.id.rv_call, "field 'rv_call'", RecyclerView.class);
		target.tv_numb = Utils.findRequiredViewAsType(source, R.id.tv_numb, "field 'tv_numb'", TextView.class);
		target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
		target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
		target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tv_num3'", TextView.class);
		target.tv_num4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tv_num4'", TextView.class);
		target.tv_num5 = Utils.findRequiredViewAsType(source, R.id.tv_num5, "field 'tv_num5'", TextView.class);
		target.tv_num6 = Utils.findRequiredViewAsType(source, R.id.tv_num6, "field 'tv_num6'", TextView.class);
		target.tv_num7 = Utils.findRequiredViewAsType(source, R.id.tv_num7, "field 'tv_num7'", TextView.class);
		target.tv_num8 = Utils.findRequiredViewAsType(source, R.id.tv_num8, "field 'tv_num8'", TextView.class);
		target.tv_num9 = Utils.findRequiredViewAsType(source, R.id.tv_num9, "field 'tv_num9'", TextView.class);
		target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
		target.tv_num0 = Utils.findRequiredViewAsType(source, R.id.tv_num0, "field 'tv_num0'", TextView.class);
		target.tv_well = Utils.findRequiredViewAsType(source, R.id.tv_well, "field 'tv_well'", TextView.class);
		target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
		target.iv_omit = Utils.findRequiredViewAsType(source, R.id.iv_omit, "field 'iv_omit'", ImageView.class);
	}

	@Override
	public void unbind()
	{
		AnyCallCallFragment target = this.target;
		// A second unbind throws, because the first one nulls target; each binding must be unbound
		// at most once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.rv_call = null;
		target.tv_numb = null;
		target.tv_num1 = null;
		target.tv_num2 = null;
		target.tv_num3 = null;
		target.tv_num4 = null;
		target.tv_num5 = null;
		target.tv_num6 = null;
		target.tv_num7 = null;
		target.tv_num8 = null;
		target.tv_num9 = null;
		target.tv_star = null;
		target.tv_num0 = null;
		target.tv_well = null;
		target.iv_call = null;
		target.iv_omit = null;
	}
}
