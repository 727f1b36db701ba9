/*
 * Fills the two view fields of a CallLogPage from its inflated layout. Each id is looked up with
 * findRequiredView, which fails if the view is missing, and is cast to the field's type. unbind
 * sets both fields back to null.
 */
package com.letv.leauto.ecolink.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.letv.leauto.ecolink.R;

public class CallLogPage$$ViewBinder<T extends CallLogPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.calllog_null, "field 'calllog_null'");
    target.calllog_null = (LinearLayout) finder.castView(view, R.id.calllog_null, "field 'calllog_null'");
    view = (View) finder.findRequiredView(source, R.id.recent_list, "field 'recent_list'");
    target.recent_list = (ListView) finder.castView(view, R.id.recent_list, "field 'recent_list'");
  }

  @Override public void unbind(T target) {
    target.calllog_null = null;
    target.recent_list = null;
  }
}
