/*
 * Connects the fragment's six view fields to views in the inflated layout and later clears them.
 * The constructor looks up each view by id and requires it to exist with the named type. unbind
 * nulls the same fields and drops the fragment reference.
 */
package com.bellavan.pinpianyi.view.compensate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavan.baseutillib.widget.MyEditText;
import com.bellavan.pinpianyi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ApplyGoodsFragment_ViewBinding implements Unbinder {
	private ApplyGoodsFragment target;
	
	public ApplyGoodsFragment_ViewBinding(ApplyGoodsFragment target, View source) {
		this.target = target;
		
		// The quoted field name describes the failure when a view is missing or has another type.
		target.et_search_input = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'et_search_input'", MyEditText.class);
		target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
		target.tv_expensive = Utils.findRequiredViewAsType(source, R.id.tv_expensive, "field 'tv_expensive'", TextView.class);
		target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
		target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
	}
	
	@Override
	public void unbind() {
		ApplyGoodsFragment target = this.target;
		// A second unbind finds target already null and throws instead of clearing the fields
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.et_search_input = null;
		target.tv_search = null;
		target.tv_expensive = null;
		target.tv_over_time = null;
		target.refresh = null;
		target.rv_list = null;
	}
}
