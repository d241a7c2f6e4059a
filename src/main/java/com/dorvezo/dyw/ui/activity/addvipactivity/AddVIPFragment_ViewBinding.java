package com.dorvezo.dyw.ui.activity.addvipactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.CustomGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the views of an AddVIPFragment layout into its fields. Ten of those views are wired to
 * target.onViewClicked, and unbind() undoes all of it. Each instance serves one binding only.
 */
public class AddVIPFragment_ViewBinding<T extends AddVIPFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked views so unbind() can detach their listeners after the target's fields are
   * nulled.
   */
  private View etBrithdayView;
  private View tvHomeaddressView;
  private View etDiseaseTimeView;
  private View tvCirformcommitView;
  private View tvCirformChangeView;
  private View cbSexBoyView;
  private View cbSexGirlView;
  private View ivTimeArrowView;
  private View ivAddressArrowView;
  private View rlSelectDataView;

  @UiThread
  public AddVIPFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    View view;
    // Bound as a TextView, so the layout may use a TextView or any subclass, including EditText.
    view = Utils.findRequiredView(source, R.id.et_brithday, "field 'etBrithday' and method 'onViewClicked'");
    target.etBrithday = Utils.castView(view, R.id.et_brithday, "field 'etBrithday'", TextView.class);
    etBrithdayView = view;
    // ButterKnife's debouncing is shared across all such listeners. After one click, every
    // debounced view ignores clicks until the main thread has run the pending re-enable, so a fast
    // double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners share one handler, so onViewClicked has to branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_homeaddress, "field 'tvHomeaddress' and method 'onViewClicked'");
    target.tvHomeaddress = Utils.castView(view, R.id.tv_homeaddress, "field 'tvHomeaddress'", TextView.class);
    tvHomeaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view comes from R.id.tv_homeaddress_detail but must be an EditText, or castView throws.
    target.etHomeaddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_homeaddress_detail, "field 'etHomeaddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_disease_time, "field 'etDiseaseTime' and method 'onViewClicked'");
    target.etDiseaseTime = Utils.castView(view, R.id.et_disease_time, "field 'etDiseaseTime'", TextView.class);
    etDiseaseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", CustomGridView.class);
    target.etDiseaseRecord = Utils.findRequiredViewAsType(source, R.id.et_disease_record, "field 'etDiseaseRecord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cirformcommit, "field 'tvCirformcommit' and method 'onViewClicked'");
    target.tvCirformcommit = Utils.castView(view, R.id.tv_cirformcommit, "field 'tvCirformcommit'", TextView.class);
    tvCirformcommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cirform_change, "field 'tvCirformChange' and method 'onViewClicked'");
    target.tvCirformChange = Utils.castView(view, R.id.tv_cirform_change, "field 'tvCirformChange'", TextView.class);
    tvCirformChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uTvName = Utils.findRequiredViewAsType(source, R.id.u_tv_name, "field 'uTvName'", TextView.class);
    target.uTvSex = Utils.findRequiredViewAsType(source, R.id.u_tv_sex, "field 'uTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_sex_boy, "field 'cbSexBoy' and method 'onViewClicked'");
    target.cbSexBoy = Utils.castView(view, R.id.cb_sex_boy, "field 'cbSexBoy'", CheckBox.class);
    cbSexBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uTvBody = Utils.findRequiredViewAsType(source, R.id.u_tv_body, "field 'uTvBody'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_sex_girl, "field 'cbSexGirl' and method 'onViewClicked'");
    target.cbSexGirl = Utils.castView(view, R.id.cb_sex_girl, "field 'cbSexGirl'", CheckBox.class);
    cbSexGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uTvGirl = Utils.findRequiredViewAsType(source, R.id.u_tv_girl, "field 'uTvGirl'", TextView.class);
    target.uTvBrithday = Utils.findRequiredViewAsType(source, R.id.u_tv_brithday, "field 'uTvBrithday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_time_arrow, "field 'iv_time_arrow' and method 'onViewClicked'");
    target.iv_time_arrow = Utils.castView(view, R.id.iv_time_arrow, "field 'iv_time_arrow'", ImageView.class);
    ivTimeArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uTvPhonenum = Utils.findRequiredViewAsType(source, R.id.u_tv_phonenum, "field 'uTvPhonenum'", TextView.class);
    target.uTvHomeaddress = Utils.findRequiredViewAsType(source, R.id.u_tv_homeaddress, "field 'uTvHomeaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_address_arrow, "field 'iv_address_arrow' and method 'onViewClicked'");
    target.iv_address_arrow = Utils.castView(view, R.id.iv_address_arrow, "field 'iv_address_arrow'", ImageView.class);
    ivAddressArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.uDisease = Utils.findRequiredViewAsType(source, R.id.u_disease, "field 'uDisease'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagflowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.uDiseaseTime = Utils.findRequiredViewAsType(source, R.id.u_disease_time, "field 'uDiseaseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_data, "field 'rl_select_data' and method 'onViewClicked'");
    target.rl_select_data = Utils.castView(view, R.id.rl_select_data, "field 'rl_select_data'", RelativeLayout.class);
    rlSelectDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_server_name = Utils.findRequiredViewAsType(source, R.id.et_server_name, "field 'et_server_name'", EditText.class);
    target.et_allergy = Utils.findRequiredViewAsType(source, R.id.et_allergy, "field 'et_allergy'", EditText.class);
    target.uDiseasePhoto = Utils.findRequiredViewAsType(source, R.id.u_disease_photo, "field 'uDiseasePhoto'", TextView.class);
    target.llDiseasePhoto = Utils.findRequiredViewAsType(source, R.id.ll_disease_photo, "field 'llDiseasePhoto'", LinearLayout.class);
    target.uDiseaseRecord = Utils.findRequiredViewAsType(source, R.id.u_disease_record, "field 'uDiseaseRecord'", TextView.class);
  }

  /**
   * Can be called once only: this.target is cleared at the end, so a second call hits the guard
   * and throws. Subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to views that are no longer used, so the old hierarchy is
    // not kept alive through these fields.
    target.etName = null;
    target.etBrithday = null;
    target.etPhonenum = null;
    target.tvHomeaddress = null;
    target.etHomeaddressDetail = null;
    target.etDiseaseTime = null;
    target.gw = null;
    target.etDiseaseRecord = null;
    target.tvCirformcommit = null;
    target.tvCirformChange = null;
    target.uTvName = null;
    target.uTvSex = null;
    target.cbSexBoy = null;
    target.uTvBody = null;
    target.cbSexGirl = null;
    target.uTvGirl = null;
    target.uTvBrithday = null;
    target.iv_time_arrow = null;
    target.uTvPhonenum = null;
    target.uTvHomeaddress = null;
    target.iv_address_arrow = null;
    target.uDisease = null;
    target.tagFlowLayout = null;
    target.uDiseaseTime = null;
    target.rl_select_data = null;
    target.et_server_name = null;
    target.et_allergy = null;
    target.uDiseasePhoto = null;
    target.llDiseasePhoto = null;
    target.uDiseaseRecord = null;

    // Each anonymous listener holds target. A view outliving the binding would otherwise keep the
    // fragment reachable and could still deliver clicks to it.
    etBrithdayView.setOnClickListener(null);
    etBrithdayView = null;
    tvHomeaddressView.setOnClickListener(null);
    tvHomeaddressView = null;
    etDiseaseTimeView.setOnClickListener(null);
    etDiseaseTimeView = null;
    tvCirformcommitView.setOnClickListener(null);
    tvCirformcommitView = null;
    tvCirformChangeView.setOnClickListener(null);
    tvCirformChangeView = null;
    cbSexBoyView.setOnClickListener(null);
    cbSexBoyView = null;
    cbSexGirlView.setOnClickListener(null);
    cbSexGirlView = null;
    ivTimeArrowView.setOnClickListener(null);
    ivTimeArrowView = null;
    ivAddressArrowView.setOnClickListener(null);
    ivAddressArrowView = null;
    rlSelectDataView.setOnClickListener(null);
    rlSelectDataView = null;

    // Done last, so the guard above trips on any later call.
    this.target = null;
  }
}
