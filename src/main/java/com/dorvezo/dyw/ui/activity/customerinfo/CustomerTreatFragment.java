/*
 * Shows a customer's first treatment plan: one row per product with its name and count, plus the
 * plan text. The user_id comes from the arguments that getInstance sets. A request goes out on
 * lazy init and again on a resume that follows a pause while the fragment is visible. The
 * presenter answers through showCustomerFristTreat; the other view callbacks of the shared
 * contract do nothing here.
 */
package com.dorvezo.dyw.ui.activity.customerinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.activity.CustomerDetailInfoContract;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.model.bean.CustomerTreatBean;
import com.dorvezo.dyw.presenter.activity.CustomerDetailPresenterImpl;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.List;

public class CustomerTreatFragment extends BaseViewFragment<CustomerDetailActivity, CustomerDetailInfoContract.Presenter> implements CustomerDetailInfoContract.View {

    /**
     * Bundle key under which getInstance stores the user id and onLazyInitData reads it back.
     */
    public static String infoKey = "user_id";
    private String user_id;
    @BindView(R.id.ll_select_product)
    LinearLayout llSelectProduct;
    @BindView(R.id.u_tv_selectproduct)
    TextView uTvSelectproduct;
    @BindView(R.id.u_tv_planmethon)
    TextView uTvPlanmethon;
    @BindView(R.id.tv_treat_plan)
    TextView tv_treat_plan;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    public static CustomerTreatFragment getInstance(String user_id) {
        Bundle bundle = new Bundle();
        bundle.putString(infoKey, user_id);
        CustomerTreatFragment customerFragment = new CustomerTreatFragment();
        customerFragment.setArguments(bundle);
        return customerFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragmenr_fristtreat_detail;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        // user_id is cached in this field so onResume can repeat the request; when it is null or
        // empty no request is made.
        user_id = getArguments().getString(infoKey);

        if (!TextUtils.isEmpty(user_id)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user_id);
            mPresenter.getFristTreatPlan(SharedPreferencesHelper.getPrefString(getActivity(),"token",""),params);
        }
    }

    /**
     * Set on every pause and cleared after a refresh, so the first resume, which lazy init already
     * covers, sends no duplicate request.
     */
    private boolean unFristResumer = false;

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment refreshes; while hidden, the flag stays true and the refresh
        // waits for a later resume while visible.
        if (unFristResumer && getUserVisibleHint()) {
            unFristResumer = false;
            if (!TextUtils.isEmpty(user_id)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", user_id);
                mPresenter.getFristTreatPlan(SharedPreferencesHelper.getPrefString(getActivity(),"token",""),params);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unFristResumer = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showCustomerInfo(CustomerDetailBean customerInfoBean) {

    }

    @Override
    public void appointmentSuccess() {

    }

    @Override
    public void changeStoreSuccess() {

    }

    @Override
    protected CustomerDetailInfoContract.Presenter initPresenter() {
        return new CustomerDetailPresenterImpl();
    }

    @Override
    public void showCustomerFristTreat(CustomerTreatBean customerTreatBean) {
        CustomerTreatBean.InfoBean info = customerTreatBean.getInfo();
        // A null info hides the content block and shows the no-data text.
        if (info==null) {
            ll_content.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }else{
            ll_content.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            //处理数据
            List<CustomerTreatBean.InfoBean.GoodsInfoBean> goods_info = info.getGoods_info();
            // Existing product rows are removed first, so a repeated load replaces the rows rather
            // than adding to them.
            llSelectProduct.removeAllViews();
            for (int i = 0; i < goods_info.size(); i++) {
                // Each product gets its own inflated row, built without a parent and then added to
                // the product container.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_customer_fristtreat, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                tvName.setText(goods_info.get(i).getGoods_name());
                tvNum.setText(goods_info.get(i).getNum());
                llSelectProduct.addView(view);
            }
            //设置内容
            if (TextUtils.isEmpty(info.getCure_plan())){
                // An empty cure plan hides the plan text view instead of showing a blank one.
                tv_treat_plan.setVisibility(View.GONE);
            }else{
                tv_treat_plan.setVisibility(View.VISIBLE);
                tv_treat_plan.setText(info.getCure_plan());
            }

        }
    }

}
