/*
 * Wires the home screen's views to the fields of a HomeActivity (or subclass) instance and
 * releases them again. The bind method first lets the parent binder handle its own fields, then
 * looks up each of this screen's views by resource id in the given source and stores it in the
 * matching field. The unbind method also calls the parent first, then sets each field that bind
 * filled back to null. Calls are meant to run in the order bind then unbind on the same target.
 */
package com.letv.leauto.ecolink.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.ui.view.StateTitleActivity$$ViewBinder;

/**
 * The type bound on T lets the subclass assign HomeActivity's fields directly while still passing
 * the target to the parent binder.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> extends StateTitleActivity$$ViewBinder<T> {
  /**
   * The Finder decides how the source is searched, so the same lookups work whatever object the
   * caller passes as source. The quoted text in each call names the field, so a failure message
   * says which field could not be bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the parent binder's fields are already set before any of this screen's own
    // fields are assigned.
    super.bind(finder, target, source);

    View view;
    // Each view is required: if the id is missing from the source, the lookup throws instead of
    // leaving the field null. A layout change that drops any of these twenty ids therefore breaks
    // binding of the whole screen.
    view = finder.findRequiredView(source, R.id.main_frame, "field 'frameLayout_home'");
    // The cast targets the field's declared type. A view whose class does not fit the field fails
    // here with the field name in the message.
    target.frameLayout_home = finder.castView(view, R.id.main_frame, "field 'frameLayout_home'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'mRlMain'");
    target.mRlMain = finder.castView(view, R.id.rl_main, "field 'mRlMain'");
    view = finder.findRequiredView(source, R.id.kuwo, "field 'kuwo'");
    target.kuwo = finder.castView(view, R.id.kuwo, "field 'kuwo'");
    view = finder.findRequiredView(source, R.id.music_play, "field 'music_play'");
    target.music_play = finder.castView(view, R.id.music_play, "field 'music_play'");
    view = finder.findRequiredView(source, R.id.call_frame, "field 'frameLayout_phone'");
    target.frameLayout_phone = finder.castView(view, R.id.call_frame, "field 'frameLayout_phone'");
    view = finder.findRequiredView(source, R.id.local_music_frame, "field 'local_music_frame'");
    target.local_music_frame = finder.castView(view, R.id.local_music_frame, "field 'local_music_frame'");
    view = finder.findRequiredView(source, R.id.map_frame, "field 'frameLayout_map'");
    target.frameLayout_map = finder.castView(view, R.id.map_frame, "field 'frameLayout_map'");
    view = finder.findRequiredView(source, R.id.music_frame, "field 'frameLayout_music'");
    target.frameLayout_music = finder.castView(view, R.id.music_frame, "field 'frameLayout_music'");
    view = finder.findRequiredView(source, R.id.setting_frame, "field 'frameLayout_set'");
    target.frameLayout_set = finder.castView(view, R.id.setting_frame, "field 'frameLayout_set'");
    view = finder.findRequiredView(source, R.id.easy_stop_frame, "field 'frameLayout_easy_stop'");
    target.frameLayout_easy_stop = finder.castView(view, R.id.easy_stop_frame, "field 'frameLayout_easy_stop'");
    view = finder.findRequiredView(source, R.id.qplay_container, "field 'frameLayout_q_play'");
    target.frameLayout_q_play = finder.castView(view, R.id.qplay_container, "field 'frameLayout_q_play'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'iv_voice'");
    target.iv_voice = finder.castView(view, R.id.iv_voice, "field 'iv_voice'");
    view = finder.findRequiredView(source, R.id.iv_map, "field 'iv_map'");
    target.iv_map = finder.castView(view, R.id.iv_map, "field 'iv_map'");
    view = finder.findRequiredView(source, R.id.iv_music, "field 'iv_music'");
    target.iv_music = finder.castView(view, R.id.iv_music, "field 'iv_music'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'iv_home'");
    target.iv_home = finder.castView(view, R.id.iv_home, "field 'iv_home'");
    view = finder.findRequiredView(source, R.id.iv_phone_book, "field 'iv_phone_book'");
    target.iv_phone_book = finder.castView(view, R.id.iv_phone_book, "field 'iv_phone_book'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'm_ll_title'");
    target.m_ll_title = finder.castView(view, R.id.ll_title, "field 'm_ll_title'");
    view = finder.findRequiredView(source, R.id.rl_bottombar, "field 'mBottomBar'");
    target.mBottomBar = finder.castView(view, R.id.rl_bottombar, "field 'mBottomBar'");
    // The debug memory and CPU text views are also required lookups, so every layout used with
    // this binder must still contain them.
    view = finder.findRequiredView(source, R.id.debug_memory_tv, "field 'mDebugMemoryText'");
    target.mDebugMemoryText = finder.castView(view, R.id.debug_memory_tv, "field 'mDebugMemoryText'");
    view = finder.findRequiredView(source, R.id.debug_current_cpu_tv, "field 'mDebugCurrentCPUText'");
    target.mDebugCurrentCPUText = finder.castView(view, R.id.debug_current_cpu_tv, "field 'mDebugCurrentCPUText'");
  }

  /**
   * Drops each view reference that bind set, so the target no longer holds onto the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    // Runs the parent's cleanup first, mirroring the order used in bind.
    super.unbind(target);

    target.frameLayout_home = null;
    target.mRlMain = null;
    target.kuwo = null;
    target.music_play = null;
    target.frameLayout_phone = null;
    target.local_music_frame = null;
    target.frameLayout_map = null;
    target.frameLayout_music = null;
    target.frameLayout_set = null;
    target.frameLayout_easy_stop = null;
    target.frameLayout_q_play = null;
    target.iv_voice = null;
    target.iv_map = null;
    target.iv_music = null;
    target.iv_home = null;
    target.iv_phone_book = null;
    target.m_ll_title = null;
    target.mBottomBar = null;
    target.mDebugMemoryText = null;
    target.mDebugCurrentCPUText = null;
  }
}
