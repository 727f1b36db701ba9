/*
 * ButterKnife binder for VoiceActivity: bind looks up six views in the activity's inflated layout
 * and stores each one in the matching protected field, casting it to the field's type. unbind sets
 * the same six fields back to null.
 */
package com.letv.leauto.ecolink.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.ui.view.MicView;

/**
 * ButterKnife.bind(this) in VoiceActivity.onCreate reaches this binder, and because T extends
 * VoiceActivity a subclass gets the same six field assignments.
 */
public class VoiceActivity$$ViewBinder<T extends VoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, so activity_voice and activity_voice_l must both
   * contain all six ids; the quoted string names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vr_iv_close, "field 'vr_iv_close'");
    target.vr_iv_close = (ImageView) finder.castView(view, R.id.vr_iv_close, "field 'vr_iv_close'");
    view = finder.findRequiredView(source, R.id.vr_tv_status, "field 'vr_tv_status'");
    target.vr_tv_status = (TextView) finder.castView(view, R.id.vr_tv_status, "field 'vr_tv_status'");
    view = finder.findRequiredView(source, R.id.mic_view, "field 'mic_view'");
    target.mic_view = (MicView) finder.castView(view, R.id.mic_view, "field 'mic_view'");
    // Here the resource id and the field name differ (vr_defalut goes into lyt_defalut), so this
    // pair must stay in step with the @Bind annotation on that field.
    view = finder.findRequiredView(source, R.id.vr_defalut, "field 'lyt_defalut'");
    target.lyt_defalut = (RelativeLayout) finder.castView(view, R.id.vr_defalut, "field 'lyt_defalut'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = (TextView) finder.castView(view, R.id.tv_result, "field 'tv_result'");
    view = finder.findRequiredView(source, R.id.ryt_result, "field 'ryt_result'");
    target.ryt_result = (RelativeLayout) finder.castView(view, R.id.ryt_result, "field 'ryt_result'");
  }

  /**
   * After this runs, code that still reaches these fields through the activity finds null instead
   * of a view.
   */
  @Override public void unbind(T target) {
    target.vr_iv_close = null;
    target.vr_tv_status = null;
    target.mic_view = null;
    target.lyt_defalut = null;
    target.tv_result = null;
    target.ryt_result = null;
  }
}
