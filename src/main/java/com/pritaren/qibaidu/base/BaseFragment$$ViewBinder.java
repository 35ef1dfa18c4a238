package com.pritaren.qibaidu.base;

import butterknife.ButterKnife;

/**
 * BaseFragment binds no view; subclass binders call through it.
 */
public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Nothing to bind or unbind: BaseFragment declares no bound views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
