package com.dorvezo.dyw.ui.activity.customerinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;

/**
 * Binds the six views of CustomerTreatFragment by id. findRequiredViewAsType throws when a view is
 * missing or has another type.
 */
public class CustomerTreatFragment_ViewBinding<T extends CustomerTreatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerTreatFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llSelectProduct = Utils.findRequiredViewAsType(source, R.id.ll_select_product, "field 'llSelectProduct'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_treat_plan = Utils.findRequiredViewAsType(source, R.id.tv_treat_plan, "field 'tv_treat_plan'", TextView.class);
    target.uTvSelectproduct = Utils.findRequiredViewAsType(source, R.id.u_tv_selectproduct, "field 'uTvSelectproduct'", TextView.class);
    target.uTvPlanmethon = Utils.findRequiredViewAsType(source, R.id.u_tv_planmethon, "field 'uTvPlanmethon'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to its destroyed view tree.
    target.llSelectProduct = null;
    target.ll_content = null;
    target.tv_treat_plan = null;
    target.uTvSelectproduct = null;
    target.uTvPlanmethon = null;
    target.tv_no_data = null;

    this.target = null;
  }
}
