/*
 * Connects the fragment's mRecyclerView field to the view with id recycleView on bind. It clears
 * that field again on unbind, so the fragment keeps no view reference.
 */
package com.pritaren.qibaidu.fragment.carInsurancefrag;

import android.view.View;

import butterknife.ButterKnife;

import com.pritaren.qibaidu.R;

public class CarOrderFinishFragment$$ViewBinder<T extends com.pritaren.qibaidu.fragment.carInsurancefrag.CarOrderFinishFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
