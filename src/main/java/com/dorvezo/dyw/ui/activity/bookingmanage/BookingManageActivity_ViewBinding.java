package com.dorvezo.dyw.ui.activity.bookingmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.SearchEditText;
import com.dorvezo.dyw.ui.widget.TitleLayout;

public class BookingManageActivity_ViewBinding<T extends BookingManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BookingManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.rvBookingmanage = Utils.findRequiredViewAsType(source, R.id.rv_bookingmanage, "field 'rvBookingmanage'", RecyclerView.class);
    target.etBookingmember = Utils.findRequiredViewAsType(source, R.id.et_bookingmember, "field 'etBookingmember'", SearchEditText.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLayout = null;
    target.rvBookingmanage = null;
    target.etBookingmember = null;
    target.tvNoData = null;

    // Dropping target marks this binding as released.
    this.target = null;
  }
}
