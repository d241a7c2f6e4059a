/*
 * Shows the detail of one case record. initData reads the "id" extra and hands it, with the token
 * stored in shared preferences, to the presenter. The presenter is expected to call
 * showDataBankCaseDetail, which loads the image and fills the text views from the result. A null
 * result leaves every view as laid out.
 */
package com.dorvezo.dyw.ui.activity.databankdetail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.DataBankDetailCaseContract;
import com.dorvezo.dyw.model.bean.DataBankDetailCaseResult;
import com.dorvezo.dyw.presenter.activity.DataBankDetailCasePresenterImpl;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.HtmlUtil;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.sendtion.xrichtext.GlideApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 病例资料详情
 */

public class DataBankDetailCaseActivity extends BaseViewActivity<DataBankDetailCaseContract.Presenter> implements DataBankDetailCaseContract.View {
    /**
     * Case id taken from the launching intent; it is 0 when the "id" extra is missing.
     */
    private int id;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.iv_casedata_icon)
    ImageView ivCasedataIcon;
    @BindView(R.id.tv_case_patient_name)
    TextView tvCasePatientName;
    @BindView(R.id.tv_case_patient_age)
    TextView tvCasePatientAge;
    @BindView(R.id.tv_case_pharmacy_name)
    TextView tvCasePharmacyName;
    @BindView(R.id.tv_case_pharmacy_cycle)
    TextView tvCasePharmacyCycle;
    @BindView(R.id.tv_case_know_way)
    TextView tvCaseKnowWay;
    @BindView(R.id.tv_recovery_story)
    TextView tvRecoveryStory;
    @BindView(R.id.tv_nurse_course)
    TextView tvNurseCourse;

    @Override
    protected DataBankDetailCaseContract.Presenter initPresenter() {
        return new DataBankDetailCasePresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_casedatadetail;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("资料详情");
    }

    @Override
    protected void initData() {
        // A missing extra is not rejected: the request still goes out with id "0".
        id = getIntent().getIntExtra("id", 0);

        HashMap<String, String> queryMap = new HashMap<>();
        // The query map holds strings only, so an id of 42 is sent as "42".
        queryMap.put("id", id + "");
        // The token comes from the "token" preference and is an empty string when none has been
        // stored; it is passed separately from the query map.
        mPresenter.getDataBankCaseDetail(SharedPreferencesHelper.getPrefString(this, "token", ""), queryMap);
    }

    @Override
    public void showDataBankCaseDetail(DataBankDetailCaseResult dataBankDetailResult) {
        if (dataBankDetailResult != null) {
            // The data-bank icon serves as placeholder until case_img loads into the view.
            GlideApp.with(this)
                    .load(dataBankDetailResult.getCase_img())
                    .placeholder(R.drawable.icon_databank)
                    .into(ivCasedataIcon);

            tvCasePatientName.setText(dataBankDetailResult.getName());
            tvCasePatientAge.setText(dataBankDetailResult.getAge());
            tvCasePharmacyName.setText(dataBankDetailResult.getYongyao());
            tvCasePharmacyCycle.setText(dataBankDetailResult.getDate());
            tvCaseKnowWay.setText(dataBankDetailResult.getWay());
            // Only the two long fields, content and process, pass through HtmlUtil.delHTMLTag;
            // name, age, drug, period and way are shown exactly as returned.
            tvRecoveryStory.setText(HtmlUtil.delHTMLTag(dataBankDetailResult.getContent()));
            tvNurseCourse.setText(HtmlUtil.delHTMLTag(dataBankDetailResult.getProcess()));
        }
    }
}
