package com.dorvezo.dyw.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MineCollectActivity_ViewBinding<T extends MineCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCollectlist = Utils.findRequiredViewAsType(source, R.id.rv_collectlist, "field 'rvCollectlist'", LRecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvCollectlist = null;
    target.titleLayout = null;

    this.target = null;
  }
}
