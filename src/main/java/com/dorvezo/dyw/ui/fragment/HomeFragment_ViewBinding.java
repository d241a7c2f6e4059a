package com.dorvezo.dyw.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.youth.banner.Banner;

/**
 * Holds HomeFragment's view fields for one bind/unbind cycle: the constructor fills them from the
 * layout root and unbind() nulls them.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.mAtvAddVip = Utils.findRequiredViewAsType(source, R.id.atv_addvip, "field 'mAtvAddVip'", TextView.class);
    target.mAtvStock = Utils.findRequiredViewAsType(source, R.id.atv_stock, "field 'mAtvStock'", TextView.class);
    target.mAtvSell = Utils.findRequiredViewAsType(source, R.id.atv_sell, "field 'mAtvSell'", TextView.class);
    target.mAtvSubmitActivity = Utils.findRequiredViewAsType(source, R.id.atv_subactivity, "field 'mAtvSubmitActivity'", TextView.class);
    target.mAtvCustomData = Utils.findRequiredViewAsType(source, R.id.atv_customdata, "field 'mAtvCustomData'", TextView.class);
    target.mAtvVipRecord = Utils.findRequiredViewAsType(source, R.id.atv_viprecord, "field 'mAtvVipRecord'", TextView.class);
    target.mAtvBookingManagment = Utils.findRequiredViewAsType(source, R.id.atv_bookingmanagement, "field 'mAtvBookingManagment'", TextView.class);
    target.mAtvStockRecord = Utils.findRequiredViewAsType(source, R.id.atv_stockrecord, "field 'mAtvStockRecord'", TextView.class);
    target.mAtvSellRecord = Utils.findRequiredViewAsType(source, R.id.atv_sellrecord, "field 'mAtvSellRecord'", TextView.class);
    target.mAtvSellForms = Utils.findRequiredViewAsType(source, R.id.atv_sellforms, "field 'mAtvSellForms'", TextView.class);
    target.mAtvActivityManagment = Utils.findRequiredViewAsType(source, R.id.atv_activitymanagement, "field 'mAtvActivityManagment'", TextView.class);
    target.mAtvDataBank = Utils.findRequiredViewAsType(source, R.id.atv_databank, "field 'mAtvDataBank'", TextView.class);
    target.mAtvAdviceFeedback = Utils.findRequiredViewAsType(source, R.id.atv_advicefeedback, "field 'mAtvAdviceFeedback'", TextView.class);
    // bannerSlide is looked up like the TextViews but must be a Banner, or the lookup throws.
    target.bannerSlide = Utils.findRequiredViewAsType(source, R.id.banner_slide, "field 'bannerSlide'", Banner.class);
    target.tvVipService = Utils.findRequiredViewAsType(source, R.id.tv_vip_service, "field 'tvVipService'", TextView.class);
    target.tvJifenshangcheng = Utils.findRequiredViewAsType(source, R.id.tv_jifenshangcheng, "field 'tvJifenshangcheng'", TextView.class);
    target.tvVipPrize = Utils.findRequiredViewAsType(source, R.id.tv_vip_prize, "field 'tvVipPrize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target once. A second unbind() finds it null and throws instead of silently doing
    // nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references into a view hierarchy that is being torn
    // down.
    target.mAtvAddVip = null;
    target.mAtvStock = null;
    target.mAtvSell = null;
    target.mAtvSubmitActivity = null;
    target.mAtvCustomData = null;
    target.mAtvVipRecord = null;
    target.mAtvBookingManagment = null;
    target.mAtvStockRecord = null;
    target.mAtvSellRecord = null;
    target.mAtvSellForms = null;
    target.mAtvActivityManagment = null;
    target.mAtvDataBank = null;
    target.mAtvAdviceFeedback = null;
    target.bannerSlide = null;
    target.tvVipService = null;
    target.tvJifenshangcheng = null;
    target.tvVipPrize = null;

    // Cleared last, so any later unbind() call fails the check above.
    this.target = null;
  }
}
