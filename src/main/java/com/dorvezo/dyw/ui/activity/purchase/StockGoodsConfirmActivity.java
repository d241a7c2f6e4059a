/*
 * Shows the goods chosen for stocking, with quantities editable through StockGoodsDetailAdapter,
 * and gathers the delivery details needed to submit the order. initView reads the group list from
 * the launching intent, hands it to the adapter and computes the first total; afterwards the
 * adapter reports each new total through changeText, which rewrites the total label. onResume asks
 * the presenter for the user's profile, and showMe fills the shop, receiver, phone and address
 * fields from it. The submit button checks the fields, builds a StockGoodsRequestBean from every
 * good with a positive quantity and sends it through the presenter, whose success arrives in
 * showConfirmResult. Leaving by the back key or the title arrow returns the same list, with the
 * quantities edited here, under result code 200.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.StockGoodsConfirmContract;
import com.dorvezo.dyw.model.bean.ConfirmResult;
import com.dorvezo.dyw.model.bean.MeResult;
import com.dorvezo.dyw.model.bean.StockGoodsRequestBean;
import com.dorvezo.dyw.model.bean.StockListResult;
import com.dorvezo.dyw.presenter.activity.StockGoodsConfirmPresenterImpl;
import com.dorvezo.dyw.ui.widget.PickerViewManager;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 进货确认页
 */

