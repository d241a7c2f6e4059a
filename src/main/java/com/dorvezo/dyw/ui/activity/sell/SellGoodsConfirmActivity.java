/*
 * Confirms a sale to a customer: it shows the goods passed in by the caller, editable customer
 * fields and a list of free-gift rows, then sends the order through the presenter. Quantity edits
 * go to a stock check first and are written into allTagsList only when the check answers with a
 * non-zero status. Typing an 11-character phone number looks the customer up and fills the form.
 * Submitting validates the form, builds the request bean, registers the customer first when
 * user_id is -1, and sends the order once the user confirms the amounts in a dialog. Leaving
 * returns allTagsList to the caller with result code 200.
 */
package com.dorvezo.dyw.ui.activity.sell;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.SellGoodsContract;
import com.dorvezo.dyw.helper.MoneyValueFilter;
import com.dorvezo.dyw.model.bean.ActiveBean;
import com.dorvezo.dyw.model.bean.AddFristTreatPlanBean;
import com.dorvezo.dyw.model.bean.AddMemberResult;
import com.dorvezo.dyw.model.bean.ConfirmResult;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.model.bean.GetPresentResult;
import com.dorvezo.dyw.model.bean.SellGoodsRequestBean;
import com.dorvezo.dyw.model.bean.SellListResult;
import com.dorvezo.dyw.model.bean.StockCheckResult;
import com.dorvezo.dyw.model.bean.UserInfoResult;
import com.dorvezo.dyw.presenter.activity.SellGoodsPresenterImpl;
import com.dorvezo.dyw.ui.activity.purchase.SellGoodsDetailAdapter;
import com.dorvezo.dyw.ui.widget.PickerViewManager;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.LogUtil;
import com.dorvezo.dyw.utils.RegexHelper;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.TimeHelper;
import com.dorvezo.dyw.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SellGoodsConfirmActivity extends BaseViewActivity<SellGoodsContract.Presenter> implements SellGoodsContract.View, SellGoodsDetailAdapter.OnEditChangeListener, TextWatcher, SellGoodsDetailAdapter.OnNumberChangeListener {
    public static int SELL_IN = 0;
    public static int ADD_IN = 1;
    /**
     * Request built anew by confirmJudge on each submit; both confirmation dialogs send this same
     * object, and showAddMembersResult writes the new member id into it before sending.
     */
    private SellGoodsRequestBean bean;
    /**
     * Copied into bean.user_id by confirmJudge. Every edit of the phone field sets it back to -1.
     */
    private int user_id = -1;
    @BindView(R.id.et_actual_amount)
    EditText etActualAmount;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_receiver)
    EditText tvReceiver;
    @BindView(R.id.tv_shop_city)
    TextView tvShopCity;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.cb_man)
    CheckBox cbMan;
    @BindView(R.id.cb_women)
    CheckBox cbWomen;
    @BindView(R.id.tv_sell_date)
    TextView tvSellDate;
    @BindView(R.id.btn_active_submit)
    TextView btnActiveSubmit;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_active)
    RecyclerView recyclerViewActive;
    private SellGoodsDetailAdapter adapter;
    private CustomerDetailBean customerDetailBean;
    /**
     * Always prints two decimals and at least one integer digit, so 13.5 becomes "13.50" and 0.3
     * becomes "0.30".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    private ArrayList<SellListResult> allTagsList = new ArrayList<>();
    /**
     * Region ids are kept as strings and stay "-1" until the intent customer, a phone lookup or
     * the area picker sets them. They are copied into the request unchanged.
     */
    private String procince_id = "-1";
    private String city_id = "-1";
    private String district_id = "-1";
    /**
     * Gift rows shown by sellActiveAdapter. initView adds one empty row, and each tap on the add
     * icon appends another.
     */
    private ArrayList<ActiveBean> activeList = new ArrayList<>();
    private SellActiveAdapter sellActiveAdapter;
    private int checkKuncuPosition;
    private int checkNum;
    private AddFristTreatPlanBean addFristTreatPlanBean;
    private int checkKucunId;
    private int total_goods_num;
    private List<GetPresentResult> presentList;
    /**
     * Target of the pending stock check. goods_id and goods_num are stored before checkStock is
     * sent and read back in showStockCheckResult when the answer arrives.
     */
    private int goods_id;
    private int goods_num;

    @Override
    protected int getLayout() {
        return R.layout.activity_sell_goods_confirm;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the gift choices are fetched again each time the screen comes
        // back; the list arrives in showgetPresentResult.
        mPresenter.getPresent(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("我要卖货");
        // The list extra replaces the initial empty list, so the goods groups come straight from
        // the caller's extra.
        allTagsList = (ArrayList<SellListResult>) getIntent().getSerializableExtra("list");
        customerDetailBean = (CustomerDetailBean) getIntent().getSerializableExtra("info");
        addFristTreatPlanBean = (AddFristTreatPlanBean) getIntent().getSerializableExtra("listBean");
        if (customerDetailBean != null) {
            tvTel.setText(customerDetailBean.getMobile());
            tvReceiver.setText(customerDetailBean.getName());
            // The region text is the three names joined with no separator.
            tvShopCity.setText(customerDetailBean.getProvince_name() + customerDetailBean.getCity_name() + customerDetailBean.getDistrict_name());
            procince_id = customerDetailBean.getProvince_id() + "";
            city_id = customerDetailBean.getCity_id() + "";
            district_id = customerDetailBean.getDistrict_id() + "";
            // Removes the joined region names from the stored address so the detail field shows
            // only the remainder. For example, with names "P", "C", "D" and address "PCDNo. 5",
            // the field shows "No. 5".
            etDetailAddress.setText(customerDetailBean.getAddress().replace(customerDetailBean.getProvince_name() + customerDetailBean.getCity_name() + customerDetailBean.getDistrict_name(), ""));
            // Sex 1 checks the male box; any other value checks the female box.
            cbMan.setChecked((customerDetailBean.getSex() == 1));
            cbWomen.setChecked(!cbMan.isChecked());
            tvSellDate.setText(customerDetailBean.getBirth());
            user_id = customerDetailBean.getId();
        }

        // Goods from the treatment plan are wrapped into one extra group, appended after the
        // groups from the list extra.
        if (addFristTreatPlanBean != null) {

            List<AddFristTreatPlanBean.GoodsInfo> goods_info = addFristTreatPlanBean.getGoods_info();
            SellListResult sellListResult = new SellListResult();
            List<SellListResult.GoodsBean> goods = new ArrayList<>();
            for (int i = 0; i < goods_info.size(); i++) {
                SellListResult.GoodsBean goodsBean = new SellListResult.GoodsBean();
                AddFristTreatPlanBean.GoodsInfo goodsInfo = goods_info.get(i);
                goodsBean.goods_id = goodsInfo.getGoods_id();
                goodsBean.num = goodsInfo.getNum();
                goodsBean.money = goodsInfo.getMoney();
                goodsBean.goods_name = goodsInfo.getGoods_name();
                goodsBean.dw = goodsInfo.getDw();
                goodsBean.goods_img = goodsInfo.getGoods_img();
                goods.add(goodsBean);
                // The same goods list is assigned on every pass, so the group holds all plan goods
                // after the loop.
                sellListResult.goods = goods;
            }
            if (allTagsList == null) {
                allTagsList = new ArrayList<SellListResult>();
            }
            allTagsList.add(sellListResult);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SellGoodsDetailAdapter(this);
        // Row-level quantity tap: it remembers the goods and row, then opens an amount dialog
        // prefilled with the current count. The chosen amount is only sent to checkStock here; the
        // row changes later in showStockCheckResult.
        adapter.setCheckKuCunListener((id, num, position) -> {
            Logger.e("显示弹窗");
            goods_id = id;
            goods_num = num;
            checkKuncuPosition = position;
            showSelectAmountDialog(goods_num, amount -> {
                goods_num = amount;
                HashMap<String, String> params = new HashMap<>();
                params.put("goods_id", goods_id + "");
                params.put("num", goods_num + "");
                mPresenter.checkStock(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
            });
        });
        adapter.setData(allTagsList);
        recyclerView.setAdapter(adapter);
        adapter.setOnEditChangeListener(SellGoodsConfirmActivity.this);
        adapter.setOnNumberChangeListener(this);
        // Total is the sum of num times money over every goods entry of every group. For example,
        // 2 × "19.90" plus 1 × "5" gives 44.8, shown as "￥44.80" and prefilled as "44.80".
        // Double.parseDouble throws NumberFormatException on a price that is not a number.
        double money = 0.0;
        for (int i = 0; i < allTagsList.size(); i++) {
            SellListResult sellListResult = allTagsList.get(i);
            List<SellListResult.GoodsBean> goods = sellListResult.goods;
            for (int j = 0; j < goods.size(); j++) {
                SellListResult.GoodsBean goodsBean = goods.get(j);
                money += goodsBean.num * Double.parseDouble(goodsBean.money);
            }
        }
        tvTotalAmount.setText("￥" + df.format(money));
        etActualAmount.setText(df.format(money));
        // The watcher is attached after the intent customer's phone was written, so that prefill
        // neither clears user_id nor starts a lookup.
        tvTel.addTextChangedListener(this);
        // Starts with one empty gift row. An empty row is skipped by confirmJudge, so it does not
        // block submitting.
        ActiveBean bean = new ActiveBean();
        activeList.add(bean);
        recyclerViewActive.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sellActiveAdapter = new SellActiveAdapter(this);
        sellActiveAdapter.setData(activeList);
        recyclerViewActive.setAdapter(sellActiveAdapter);
        adapter.notifyDataSetChanged();
        etActualAmount.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
    }

    @Override
    protected SellGoodsContract.Presenter initPresenter() {
        return new SellGoodsPresenterImpl();
    }

    @OnClick({R.id.rl_title_back, R.id.btn_active_submit, R.id.tv_shop_city, R.id.cb_man, R.id.cb_women, R.id.tv_sell_date, R.id.iv_add_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_title_back://返回
                // Sends the possibly edited allTagsList back so the caller sees the new
                // quantities.
                Intent intent = getIntent();
                intent.putExtra("list", allTagsList);
                setResult(200, intent);
                finish();
                break;
            case R.id.btn_active_submit://提交
                // confirmJudge returns true only for a known customer. For a new one it starts
                // registration instead, and the confirmation dialog is shown later from
                // showAddMembersResult.
                if (confirmJudge()) {
                    DialogTool.showAlertDialogConfirm(this, "", "商品合计金额：" + tvTotalAmount.getText().toString().trim(), "￥" + etActualAmount.getText().toString().trim(), new DialogTool.OnAlertDialogOptionListener() {
                        @Override
                        protected void onClickOption(int position) {
                            // Only option 1 sends the order; any other option sends nothing.
                            if (position == 1) {
                                mPresenter.confirmOrder(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), bean);
                            }
                        }

                    });
                }
                break;
            case R.id.tv_shop_city:
                showAreaPickerView();
                break;
            case R.id.cb_man:
                // Keeps the two boxes exclusive: checking one unchecks the other, and unchecking
                // one checks the other, so one box stays checked after each click.
                cbWomen.setChecked(cbMan.isChecked() ? false : true);
                break;
            case R.id.cb_women:
                // Mirror of the male-box case.
                cbMan.setChecked(cbWomen.isChecked() ? false : true);
                break;
            case R.id.tv_sell_date:
                showTimePickerView();
                break;
            case R.id.iv_add_activity:
                // Appends an empty gift row and redraws the whole gift list.
                ActiveBean activeBean = new ActiveBean();
                activeList.add(activeBean);
                sellActiveAdapter.setData(activeList);
                sellActiveAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Reads every form field into a new bean, then toasts the first missing field in this order:
     * phone, name, region, detail address, birth date. On success it adds complete gift rows and
     * then goods with a positive count to goods_info, totals their quantities, and either returns
     * true for a known customer or calls addMembers and returns false. Every validation failure
     * returns false.
     */
    private boolean confirmJudge() {
        total_goods_num = 0;
        bean = new SellGoodsRequestBean();
        bean.user_id = user_id;
        bean.name = tvReceiver.getText().toString().trim();
        bean.sex = cbMan.isChecked() ? 1 : 2;
        bean.birth = tvSellDate.getText().toString().trim();
        bean.mobile = tvTel.getText().toString().trim();
        bean.province_id = procince_id;
        bean.city_id = city_id;
        bean.district_id = district_id;
        bean.address = etDetailAddress.getText().toString().trim();
        // Drops the first character, the "￥" that initView and changeText put in front, so
        // "￥44.80" becomes "44.80".
        bean.total_price = tvTotalAmount.getText().toString().trim().substring(1, tvTotalAmount.getText().toString().trim().length());
        bean.sale_price = etActualAmount.getText().toString().trim();
        if (TextUtils.isEmpty(bean.mobile)) {
            ToastUtils.showToast(this, "请输入手机号");
        } else if (TextUtils.isEmpty(bean.name)) {
            ToastUtils.showToast(this, "请输入姓名");
        } else if (TextUtils.isEmpty(tvShopCity.getText().toString().trim())) {
            ToastUtils.showToast(this, "请选择省市区/县");
        } else if (TextUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入详细地址");
        } else if (TextUtils.isEmpty(bean.birth)) {
            ToastUtils.showToast(this, "请选择出生日期");
        } else {
            ArrayList<SellGoodsRequestBean.SellGoodsListBean> sellGoodsList = new ArrayList<>();
            for (int i = 0; i < activeList.size(); i++) {
                ActiveBean activeBean = activeList.get(i);
                boolean is_name_empty = TextUtils.isEmpty(activeBean.goods_name);
                // A gift num of -1 means no quantity was chosen. A row with neither name nor
                // quantity is skipped. A row with only one of them aborts the whole submit; for
                // example, a chosen name with num -1 gives the incomplete-gift toast.
                boolean is_num_empty = activeBean.num == -1 ? true : false;
                boolean isAllEmpty = is_name_empty && is_num_empty;
                boolean is2AllNotEmpty = !is_name_empty && !is_num_empty;
                if (!isAllEmpty && !is2AllNotEmpty) {
                    ToastUtils.showToast(this, "赠品信息不完整");
                    return false;
                }
                if (is2AllNotEmpty) {
                    // This local bean shadows the field only inside the block; the totals and list
                    // below are written to the field.
                    SellGoodsRequestBean.SellGoodsListBean bean = new SellGoodsRequestBean.SellGoodsListBean();
                    bean.goods_id = activeBean.goods_id;
                    bean.num = activeBean.num;
                    // goods_type 1 marks a gift and 0 a sold item. Gifts are added first, so they
                    // come first in goods_info.
                    bean.goods_type = 1;
                    bean.goods_name = activeBean.goods_name;
                    total_goods_num += activeBean.num;
                    sellGoodsList.add(bean);
                }
            }

            for (int i = 0; i < allTagsList.size(); i++) {
                SellListResult sellListResult = allTagsList.get(i);
                List<SellListResult.GoodsBean> goods = sellListResult.goods;
                for (int j = 0; j < goods.size(); j++) {
                    SellListResult.GoodsBean goodsBean = goods.get(j);
                    // Goods with a count of 0 are left out of the request and out of
                    // total_goods_num.
                    if (goodsBean.num > 0) {
                        SellGoodsRequestBean.SellGoodsListBean bean = new SellGoodsRequestBean.SellGoodsListBean();
                        bean.goods_id = goodsBean.goods_id;
                        bean.goods_type = 0;//商品
                        bean.goods_name = goodsBean.goods_name;
                        bean.num = goodsBean.num;
                        total_goods_num += goodsBean.num;
                        sellGoodsList.add(bean);
                    }
                }
            }
            // The count covers gifts and goods together, for example 1 gift plus 2 + 3 goods gives
            // 6.
            bean.total_goods_num = total_goods_num;
            bean.goods_info.addAll(sellGoodsList);
            // -1 means no customer record yet. The id is set from the intent's customer, from a
            // phone lookup in showUserInfo or from the registration in showAddMembersResult.
            if (user_id == -1) {
                HashMap<String, String> map = new HashMap<>();
                map.put("name", bean.name);
                map.put("sex", "" + bean.sex);
                map.put("birth", bean.birth);
                map.put("mobile", bean.mobile);
                map.put("province_id", "" + bean.province_id);
                map.put("city_id", "" + bean.city_id);
                map.put("district_id", "" + bean.district_id);
                map.put("address", bean.address);
                mPresenter.addMembers(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
            } else {
                return true;
            }
        }
        return false;
    }

    private void showTimePickerView() {
        // The picker opens at the current time, and a pick is compared against today's date.
        PickerViewManager pickerViewManager = new PickerViewManager(this);
        TimePickerView timePickerView = pickerViewManager.getTimePickerView(this, Calendar.getInstance(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String pickedDay = TimeHelper.dateToString(date);
                Date now = new Date();
                // The picked day is taken with the time "23时59", and both timestamps are divided
                // by 1000 before comparing. A pick whose value is above today's is rejected and
                // the field is cleared; any other pick is written as the day string.
                String pickedDayEnd = TimeHelper.dateToString(date) + " 23时59";
                long pickedStamp = Long.parseLong(TimeHelper.dataToTimeStamp(pickedDayEnd)) / 1000;
                long nowStamp = Long.parseLong(TimeHelper.dateToTimeStamp(TimeHelper.dateToString(now))) / 1000;
                if (nowStamp < pickedStamp) {
                    ToastUtils.showToast(SellGoodsConfirmActivity.this, "请选择当前日期之前的日期");
                    tvSellDate.setText("");
                } else {
                    tvSellDate.setText(pickedDay);
                }
            }
        });
        timePickerView.show();
    }

    private void showAreaPickerView() {
        // The item lists and the name-to-id lookups come from this new manager, while the picker
        // view comes from getInstance.
        PickerViewManager pickerViewManager = new PickerViewManager(this);
        List<String> options1Items = pickerViewManager.getOptions1Items();
        List<ArrayList<String>> options2Items = pickerViewManager.getOptions2Items();
        List<ArrayList<ArrayList<String>>> options3Items = pickerViewManager.getOptions3Items();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard so it does not sit over the picker.
        imm.hideSoftInputFromWindow(tvShopCity.getWindowToken(), 0);
        PickerViewManager pi = PickerViewManager.getInstance(this);
        OptionsPickerView optionsPickerView = pi.getOptionsPickerView(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The displayed region is the three chosen names joined, and each id is looked up
                // from those names.
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                procince_id = pickerViewManager.toProvinceId(options1Items.get(options1));
                city_id = pickerViewManager.toCityId(options1Items.get(options1), options2Items.get(options1).get(options2));
                district_id = pickerViewManager.toDistrictId(options1Items.get(options1), options2Items.get(options1).get(options2), options3Items.get(options1).get(options2).get(options3));
                LogUtil.e("id", procince_id + city_id + district_id);
                tvShopCity.setText(tx);
            }
        });
        optionsPickerView.setPicker(options1Items, options2Items, options3Items);
        optionsPickerView.show();
    }

    @Override
    public void showConfirmResult(ConfirmResult result) {
        // Opens the success screen; this activity is not finished here.
        Intent intent = new Intent(this, SellGoodsConfirmSuccessActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns allTagsList with code 200, just like the title back
        // button.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent intent = getIntent();
            intent.putExtra("list", allTagsList);
            setResult(200, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showUserInfo(UserInfoResult result) {
        // A null result leaves the form as typed and user_id at -1, so the next submit registers
        // the customer.
        if (result != null) {
            procince_id = result.province_id + "";
            city_id = result.city_id + "";
            district_id = result.district_id + "";
            user_id = result.id;
            tvReceiver.setText(result.name);
            tvShopCity.setText(result.province_name + result.city_name + result.district_name);
            // The address is shown whole here, while initView strips the region names first.
            etDetailAddress.setText(result.address);
            tvSellDate.setText(result.birth);
            // As in initView, sex 1 means male and any other value means female.
            if (result.sex == 1) {
                cbMan.setChecked(true);
                cbWomen.setChecked(false);
            } else {
                cbWomen.setChecked(true);
                cbMan.setChecked(false);
            }
        }
    }

    @Override
    public void showAddMembersResult(AddMemberResult result) {
        if (result != null) {
            // The server returns the new member id as a string. user_id keeps it too, so a second
            // submit for the same phone does not register the customer again.
            user_id = bean.user_id = Integer.parseInt(result.user_id);
            // The same dialog as the submit path. Confirming sends the bean built by confirmJudge,
            // now carrying the new id.
            DialogTool.showAlertDialogConfirm(this, "", "商品合计金额：" + tvTotalAmount.getText().toString().trim(), "￥" + etActualAmount.getText().toString().trim(), new DialogTool.OnAlertDialogOptionListener() {
                @Override
                protected void onClickOption(int position) {
                    if (position == 1) {
                        mPresenter.confirmOrder(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), bean);
                    }
                }

            });
        }
    }

    @Override
    public void showgetPresentResult(List<GetPresentResult> result) {
        // Hands the gift choices to the gift adapter. This runs after each onResume fetch.
        presentList = result;
        sellActiveAdapter.setPresentData(presentList);
    }

    @Override
    public void showStockCheckResult(StockCheckResult result) {
        // A non-zero status accepts the quantity: every goods entry with the stored goods_id, in
        // any group, gets goods_num. Status 0 shows the server message and leaves the quantities
        // unchanged.
        if (result.status != 0) {
            //修改集合
            for (int i = 0; i < allTagsList.size(); i++) {
                SellListResult sellListResult = allTagsList.get(i);
                List<SellListResult.GoodsBean> goods = sellListResult.goods;
                for (int j = 0; j < goods.size(); j++) {
                    SellListResult.GoodsBean goodsBean = goods.get(j);
                    if (goodsBean.goods_id == goods_id) {
                        goodsBean.num = goods_num;
                        goods.set(j, goodsBean);
                    }
                }
                sellListResult.goods = goods;
                allTagsList.set(i, sellListResult);
            }
            //刷新数据
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(this, result.msg);
        }
    }

    @Override
    public void changeText(String text) {
        // Adapter callback with the new total as plain text. It also resets the actual amount to
        // that total, replacing any amount typed by hand.
        tvTotalAmount.setText("￥" + text);
        etActualAmount.setText(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().trim();
        // A changed number no longer belongs to the customer found before, until a lookup finds
        // one for it. Looks up the customer only when the trimmed number has exactly 11
        // characters. Each edit that leaves 11 characters sends another lookup.
        user_id = -1;
        if (text.length() == 11) {
            // An 11-character number that fails isMobile only shows a toast; no lookup is sent and
            // user_id stays -1.
            if (!RegexHelper.isMobile(text)) {
                ToastUtils.showToast(this, "请输入正确的手机号");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", s.toString());
                mPresenter.getUserInfo(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void getEdit(int id, int num) {
        this.goods_id = id;
        this.goods_num = num;
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", id + "");
        map.put("num", num + "");
        mPresenter.checkStock(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }
}
