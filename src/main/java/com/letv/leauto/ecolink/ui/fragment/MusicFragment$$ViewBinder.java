/*
 * Binds the music screen's views into MusicFragment's fields and later releases them. bind looks
 * up each view by its resource id in the given source through the ButterKnife finder, casts it to
 * the field's type and assigns it. A required view that is missing or has the wrong type makes the
 * finder fail, and the quoted field description appears in that error. unbind sets the same fields
 * back to null, so the fragment stops holding the views once they are released. bind must run
 * before the fragment touches any of these fields, and every field bound here is cleared in
 * unbind.
 */
package com.letv.leauto.ecolink.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.ui.view.CircleImageView;
import com.letv.leauto.ecolink.ui.view.LeGestureView;

/**
 * The type parameter lets one binder serve MusicFragment and any subclass of it. The fields it
 * writes have no access modifier in the fragment, so the binder must stay in the fragment's
 * package.
 */
public class MusicFragment$$ViewBinder<T extends MusicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the single local view: first the required lookup by id, then the
   * cast into the typed field. The quoted string only names the field for error messages, so a
   * renamed field must be changed both in the assignment and in that text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.media_img, "field 'mediaImg'");
    target.mediaImg = finder.castView(view, R.id.media_img, "field 'mediaImg'");
    view = finder.findRequiredView(source, R.id.albumlist, "field 'album_list'");
    target.album_list = finder.castView(view, R.id.albumlist, "field 'album_list'");
    view = finder.findRequiredView(source, R.id.medialist, "field 'media_list'");
    target.media_list = finder.castView(view, R.id.medialist, "field 'media_list'");
    view = finder.findRequiredView(source, R.id.favor, "field 'favor'");
    target.favor = finder.castView(view, R.id.favor, "field 'favor'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.media_name, "field 'media_name'");
    target.media_name = finder.castView(view, R.id.media_name, "field 'media_name'");
    view = finder.findRequiredView(source, R.id.media_author, "field 'media_author'");
    target.media_author = finder.castView(view, R.id.media_author, "field 'media_author'");
    view = finder.findRequiredView(source, R.id.source_id, "field 'source_id'");
    target.source_id = finder.castView(view, R.id.source_id, "field 'source_id'");
    view = finder.findRequiredView(source, R.id.media_process, "field 'media_process'");
    target.media_process = finder.castView(view, R.id.media_process, "field 'media_process'");
    view = finder.findRequiredView(source, R.id.media_dua, "field 'media_dua'");
    target.media_dua = finder.castView(view, R.id.media_dua, "field 'media_dua'");
    view = finder.findRequiredView(source, R.id.media_list_tvTitle, "field 'media_list_tvTitle'");
    target.media_list_tvTitle = finder.castView(view, R.id.media_list_tvTitle, "field 'media_list_tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_albumlist, "field 'tv_albumlist'");
    target.tv_albumlist = finder.castView(view, R.id.tv_albumlist, "field 'tv_albumlist'");
    view = finder.findRequiredView(source, R.id.pre_media, "field 'pre_media'");
    target.pre_media = finder.castView(view, R.id.pre_media, "field 'pre_media'");
    view = finder.findRequiredView(source, R.id.next_media, "field 'next_media'");
    target.next_media = finder.castView(view, R.id.next_media, "field 'next_media'");
    view = finder.findRequiredView(source, R.id.start_pause, "field 'start_pause'");
    target.start_pause = finder.castView(view, R.id.start_pause, "field 'start_pause'");
    view = finder.findRequiredView(source, R.id.sbPosition, "field 'sbPosition'");
    target.sbPosition = finder.castView(view, R.id.sbPosition, "field 'sbPosition'");
    // The view with id pager is stored in mLeGestureView, so here the id and the field name
    // differ; a layout change must keep this id on the gesture view.
    view = finder.findRequiredView(source, R.id.pager, "field 'mLeGestureView'");
    target.mLeGestureView = finder.castView(view, R.id.pager, "field 'mLeGestureView'");
    view = finder.findRequiredView(source, R.id.llNoNet, "field 'llNoNet'");
    target.llNoNet = finder.castView(view, R.id.llNoNet, "field 'llNoNet'");
    view = finder.findRequiredView(source, R.id.media_list_popwindow, "field 'media_list_popwindow'");
    target.media_list_popwindow = finder.castView(view, R.id.media_list_popwindow, "field 'media_list_popwindow'");
    view = finder.findRequiredView(source, R.id.media_list_iv_close, "field 'media_list_iv_close'");
    target.media_list_iv_close = finder.castView(view, R.id.media_list_iv_close, "field 'media_list_iv_close'");
    view = finder.findRequiredView(source, R.id.music_lv, "field 'music_lv'");
    target.music_lv = finder.castView(view, R.id.music_lv, "field 'music_lv'");
    view = finder.findRequiredView(source, R.id.nonetText, "field 'nonetText'");
    target.nonetText = finder.castView(view, R.id.nonetText, "field 'nonetText'");
    view = finder.findRequiredView(source, R.id.rlt_teach, "field 'rlt_teach'");
    target.rlt_teach = finder.castView(view, R.id.rlt_teach, "field 'rlt_teach'");
    view = finder.findRequiredView(source, R.id.iv_teach_confirm, "field 'iv_teach_confirm'");
    target.iv_teach_confirm = finder.castView(view, R.id.iv_teach_confirm, "field 'iv_teach_confirm'");
  }

  /**
   * Nulls the fields in the same order bind set them. After this, calling a method on any of these
   * fields throws a NullPointerException, so code that still runs later must not use them.
   */
  @Override public void unbind(T target) {
    target.mediaImg = null;
    target.album_list = null;
    target.media_list = null;
    target.favor = null;
    target.delete = null;
    target.media_name = null;
    target.media_author = null;
    target.source_id = null;
    target.media_process = null;
    target.media_dua = null;
    target.media_list_tvTitle = null;
    target.tv_albumlist = null;
    target.pre_media = null;
    target.next_media = null;
    target.start_pause = null;
    target.sbPosition = null;
    target.mLeGestureView = null;
    target.llNoNet = null;
    target.media_list_popwindow = null;
    target.media_list_iv_close = null;
    target.music_lv = null;
    target.nonetText = null;
    target.rlt_teach = null;
    target.iv_teach_confirm = null;
  }
}
