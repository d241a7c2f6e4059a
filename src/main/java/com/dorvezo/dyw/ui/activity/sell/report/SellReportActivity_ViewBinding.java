package com.dorvezo.dyw.ui.activity.sell.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.TitleLayout;

public class SellReportActivity_ViewBinding<T extends SellReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SellReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the layout with the given view type, or the lookup throws; the quoted
    // field name only appears in that error.
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tvAfter'", TextView.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    target.tvAmountCollect = Utils.findRequiredViewAsType(source, R.id.tv_amount_collect, "field 'tvAmountCollect'", TextView.class);
    target.tvAmountReceiver = Utils.findRequiredViewAsType(source, R.id.tv_amount_receiver, "field 'tvAmountReceiver'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_activemanage_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_activemanage, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the views be collected once the activity's layout is gone.
    target.tvBefore = null;
    target.tvAfter = null;
    target.tvReportDate = null;
    target.tvAmountCollect = null;
    target.tvAmountReceiver = null;
    target.tvOrderNumber = null;
    target.recyclerView = null;
    target.titleLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    // Clearing target arms the check above for any later call.
    this.target = null;
  }
}
