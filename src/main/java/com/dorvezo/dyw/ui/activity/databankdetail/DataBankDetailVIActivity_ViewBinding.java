package com.dorvezo.dyw.ui.activity.databankdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.sendtion.xrichtext.RichTextView;

/**
 * Binds the activity's views and routes btn_active_submit clicks to onClick; unbind undoes both.
 */
public class DataBankDetailVIActivity_ViewBinding<T extends DataBankDetailVIActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View view2131755388;

  @UiThread
  public DataBankDetailVIActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tvDataName = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'tvDataName'", TextView.class);
    target.tvDataTime = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tvDataTime'", TextView.class);
    target.tvDataDescribe = Utils.findRequiredViewAsType(source, R.id.tv_data_describe, "field 'tvDataDescribe'", TextView.class);
    target.rvDatabankdetailviImage = Utils.findRequiredViewAsType(source, R.id.rv_databankdetailvi_image, "field 'rvDatabankdetailviImage'", RecyclerView.class);
    target.rvDatabankdetailviRar = Utils.findRequiredViewAsType(source, R.id.rv_databankdetailvi_rar, "field 'rvDatabankdetailviRar'", RecyclerView.class);
    // Fetched as a plain View for the listener, then cast for the field; the error text names both
    // the field and onClick.
    View view = Utils.findRequiredView(source, R.id.btn_active_submit, "field 'btnActiveSubmit' and method 'onClick'");
    target.btnActiveSubmit = Utils.castView(view, R.id.btn_active_submit, "field 'btnActiveSubmit'", TextView.class);
    view2131755388 = view;
    // Taps arriving before the previous click is re-enabled are dropped, so a quick double tap
    // opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick picks its action by view id.
        target.onClick(p0);
      }
    });
    target.fl_bottom_area = Utils.findRequiredViewAsType(source, R.id.fl_bottom_area, "field 'fl_bottom_area'", FrameLayout.class);
    target.tv_data_content = Utils.findRequiredViewAsType(source, R.id.tv_data_content, "field 'tv_data_content'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLayout = null;
    target.tvDataName = null;
    target.tvDataTime = null;
    target.tvDataDescribe = null;
    target.rvDatabankdetailviImage = null;
    target.rvDatabankdetailviRar = null;
    target.btnActiveSubmit = null;
    target.fl_bottom_area = null;
    target.tv_data_content = null;

    // The listener holds the activity, so it is removed together with the field references.
    view2131755388.setOnClickListener(null);
    view2131755388 = null;

    this.target = null;
  }
}
