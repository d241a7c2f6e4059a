/*
 * Searches customers or members by name as the user types. It uses the same presenter and contract
 * view as the list screen, and the integer "type" extra selects the user_type sent. onChange sends
 * one query per text change, and showContructs either fills the list or shows a toast when nothing
 * matches. Tapping a result opens customer detail or the member archive for its id.
 */
package com.dorvezo.dyw.ui.activity.customerinfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.CustomerInfoContract;
import com.dorvezo.dyw.model.bean.CustomerInfoBean;
import com.dorvezo.dyw.presenter.activity.CustomerInfoPresenterImpl;
import com.dorvezo.dyw.ui.activity.viparchives.VipArchiveActivity;
import com.dorvezo.dyw.ui.adapter.CustomerInfosAdapter;
import com.dorvezo.dyw.ui.widget.SearchEditText;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.HashMap;

/**
 * Describe:搜索顾客
 */

public class SearchCustomerActivity extends BaseViewActivity<CustomerInfoContract.Presenter> implements CustomerInfoContract.View, SearchEditText.OnActionListener, CustomerInfosAdapter.OnItemClickListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.search_edit_text)
    SearchEditText searchEditText;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    private CustomerInfosAdapter customerInfosAdapter;
    /**
     * Type 0 sends only the name and leaves the item click intent without a target class.
     */
    private int type = 0;//0：默认无数据加载；1:加载顾客资料；2：加载会员档案

    @Override
    protected int getLayout() {
        return R.layout.activity_search_customer;
    }

    @Override
    protected void initView() {

        titleLayout.setTitle("搜索");

        searchEditText.setmActionListener(this);
        searchEditText.isClearMessage(true);

        customerInfosAdapter = new CustomerInfosAdapter(this);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerSearch.setAdapter(customerInfosAdapter);
        customerInfosAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //获取加载类型
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected CustomerInfoContract.Presenter initPresenter() {
        return new CustomerInfoPresenterImpl();
    }

    @Override
    public void showContructs(CustomerInfoBean customerInfoBeans) {
        // A null list or a num of 0 counts as no match; the rows are then cleared so stale results
        // from an earlier word do not stay.
        if (customerInfoBeans.getList() == null || customerInfoBeans.getNum() == 0) {
            //筛选结果为空，应该区分对象该提示了
            if (type == 1) {
                //顾客资料
                showToast("暂无符合筛选条件的顾客数据");
            } else if (type == 2) {
                //会员档案
                showToast("暂无符合筛选条件的会员数据");
            }
            customerInfosAdapter.upData(null);
        } else {
            customerInfosAdapter.upData(customerInfoBeans.getList());
        }
    }

    @Override
    public void onChange(String word) {
        // Clearing the text empties the list and sends no request.
        if (TextUtils.isEmpty(word)) {
            customerInfosAdapter.upData(null);
            return;
        } else {
            HashMap<String, String> params = new HashMap<>();

            //type，1是顾客资料、2是会员档案
            if (type == 1) {
                //顾客资料
                params.put("user_type", "1");
            } else if (type == 2) {
                //会员档案
                params.put("user_type", "2");
            }
            // The typed word is sent as name, next to user_type when type is 1 or 2.
            params.put("name", word);

            mPresenter.searchCustomers(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
        }

    }

    @Override
    public void onClickItem(CustomerInfoBean.CustomerInfo customerInfoBean) {
        Intent intent = new Intent();
        // Type 1 targets customer detail and type 2 the member archive, and both receive the row
        // id as "user_id".
        if (type == 1) {
            //顾客资料,跳转顾客详情
            intent.setClass(this, CustomerDetailActivity.class);
        } else if (type == 2) {
            //会员档案,跳转到会员档案
            intent.setClass(this, VipArchiveActivity.class);
        }
        intent.putExtra("user_id", customerInfoBean.getId());
        startActivity(intent);
    }
}
