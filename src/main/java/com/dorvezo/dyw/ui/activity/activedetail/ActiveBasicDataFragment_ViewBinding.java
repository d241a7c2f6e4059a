package com.dorvezo.dyw.ui.activity.activedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.sendtion.xrichtext.RichTextView;

/**
 * Binds the fragment's thirteen views and routes four clicks to onViewClicked(View), which tells
 * them apart by view id.
 */
public class ActiveBasicDataFragment_ViewBinding<T extends ActiveBasicDataFragment> implements Unbinder {
  protected T target;

  /**
   * Raw views of the four clickable items, kept so unbind can remove their listeners.
   */
  private View tvChangeActiveView;

  private View tvFinishActiveView;

  private View btnActiveSubmitView;

  private View btnActiveNotSubmitView;

  @UiThread
  public ActiveBasicDataFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvActiveName = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'tvActiveName'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvActivePlace = Utils.findRequiredViewAsType(source, R.id.tv_active_place, "field 'tvActivePlace'", TextView.class);
    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", RichTextView.class);
    target.ivActiveState = Utils.findRequiredViewAsType(source, R.id.iv_active_state, "field 'ivActiveState'", ImageView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_change_active, "field 'tvChangeActive' and method 'onViewClicked'");
    target.tvChangeActive = Utils.castView(view, R.id.tv_change_active, "field 'tvChangeActive'", TextView.class);
    tvChangeActiveView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because all four buttons share one handler that switches
        // on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_active, "field 'tvFinishActive' and method 'onViewClicked'");
    target.tvFinishActive = Utils.castView(view, R.id.tv_finish_active, "field 'tvFinishActive'", TextView.class);
    tvFinishActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_active_submit, "field 'btnActiveSubmit' and method 'onViewClicked'");
    target.btnActiveSubmit = Utils.castView(view, R.id.btn_active_submit, "field 'btnActiveSubmit'", TextView.class);
    btnActiveSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only change visibility and have no listener, so they are bound by type
    // alone.
    target.llSelfButton = Utils.findRequiredViewAsType(source, R.id.ll_self_button, "field 'llSelfButton'", LinearLayout.class);
    target.btnActiveSubmited = Utils.findRequiredViewAsType(source, R.id.btn_active_submited, "field 'btnActiveSubmited'", TextView.class);
    target.flCompanyButton = Utils.findRequiredViewAsType(source, R.id.fl_company_button, "field 'flCompanyButton'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_active_not_submit, "field 'btnActiveNotSubmit' and method 'onViewClicked'");
    target.btnActiveNotSubmit = Utils.castView(view, R.id.btn_active_not_submit, "field 'btnActiveNotSubmit'", TextView.class);
    btnActiveNotSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSubmitArea = Utils.findRequiredViewAsType(source, R.id.ll_submit_area, "field 'llSubmitArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvActiveName = null;
    target.tvActiveTime = null;
    target.tvActivePlace = null;
    target.tvActiveContent = null;
    target.ivActiveState = null;
    target.tvChangeActive = null;
    target.tvFinishActive = null;
    target.btnActiveSubmit = null;
    target.llSelfButton = null;
    target.btnActiveSubmited = null;
    target.flCompanyButton = null;
    target.btnActiveNotSubmit = null;
    target.llSubmitArea = null;

    // Removing the listeners stops the views from holding the fragment after unbind.
    tvChangeActiveView.setOnClickListener(null);
    tvChangeActiveView = null;
    tvFinishActiveView.setOnClickListener(null);
    tvFinishActiveView = null;
    btnActiveSubmitView.setOnClickListener(null);
    btnActiveSubmitView = null;
    btnActiveNotSubmitView.setOnClickListener(null);
    btnActiveNotSubmitView = null;

    this.target = null;
  }
}
