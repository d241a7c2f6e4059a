/*
 * Binds MainActivity's view pager, its three tab views and the tab indicator to views looked up by
 * id in the given source view, and clears those fields again on unbind. The constructor must run
 * before the fields are used, and unbind can succeed only once per binding.
 */
package com.dorvezo.dyw.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.buttomtabs.AlphaTabView;
import com.dorvezo.dyw.ui.widget.buttomtabs.AlphaTabsIndicator;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name appears in that error. Note that mMessage is bound to R.id.dian.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mHome = Utils.findRequiredViewAsType(source, R.id.home, "field 'mHome'", AlphaTabView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.dian, "field 'mMessage'", AlphaTabView.class);
    target.mMine = Utils.findRequiredViewAsType(source, R.id.mine, "field 'mMine'", AlphaTabView.class);
    target.mAlphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'mAlphaIndicator'", AlphaTabsIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mVpContent = null;
    target.mHome = null;
    target.mMessage = null;
    target.mMine = null;
    target.mAlphaIndicator = null;

    this.target = null;
  }
}