public class StockGoodsConfirmActivity extends BaseViewActivity<StockGoodsConfirmContract.Presenter> implements StockGoodsConfirmContract.View, StockGoodsDetailAdapter.OnEditChangeListener {
    /**
     * Set once showMe has filled the fields, so a later resume keeps what the user typed.
     */
    private boolean isLoaded = false;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_city)
    TextView tvShopCity;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.btn_active_submit)
    TextView btnActiveSubmit;
    private StockGoodsDetailAdapter adapter;
    /**
     * The groups passed in under "list". The adapter holds this same list and changes the num of
     * its goods, so this list is what submit reads and what back returns.
     */
    private ArrayList<StockListResult> allTagsList;
    @BindView(R.id.iv_clean1)
    ImageView ivClean1;
    @BindView(R.id.tv_receiver)
    EditText tvReceiver;
    @BindView(R.id.iv_clean2)
    ImageView ivClean2;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv6)
    TextView tv6;
    /**
     * Formats money with at least one integer digit and exactly two decimals, e.g. 17 becomes
     * "17.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    protected int getLayout() {
        return R.layout.activity_stock_goods_confirm;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile fills the shop, receiver, phone and address fields until it has been shown
        // once; later resumes leave the fields as the user edited them.
        if (!isLoaded) {
            // The value stored under "token", or an empty string when none is stored, is passed
            // with the profile request; the answer arrives in showMe.
            mPresenter.getMe(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));
        }
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("我要进货");
        // The launching screen must put the group list under "list", since its size is read below
        // without a null check.
        allTagsList = (ArrayList<StockListResult>) getIntent().getSerializableExtra("list");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new StockGoodsDetailAdapter(this);
        adapter.setData(allTagsList);
        recyclerView.setAdapter(adapter);
        adapter.setOnEditChangeListener(this);
        // Sums num times purchase_price over every good in every group; goods with num 0 add
        // nothing. Example: 2 at "3.5" plus 1 at "10" gives 17, shown as "￥17.00".
        double money = 0;
        for (int i = 0; i < allTagsList.size(); i++) {
            StockListResult result = allTagsList.get(i);
            List<StockListResult.GoodsBean> goods = result.goods;
            for (int j = 0; j < goods.size(); j++) {
                StockListResult.GoodsBean goodsBean = goods.get(j);
                money += goodsBean.num * Double.parseDouble(goodsBean.purchase_price);
            }
        }
        tvTotalAmount.setText("￥" + df.format(money));
    }

    @Override
    protected StockGoodsConfirmContract.Presenter initPresenter() {
        return new StockGoodsConfirmPresenterImpl();
    }

    @OnClick({R.id.rl_title_back, R.id.tv_shop_city, R.id.btn_active_submit, R.id.iv_clean1, R.id.iv_clean2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_title_back:
                // Puts the list, with the quantities as edited here, back on the original intent
                // so the caller can read it with result code 200.
                Intent intent = getIntent();
                intent.putExtra("list", allTagsList);
                setResult(200, intent);
                finish();
                break;
            case R.id.tv_shop_city:
                showAreaPickerView();
                break;
            case R.id.btn_active_submit:
                // The bean is filled before the checks below; if a check fails, a toast names the
                // missing field and nothing is sent.
                StockGoodsRequestBean requestBean = new StockGoodsRequestBean();
                requestBean.store_name = tvShopName.getText().toString().trim();
                // The picked region text and the detail address are joined with no separator.
                requestBean.address = tvShopCity.getText().toString().trim() + etDetailAddress.getText().toString().trim();
                requestBean.mobile = tvTel.getText().toString().trim();
                requestBean.name = tvReceiver.getText().toString().trim();
                // Drops the leading "￥" that initView and changeText put on the label, so "￥17.00"
                // sends "17.00". The amount sent is the shown text, not a fresh sum.
                requestBean.total_money = tvTotalAmount.getText().toString().trim().substring(1, tvTotalAmount.getText().toString().trim().length());

                if (TextUtils.isEmpty(tvShopCity.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请选择省市区");
                    return;
                }
                if (TextUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入详细收货地址");
                    return;
                }
                if (TextUtils.isEmpty(requestBean.mobile)) {
                    ToastUtils.showToast(this, "请输入联系人电话");
                    return;
                }
                if (TextUtils.isEmpty(requestBean.name)) {
                    ToastUtils.showToast(this, "姓名不能为空");
                    return;
                }

                // Only goods with a positive quantity are ordered, so goods deleted in the adapter
                // (num 0) are skipped. A brand of 1 or higher is sent as type 2, anything lower as
                // type 1.
                ArrayList<StockGoodsRequestBean.StockGoodsListBean> list = new ArrayList<>();
                for (int i = 0; i < allTagsList.size(); i++) {
                    StockListResult result = allTagsList.get(i);
                    List<StockListResult.GoodsBean> goods = result.goods;
                    for (int j = 0; j < goods.size(); j++) {
                        StockListResult.GoodsBean goodsBean = goods.get(j);
                        if (goodsBean.num > 0) {
                            StockGoodsRequestBean.StockGoodsListBean stockGoodsListBean = new StockGoodsRequestBean.StockGoodsListBean();
                            if (goodsBean.brand >= 1) {
                                stockGoodsListBean.type = 2;
                            } else {
                                stockGoodsListBean.type = 1;
                            }
                            stockGoodsListBean.goods_price = goodsBean.purchase_price;
                            stockGoodsListBean.goods_id = goodsBean.goods_id;
                            stockGoodsListBean.count = goodsBean.num;
                            list.add(stockGoodsListBean);
                        }
                    }
                }
                requestBean.goods.addAll(list);

                // The presenter reports success through showConfirmResult.
                mPresenter.confirmDetail(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), requestBean);
                break;
            case R.id.iv_clean1:
                tvReceiver.setText("");
                break;
            case R.id.iv_clean2:
                tvTel.setText("");
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Behaves like the title back arrow: the edited list is returned with result code 200
        // before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            intent.putExtra("list", allTagsList);
            setResult(200, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Opens a three-level picker and writes the chosen names, joined with no separator, into the
     * shop city field that submit uses as the start of the address.
     */
    private void showAreaPickerView() {

        PickerViewManager pickerViewManager = new PickerViewManager(this);
        final List<String> options1Items = pickerViewManager.getOptions1Items();
        final List<ArrayList<String>> options2Items = pickerViewManager.getOptions2Items();
        final List<ArrayList<ArrayList<String>>> options3Items = pickerViewManager.getOptions3Items();
        // The soft keyboard is hidden first so it does not cover the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tvShopCity.getWindowToken(), 0);
        PickerViewManager pi = PickerViewManager.getInstance(StockGoodsConfirmActivity.this);
        OptionsPickerView optionsPickerView = pi.getOptionsPickerView(StockGoodsConfirmActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The second level is indexed under the first choice and the third under both,
                // e.g. options 0, 1, 2 join the first entry, its second sub-entry and that
                // sub-entry's third item.
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                tvShopCity.setText(tx);
            }
        });
        optionsPickerView.setPicker(options1Items, options2Items, options3Items);
        optionsPickerView.show();

    }

    @Override
    public void changeText(String text) {
        // The adapter passes a total already formatted with two decimals. Only the "￥" sign is
        // added here, and submit strips that sign again.
        tvTotalAmount.setText("￥" + text);
    }

    @Override
    public void showMe(MeResult result) {
        isLoaded = true;
        tvShopName.setText(result.store_name);
        tvReceiver.setText(result.name);
        tvTel.setText(result.mobile);

        // Missing region names become empty strings so the joined text never contains "null".
        String province_name = result.province_name == null ? "" : result.province_name;
        String city_name = result.city_name == null ? "" : result.city_name;
        String district_name = result.district_name == null ? "" : result.district_name;
        tvShopCity.setText(province_name + city_name + district_name);

        etDetailAddress.setText(result.address);
    }

    @Override
    public void showConfirmResult(ConfirmResult result) {
        ToastUtils.showToast(this, "提交成功");
        Intent intent = new Intent(this, SubmitSuccessActivity.class);
        // The label text is passed on with its "￥" sign.
        intent.putExtra("totalMoney", tvTotalAmount.getText().toString());
        startActivity(intent);
    }
}
