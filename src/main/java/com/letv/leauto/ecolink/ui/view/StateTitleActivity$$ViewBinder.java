package com.letv.leauto.ecolink.ui.view;

import butterknife.ButterKnife;

/**
 * Binder of StateTitleActivity, which binds no views of its own; subclass binders run it first.
 */
public class StateTitleActivity$$ViewBinder<T extends StateTitleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
