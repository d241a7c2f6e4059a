package com.dorvezo.dyw.ui.activity.submitactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.sendtion.xrichtext.RichTextEditor;

/**
 * Fills SubmitActiveActivity's bound fields and routes the four clickable views to target.onClick.
 * It keeps those views so unbind can detach their listeners.
 */
public class SubmitActiveActivity_ViewBinding<T extends SubmitActiveActivity> implements Unbinder {
  protected T target;

  private View activeDateView;
  private View activeTimeView;
  private View imageAddView;
  private View activeSubmitView;

  /**
   * Each findRequired call throws if the view is missing or has the wrong type, and the message
   * names the field.
   */
  @UiThread
  public SubmitActiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", TitleLayout.class);
    target.mEtActiveName = Utils.findRequiredViewAsType(source, R.id.et_active_name, "field 'mEtActiveName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_active_date, "field 'mTvActiveDate' and method 'onClick'");
    target.mTvActiveDate = Utils.castView(view, R.id.tv_active_date, "field 'mTvActiveDate'", TextView.class);
    activeDateView = view;
    // A DebouncingOnClickListener ignores a click that comes before the previous one has
    // re-enabled clicks on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_active_time, "field 'mTvActiveTime' and method 'onClick'");
    target.mTvActiveTime = Utils.castView(view, R.id.tv_active_time, "field 'mTvActiveTime'", TextView.class);
    activeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtActivePlace = Utils.findRequiredViewAsType(source, R.id.et_active_place, "field 'mEtActivePlace'", EditText.class);
    target.mEtNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'mEtNewContent'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.iv_active_image_add, "field 'mIvActiveImageAdd' and method 'onClick'");
    target.mIvActiveImageAdd = Utils.castView(view, R.id.iv_active_image_add, "field 'mIvActiveImageAdd'", ImageView.class);
    imageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_active_submit, "field 'mBtnActiveSubmit' and method 'onClick'");
    target.mBtnActiveSubmit = Utils.castView(view, R.id.btn_active_submit, "field 'mBtnActiveSubmit'", TextView.class);
    activeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_bottom_area = Utils.findRequiredViewAsType(source, R.id.fl_bottom_area, "field 'fl_bottom_area'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mEtActiveName = null;
    target.mTvActiveDate = null;
    target.mTvActiveTime = null;
    target.mEtActivePlace = null;
    target.mEtNewContent = null;
    target.mIvActiveImageAdd = null;
    target.mBtnActiveSubmit = null;
    target.fl_bottom_area = null;

    // Clearing the listeners stops the views from keeping the activity reachable after unbind.
    activeDateView.setOnClickListener(null);
    activeDateView = null;
    activeTimeView.setOnClickListener(null);
    activeTimeView = null;
    imageAddView.setOnClickListener(null);
    imageAddView = null;
    activeSubmitView.setOnClickListener(null);
    activeSubmitView = null;

    this.target = null;
  }
}
