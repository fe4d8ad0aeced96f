/*
 * Binds AnyCallCashFragment's balance and recharge text views by id in the constructor; unbind
 * clears them and the target, and it throws if called a second time.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlabex.b2c.R;

public class AnyCallCashFragment_ViewBinding implements Unbinder
{
	private AnyCallCashFragment target;

	public AnyCallCashFragment_ViewBinding(AnyCallCashFragment target, View source)
	{
		this.target = target;
		target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
		target.tv_pays = Utils.findRequiredViewAsType(source, R.id.tv_pays, "field 'tv_pays'", TextView.class);
	}

	@Override
	public void unbind()
	{
		AnyCallCashFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.tv_cash = null;
		target.tv_pays = null;
	}
}
