/*
 * Shows a store list fetched with the saved token, filters it by name as the user types, and
 * returns the tapped store to the launching screen. The presenter pushes results into showStores
 * or noStore. showStores keeps the full list in stores, so each keystroke in onChange can filter
 * that copy into searchStores and hand it to the adapter. A tap puts the store on the launching
 * intent under "store", sets result code 100 and closes the screen.
 */
package com.dorvezo.dyw.ui.activity.changestore;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.StoreContract;
import com.dorvezo.dyw.model.bean.StoreBean;
import com.dorvezo.dyw.presenter.activity.ActivityStorePresenterImpl;
import com.dorvezo.dyw.ui.adapter.StoreListAdapter;
import com.dorvezo.dyw.ui.widget.SearchEditText;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class ChangeStoreActivity extends BaseViewActivity<StoreContract.Presenter> implements StoreContract.View, SearchEditText.OnActionListener, StoreListAdapter.OnItemClickListener {


    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.search_edit_text)
    SearchEditText searchEditText;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Full list from the last showStores call. It stays null until the presenter answers, and a
     * search before then yields an empty list.
     */
    private List<StoreBean> stores;
    private List<StoreBean> searchStores = new ArrayList<>();
    private StoreListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_store;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("更换门店");
        searchEditText.setmActionListener(this);
        searchEditText.setHint("请输入门店名称搜索");
        adapter = new StoreListAdapter(this);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        searchEditText.setDelayMillis(0);
        searchEditText.isClearMessage(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty string is passed when no token has been saved.
        String token = SharedPreferencesHelper.getPrefString(getActivity(), "token", "");
        mPresenter.getStores(token);
    }

    @Override
    protected StoreContract.Presenter initPresenter() {
        return new ActivityStorePresenterImpl();
    }

    @Override
    public void showStores(List<StoreBean> beanList) {
        // Hides the empty label in case an earlier noStore call showed it.
        tv_no_data.setVisibility(View.GONE);
        this.stores = beanList;
        adapter.upData(stores);
    }

    @Override
    public void noStore() {
        tv_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChange(String word) {
        // There is no early return here, so an empty word also runs the loop below. Since
        // contains("") is true for every name, the adapter ends up showing all stores through
        // searchStores.
        if (TextUtils.isEmpty(word)) {
            adapter.upData(stores);
        }
        searchStores.clear();
        if (stores != null && stores.size() > 0) {
            for (int i = 0; i < stores.size(); i++) {
                StoreBean bean = stores.get(i);
                if (bean.getStore_name().contains(word)) {
                    searchStores.add(bean);
                }
            }
        }
        adapter.upData(searchStores);
    }

    @Override
    public void onItemClicked(StoreBean bean) {
        Intent intent = getIntent();
        // The caller reads this extra with getSerializableExtra, so StoreBean travels as a
        // Serializable.
        intent.putExtra("store", bean);
        setResult(100, intent);
        finish();
    }
}
