/*
 * Fills the five annotated view fields of a PoiSearchFragment from an inflated layout, and clears
 * them again. bind looks up each id in source with findRequiredView, which fails instead of
 * returning null when the id is absent. It then casts the view to the field's type, and the quoted
 * field name appears only in failure messages. unbind sets every field back to null, so the views
 * must be bound again before the fragment touches them.
 */
package com.letv.leauto.ecolink.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.letv.leauto.ecolink.R;

public class PoiSearchFragment$$ViewBinder<T extends PoiSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map, "field 'mapView'");
    view = (View) finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = (RelativeLayout) finder.castView(view, R.id.search_view, "field 'searchView'");
    view = (View) finder.findRequiredView(source, R.id.searchkey_atv, "field 'keyWorldsView'");
    target.keyWorldsView = (TextView) finder.castView(view, R.id.searchkey_atv, "field 'keyWorldsView'");
    view = (View) finder.findRequiredView(source, R.id.history_lv, "field 'mHisListView'");
    target.mHisListView = (ListView) finder.castView(view, R.id.history_lv, "field 'mHisListView'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mback'");
    target.mback = (ImageView) finder.castView(view, R.id.iv_back, "field 'mback'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.searchView = null;
    target.keyWorldsView = null;
    target.mHisListView = null;
    target.mback = null;
  }
}
