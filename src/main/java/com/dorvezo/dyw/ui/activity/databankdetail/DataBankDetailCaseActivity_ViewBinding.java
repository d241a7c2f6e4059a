package com.dorvezo.dyw.ui.activity.databankdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.ui.widget.TitleLayout;

public class DataBankDetailCaseActivity_ViewBinding<T extends DataBankDetailCaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DataBankDetailCaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.ivCasedataIcon = Utils.findRequiredViewAsType(source, R.id.iv_casedata_icon, "field 'ivCasedataIcon'", ImageView.class);
    target.tvCasePatientName = Utils.findRequiredViewAsType(source, R.id.tv_case_patient_name, "field 'tvCasePatientName'", TextView.class);
    target.tvCasePatientAge = Utils.findRequiredViewAsType(source, R.id.tv_case_patient_age, "field 'tvCasePatientAge'", TextView.class);
    target.tvCasePharmacyName = Utils.findRequiredViewAsType(source, R.id.tv_case_pharmacy_name, "field 'tvCasePharmacyName'", TextView.class);
    target.tvCasePharmacyCycle = Utils.findRequiredViewAsType(source, R.id.tv_case_pharmacy_cycle, "field 'tvCasePharmacyCycle'", TextView.class);
    target.tvCaseKnowWay = Utils.findRequiredViewAsType(source, R.id.tv_case_know_way, "field 'tvCaseKnowWay'", TextView.class);
    target.tvRecoveryStory = Utils.findRequiredViewAsType(source, R.id.tv_recovery_story, "field 'tvRecoveryStory'", TextView.class);
    target.tvNurseCourse = Utils.findRequiredViewAsType(source, R.id.tv_nurse_course, "field 'tvNurseCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once so the check and the clearing use the same reference.
    T target = this.target;
    // target is nulled at the end, so a second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views so they are not held after unbinding.
    target.titleLayout = null;
    target.ivCasedataIcon = null;
    target.tvCasePatientName = null;
    target.tvCasePatientAge = null;
    target.tvCasePharmacyName = null;
    target.tvCasePharmacyCycle = null;
    target.tvCaseKnowWay = null;
    target.tvRecoveryStory = null;
    target.tvNurseCourse = null;

    this.target = null;
  }
}
