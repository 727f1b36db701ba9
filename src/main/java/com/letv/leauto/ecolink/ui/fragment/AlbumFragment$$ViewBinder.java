/*
 * Connects AlbumFragment's annotated fields to the views of an inflated layout. bind looks up each
 * view id in the given source through the ButterKnife finder and stores it on the target, cast to
 * the field's type. unbind clears those same fields. bind must run after the layout exists and
 * before the fragment touches any of these fields.
 */
package com.letv.leauto.ecolink.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.ui.view.AlbumListView;
import com.letv.leauto.ecolink.ui.view.DialView;
import com.letv.leauto.ecolink.ui.view.LeTouchView;

public class AlbumFragment$$ViewBinder<T extends AlbumFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: ButterKnife's finder throws when an id is absent from source,
   * and it puts the quoted field description in its message. A layout lacking any of these ids
   * therefore fails at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mLeGestureView'");
    target.mLeGestureView = finder.castView(view, R.id.pager, "field 'mLeGestureView'");
    view = finder.findRequiredView(source, R.id.dialView, "field 'dialView'");
    target.dialView = finder.castView(view, R.id.dialView, "field 'dialView'");
    view = finder.findRequiredView(source, R.id.list_view_album, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view_album, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.nonet, "field 'noNet'");
    target.noNet = finder.castView(view, R.id.nonet, "field 'noNet'");
    view = finder.findRequiredView(source, R.id.rl_nullbg, "field 'rlNullBg'");
    target.rlNullBg = finder.castView(view, R.id.rl_nullbg, "field 'rlNullBg'");
    view = finder.findRequiredView(source, R.id.iv_nullbg, "field 'ivNullBg'");
    target.ivNullBg = finder.castView(view, R.id.iv_nullbg, "field 'ivNullBg'");

    view = finder.findRequiredView(source, R.id.tv_openDownload, "field 'tv_openDownload'");
    target.tv_openDownload = finder.castView(view, R.id.tv_openDownload, "field 'tv_openDownload'");
    view = finder.findRequiredView(source, R.id.tv_download_hint, "field 'tv_download_hint'");
    target.tv_download_hint = finder.castView(view, R.id.tv_download_hint, "field 'tv_download_hint'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.rl_wait, "field 'rlWait'");
    // rlWait and rlContent are declared as plain View, so the found view is assigned directly with
    // no cast.
    target.rlWait = view;
    view = finder.findRequiredView(source, R.id.rl_2, "field 'rlContent'");
    target.rlContent = view;

    view = finder.findRequiredView(source, R.id.music_iv, "field 'music_iv'");
    target.music_iv = finder.castView(view, R.id.music_iv, "field 'music_iv'");

    view = finder.findRequiredView(source, R.id.rlt_teach, "field 'rlt_teach'");
    target.rlt_teach = finder.castView(view, R.id.rlt_teach, "field 'rlt_teach'");
    view = finder.findRequiredView(source, R.id.iv_teach_confirm, "field 'iv_teach_confirm'");
    target.iv_teach_confirm = finder.castView(view, R.id.iv_teach_confirm, "field 'iv_teach_confirm'");


  }

  /**
   * Nulls the fourteen fields set by bind, one for one, so the fragment keeps no references to
   * views that have been torn down.
   */
  @Override public void unbind(T target) {
    target.mLeGestureView = null;
    target.dialView = null;
    target.mListView = null;
    target.noNet = null;
    target.rlNullBg = null;
    target.ivNullBg = null;
    target.tv_openDownload = null;
    target.tv_download_hint = null;
    target.tv_no_data = null;
    target.rlWait = null;
    target.rlContent = null;
    target.music_iv = null;
    target.rlt_teach = null;
    target.iv_teach_confirm = null;
  }
}
