/*
 * Shows one customer's profile, loaded by the user_id in the fragment arguments, and offers
 * actions to change the customer's store, book an appointment, send a message or edit the profile.
 * Loads go through mPresenter.getCustomerInfo from onLazyInitData, from onResume while the page is
 * visible, and after a store change is confirmed. Each answer lands in showCustomerInfo, which
 * fills the views and caches the bean. A store change runs in steps: a tap starts
 * ChangeStoreActivity, onActivityResult keeps the picked store in newStore and asks the presenter
 * to move the customer, and changeStoreSuccess shows the new name and reloads. The send and edit
 * actions need the cached bean and do nothing before the first load.
 */
package com.dorvezo.dyw.ui.activity.customerinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.activity.CustomerDetailInfoContract;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.model.bean.CustomerTreatBean;
import com.dorvezo.dyw.model.bean.StoreBean;
import com.dorvezo.dyw.presenter.activity.CustomerDetailPresenterImpl;
import com.dorvezo.dyw.ui.activity.addvipactivity.AddVIPActivity;
import com.dorvezo.dyw.ui.activity.changestore.ChangeStoreActivity;
import com.dorvezo.dyw.ui.activity.sendmes.SendMessageActivity;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.HashMap;

public class CustomerDetailFragment extends BaseViewFragment<CustomerDetailActivity, CustomerDetailInfoContract.Presenter>
        implements CustomerDetailInfoContract.View {

    /**
     * Argument keys shared by getInstance, which writes them, and by initView and initData, which
     * read them back.
     */
    public static String infoKey = "user_id";
    public static String USER_TYPE = "user_type";
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.tv_changevipinfo)
    TextView tvChangevipinfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_brithday)
    TextView tvBrithday;
    @BindView(R.id.tv_home_address)
    TextView tvHomeAddress;
    @BindView(R.id.tv_treat_describe)
    TextView tvTreatDescribe;
    @BindView(R.id.tv_treat_time)
    TextView tvTreatTime;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_allergy_record)
    TextView tvAllergyRecord;
    @BindView(R.id.tv_send_mes)
    TextView tvSendMes;
    @BindView(R.id.tv_appointment)
    TextView tvAppointment;
    @BindView(R.id.tv_join_unit)
    TextView tvJoinUnit;
    @BindView(R.id.tv_current_unit)
    TextView tvCurrentUnit;
    @BindView(R.id.tv_change_unit)
    TextView tvChangeUnit;
    @BindView(R.id.tv_tvTreat)
    TextView tvTreat;

    private String user_id;
    /**
     * User type from the arguments. A value of 1 labels the edit button for a customer, 2 for a
     * member, and any other value keeps the layout's label.
     */
    private int type;
    private CustomerDetailBean customerDetailBean;
    /**
     * Request code used to start ChangeStoreActivity and to recognise its result in
     * onActivityResult.
     */
    private final int CHANGE_STORE = 1998;
    /**
     * Store picked in ChangeStoreActivity, kept until changeStoreSuccess shows its name.
     */
    private StoreBean newStore;

    public static CustomerDetailFragment getInstance(String user_id, int user_type) {
        Bundle bundle = new Bundle();
        bundle.putString(infoKey, user_id);
        bundle.putInt(USER_TYPE, user_type);
        CustomerDetailFragment customerDetailFragment = new CustomerDetailFragment();
        customerDetailFragment.setArguments(bundle);
        return customerDetailFragment;
    }

    @Override
    public void showCustomerInfo(CustomerDetailBean customerInfoBean) {
        this.customerDetailBean = customerInfoBean;
        tvName.setText(customerInfoBean.getName());
        // A sex value of 1 shows the male label, and any other value shows the female one.
        tvSex.setText(customerInfoBean.getSex() == 1 ? "男" : "女");
        tvBrithday.setText(customerInfoBean.getBirth());
        tvMobile.setText(customerInfoBean.getMobile());
        // Province, city, district and street are joined with no separator.
        tvHomeAddress.setText(customerInfoBean.getProvince_name() + customerInfoBean.getCity_name() + customerInfoBean.getDistrict_name() + customerInfoBean.getAddress());
        tvTreatDescribe.setText(customerInfoBean.getSymptom());
        String sym = "";
        // Drops one trailing comma for the treatment label, so "a,b," shows as "a,b". A symptom
        // without a trailing comma is shown as is.
        if (customerInfoBean.getSymptom().endsWith(",")) {
            sym = customerInfoBean.getSymptom().substring(0, customerInfoBean.getSymptom().length() - 1);
        } else {
            sym = customerInfoBean.getSymptom();
        }
        tvTreat.setText(sym);
        tvTreatTime.setText(customerInfoBean.getSymptom_years());
        tvServerName.setText(customerInfoBean.getSer_man());
        tvAllergyRecord.setText(TextUtils.isEmpty(customerInfoBean.getAllergic_history()) ? "无" : customerInfoBean.getAllergic_history());
        // This replaces the symptom text set on the same view above, so tvTreatDescribe ends up
        // with the symptom description.
        tvTreatDescribe.setText(customerInfoBean.getSymptom_desc());
        tvJoinUnit.setText(customerInfoBean.getFirst_zz());
        tvCurrentUnit.setText(customerInfoBean.getZz());
        RequestOptions requestoptions = new RequestOptions();
        Glide.with(getActivity()).load(customerInfoBean.getHead_img()).apply(requestoptions).into(ivVipIcon);
    }

    public CustomerDetailBean getCustomerDetailBean() {
        return customerDetailBean;
    }

    @Override
    public void showCustomerFristTreat(CustomerTreatBean customerTreatBean) {

    }

    @Override
    public void appointmentSuccess() {

    }

    @Override
    public void changeStoreSuccess() {
        // newStore is set in onActivityResult before the change request is sent, so it holds the
        // store the server just confirmed.
        if (newStore != null) {
            tvCurrentUnit.setText(newStore.getStore_name());
        }
        // Reads the customer again once the server has confirmed, so a reload sent before the
        // change cannot leave the old store on screen.
        if (!TextUtils.isEmpty(user_id)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user_id);
            mPresenter.getCustomerInfo(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
        }
    }

    @Override
    protected CustomerDetailInfoContract.Presenter initPresenter() {
        return new CustomerDetailPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_customer_detail;
    }

    @Override
    protected void initView(View view) {
        // Reads type here because the edit button label depends on it. getArguments is non-null
        // when the fragment comes from getInstance.
        type = getArguments().getInt(USER_TYPE);
        if (type == 1) {
            tvChangevipinfo.setText("修改顾客资料");
        } else if (type == 2) {
            tvChangevipinfo.setText("修改会员资料");
        }
    }


    @Override
    public void onLazyInitData() {
        super.onLazyInitData();


        // Skips the request while user_id is empty or null.
        if (!TextUtils.isEmpty(user_id)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user_id);
            mPresenter.getCustomerInfo(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
        }
    }

    @Override
    protected void initData() {
        // user_id is filled only here, and every load and the appointment request depend on it
        // having been read.
        user_id = getArguments().getString(infoKey);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on return to this page only while it is the visible one, so the profile is
        // reloaded after coming back from the edit screen.
        if (!TextUtils.isEmpty(user_id) && getUserVisibleHint()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user_id);
            mPresenter.getCustomerInfo(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tv_change_unit, R.id.tv_appointment, R.id.tv_send_mes, R.id.tv_changevipinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_unit:
                // Started for a result under CHANGE_STORE so that onActivityResult can pick up the
                // chosen store.
                Intent changeIntent = new Intent(getActivity(), ChangeStoreActivity.class);
                startActivityForResult(changeIntent, CHANGE_STORE);
                break;
            case R.id.tv_appointment:
                DialogTool dialog = new DialogTool(getActivity());
                dialog.showAlertDialogOptionChooseTime(getActivity(), "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int position, String date, String time) {
                        // Only option position 1 sends the appointment. The time sent is the
                        // chosen date and time joined by one space.
                        if (position == 1)
                            if (!TextUtils.isEmpty(user_id)) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("user_id", user_id);
                                params.put("appoint_time", date + " " + time);
                                mPresenter.comfireAppointment(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
                            }
                    }
                });
                break;
            case R.id.tv_send_mes:
                Intent intent = new Intent(getActivity(), SendMessageActivity.class);
                // Nothing happens until showCustomerInfo has cached the bean. The customer id goes
                // as a string extra.
                if (customerDetailBean != null) {
                    intent.putExtra("user_id", customerDetailBean.getId() + "");
                    startActivity(intent);
                }
                break;
            case R.id.tv_changevipinfo:
                Intent addIntent = new Intent(getActivity(), AddVIPActivity.class);
                // Also waits for the cached bean, which is sent along with the edit mode and the
                // user type.
                if (customerDetailBean != null) {
                    addIntent.putExtra("fromType", AddVIPActivity.CHANGE_CUSTOMER_INFO);
                    addIntent.putExtra("customerInfoBean", customerDetailBean);
                    addIntent.putExtra("userType", type);
                    startActivity(addIntent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any CHANGE_STORE result that carries data with a
        // "store" extra starts a change. Leaving the store list without a tap sets no result data,
        // so nothing happens.
        if (requestCode == CHANGE_STORE && data != null) {
            newStore = (StoreBean) data.getSerializableExtra("store");
            // The change needs both the picked store and a loaded customer, whose id is sent
            // together with the store id.
            if (newStore != null && customerDetailBean != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", customerDetailBean.getId() + "");
                params.put("store_id", newStore.getId());
                mPresenter.changeStore(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
            }
        }
    }
}
