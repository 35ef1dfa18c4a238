/*
 * Fills a child row holder's name and amount text views and its divider view from the row layout,
 * and sets all three back to null on unbind. The divider is stored as a plain View, so it is
 * assigned without a cast.
 */
package com.pritaren.qibaidu.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class PreductListAcitivity$ProChildListHolder$$ViewBinder<T extends PreductListAcitivity.ProChildListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

	View view;  
	view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.<TextView>castView(view, R.id.name, "field 'mName'");

    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = finder.<TextView>castView(view, R.id.num, "field 'mNum'");
    
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override
  public void unbind(T target) {
	
    target.mName = null;
    
    target.mNum = null;
    
    target.line = null;
  }
}
