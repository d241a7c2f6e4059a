package com.dorvezo.dyw.ui.activity.accountmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.TitleLayout;

/**
 * Binds the activity's views and the add-account click; unbind reverses this and may run only
 * once.
 */
public class AccountManageActivity_ViewBinding<T extends AccountManageActivity> implements Unbinder {
  protected T target;

  private View llAddAccountView;

  @UiThread
  public AccountManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_account, "field 'llAddAccount' and method 'onViewClicked'");
    target.llAddAccount = Utils.castView(view, R.id.ll_add_account, "field 'llAddAccount'", LinearLayout.class);
    // The raw view is kept so unbind can detach its listener.
    llAddAccountView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one, so a double tap opens one login screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLayout = null;
    target.rvAccount = null;
    target.llAddAccount = null;

    llAddAccountView.setOnClickListener(null);
    llAddAccountView = null;

    this.target = null;
  }
}
