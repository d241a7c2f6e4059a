package com.dorvezo.dyw.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;

/**
 * Binds MessageFragment's views plus the click handler of tv_clear_message, and undoes both in
 * unbind().
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  private View view2131755612;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the click handler, so a missing view's error names both.
    view = Utils.findRequiredView(source, R.id.tv_clear_message, "field 'tvClearMessage' and method 'onViewClicked'");
    target.tvClearMessage = Utils.castView(view, R.id.tv_clear_message, "field 'tvClearMessage'", TextView.class);
    // Kept so unbind() can detach the listener.
    view2131755612 = view;
    // The debouncing listener ignores further clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.srlMessage = Utils.findRequiredViewAsType(source, R.id.srl_message, "field 'srlMessage'", SwipeRefreshLayout.class);
    target.tv_no_message = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tv_no_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClearMessage = null;
    target.rvMessage = null;
    target.srlMessage = null;
    target.tv_no_message = null;

    // Removing the listener drops the anonymous class's reference to target.
    view2131755612.setOnClickListener(null);
    view2131755612 = null;

    this.target = null;
  }
}
