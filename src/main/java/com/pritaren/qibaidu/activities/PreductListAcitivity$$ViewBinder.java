/*
 * Copies the product list screen's views into the activity's fields on bind and clears them on
 * unbind. bind first lets the BaseActivity binder fill its own fields, then looks up each view by
 * id with findRequiredView, which fails with the quoted field description when the layout lacks
 * it, and casts it to the field's type. unbind mirrors this: the superclass clears its fields
 * first, then each field set here becomes null, which is what the activity's null checks in
 * showError guard against.
 */
package com.pritaren.qibaidu.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pritaren.qibaidu.R;
import com.pritaren.qibaidu.base.BaseActivity$$ViewBinder;
import com.pritaren.qibaidu.view.dropdownmenu.DropDownMenu;

public class PreductListAcitivity$$ViewBinder<T extends PreductListAcitivity>
		extends BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
		target.emptyView = finder.<LinearLayout>castView(view, R.id.emptyView, "field 'emptyView'");
		
		view = finder.findRequiredView(source, R.id.emptyImg, "field 'emptyImg'");
		target.emptyImg = finder.<ImageView>castView(view, R.id.emptyImg, "field 'emptyImg'");
		
		view = finder.findRequiredView(source, R.id.emptyTv, "field 'emptyTv'");
		target.emptyTv = finder.<TextView>castView(view, R.id.emptyTv, "field 'emptyTv'");
		
		view = finder.findRequiredView(source, R.id.retrybtn, "field 'retrybtn'");
		target.retrybtn = finder.<TextView>castView(view, R.id.retrybtn, "field 'retrybtn'");
		
		// The layout id recycleView is stored in mRecyclerView; the id and the field name differ,
		// so both must change together.
		view = finder.findRequiredView(source, R.id.recycleView, "field 'mRecyclerView'");	
		target.mRecyclerView = finder.<XRecyclerView>castView(view, R.id.recycleView, "field 'mRecyclerView'");
		
		view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
		target.swipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
		
		view = finder.findRequiredView(source, R.id.menu, "field 'mMenu'");
		target.mMenu = finder.<DropDownMenu>castView(view, R.id.menu, "field 'mMenu'");
	}

	@Override
	public void unbind(T target) {
		// Clears the superclass fields before the seven fields bound below.
		super.unbind(target);
		target.emptyView = null;
		
		target.emptyImg = null;
		
		target.emptyTv = null;
		
		target.retrybtn = null;
		
		target.mRecyclerView = null;
		
		target.swipeRefreshLayout = null;
		
		target.mMenu = null;
	}
}
