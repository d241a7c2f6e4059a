package com.dorvezo.dyw.ui.activity.changepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.TitleLayout;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * view2131755264 is the send-code view and view2131755266 is the submit view. They are kept so
   * unbind can detach their click listeners.
   */
  private View view2131755264;

  private View view2131755266;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", EditText.class);
    target.etIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_identify_code, "field 'etIdentifyCode'", EditText.class);
    View view;
    // tv_send_identify_code is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_send_identify_code, "field 'tvSendIdentifyCode' and method 'onViewClicked'");
    target.tvSendIdentifyCode = Utils.castView(view, R.id.tv_send_identify_code, "field 'tvSendIdentifyCode'", TextView.class);
    view2131755264 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current click has
    // been handled. This keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    // tv_submit has no field here. It is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131755266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLayout = null;
    target.tvTel = null;
    target.etIdentifyCode = null;
    target.tvSendIdentifyCode = null;
    target.etOldPassword = null;

    // Detaching the listeners means these views no longer call into the released activity.
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
    view2131755266.setOnClickListener(null);
    view2131755266 = null;

    this.target = null;
  }
}
