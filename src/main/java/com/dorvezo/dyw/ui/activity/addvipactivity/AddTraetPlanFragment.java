/*
 * Builds and submits a customer's treatment plan as a list of product rows in a RecyclerView.
 * initData picks the starting mode from the arguments: a blank row when there is no customer, the
 * customer's earlier plan fetched through the presenter (type 1), the passed cure entry for
 * editing (type 2), or a blank row (type 3). Row callbacks from the adapter open a product picker
 * that is filled lazily from the server, and a quantity dialog that checks stock before the
 * quantity is applied. The buttons validate every row and send either a plan change or a new plan,
 * and the presenter's success callbacks close the activity or go on to the sell confirmation
 * screen.
 */
package com.dorvezo.dyw.ui.activity.addvipactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.AddTreatPlanFragmentContract;
import com.dorvezo.dyw.model.bean.AddFristTreatPlanBean;
import com.dorvezo.dyw.model.bean.AddTreatPlanBean;
import com.dorvezo.dyw.model.bean.ChangeTreatBean;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.model.bean.CustomerTreatBean;
import com.dorvezo.dyw.model.bean.KunCunBean;
import com.dorvezo.dyw.model.bean.VipToningListBean;
import com.dorvezo.dyw.presenter.fragment.AddTreatPlanFragmentPresenterImpl;
import com.dorvezo.dyw.ui.activity.sell.SellGoodsConfirmActivity;
import com.dorvezo.dyw.ui.adapter.AddFristTraetPlanAdapter;
import com.dorvezo.dyw.ui.widget.PickerViewManager;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddTraetPlanFragment extends BaseViewFragment<AddVIPActivity, AddTreatPlanFragmentContract.Presenter> implements AddTreatPlanFragmentContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_addplan)
    ImageView ivAddplan;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_add_go)
    TextView tvAddGo;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private AddFristTraetPlanAdapter adapter;
    /**
     * Row index whose product name was tapped. It is kept because the product list may first have
     * to load asynchronously before the picker opens for that row.
     */
    private int mSelectPosition;
    /**
     * Picker labels, appended in the same order as products so that a picker index also indexes
     * products.
     */
    private List<String> productsPicker = new ArrayList<>();
    private List<AddTreatPlanBean> products;
    /**
     * Backing list for blank rows handed to the adapter. creatNewItemPlan, the empty-history
     * branch and the add-row button all add to it, and the add-row button clears it first.
     */
    List<AddTreatPlanBean> plans = new ArrayList<>();
    private CustomerDetailBean customerDetailBean;
    /**
     * Stays 0 when there is no customer, because initData reads the argument only in the customer
     * branch; the save button then sets no cure id.
     */
    private int fromeType;
    /**
     * Set by the add and order buttons, and read in showCommitSuccess to decide between just
     * closing and opening the sell confirmation first.
     */
    private int addType = 0; //0是既不点确定。也不点下单，1确定提交，2下单提交
    /**
     * Cached history result; when fromeType is 1, the save button reads its info id as the cure
     * id.
     */
    private CustomerTreatBean fristTreatBean;
    /**
     * checkKucunTreatBean, mAmount and checkKuncuPosition hold the row, quantity and index of the
     * pending stock check, because the answer only arrives later in showCheckKuCunResult.
     */
    private AddTreatPlanBean checkKucunTreatBean;
    private int mAmount;
    private VipToningListBean.CureListBean currentCureBean;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * -1 until the first stock check starts.
     */
    private int checkKuncuPosition = -1;
    /**
     * Set only by the order button, and kept so showCommitSuccess can pass the same plan to the
     * sell confirmation screen.
     */
    private AddFristTreatPlanBean orderPlanBean;


    /**
     * Packs the three values into the arguments bundle under the keys that initData and
     * changeSinglePlan read back. A null bean is stored as null.
     */
    public static AddTraetPlanFragment getInstance(CustomerDetailBean customerDetailBean,
                                                   int type, VipToningListBean.CureListBean cureListBean) {
        AddTraetPlanFragment fragment = new AddTraetPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("customerDetailBean", customerDetailBean);
        bundle.putSerializable("curelistbean", cureListBean);
        bundle.putInt("fromType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected AddTreatPlanFragmentContract.Presenter initPresenter() {
        return new AddTreatPlanFragmentPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_addtreatplan;
    }

    @Override
    protected void initView(View view) {

        adapter = new AddFristTraetPlanAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The first tap with no products cached starts a fetch, and the picker opens later from
        // showProduct; later taps open it directly. A fetch that brings back nothing leaves
        // products empty, so the next tap fetches again.
        adapter.setSelectProductNameListener((textName, position) -> {
            mSelectPosition = position;
            if (products == null || products.size() == 0) {
                products = new ArrayList<AddTreatPlanBean>();
                mPresenter.getProducts(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));
            } else {
                showDiseaseTime(mSelectPosition);
            }
        });

        adapter.setCheckKuCunListener(((addTreatPlan, position) -> {
            Logger.e("显示弹窗");
            checkKucunTreatBean = addTreatPlan;
            checkKuncuPosition = position;
            // The dialog starts at the row's current quantity. Here the chosen amount is only sent
            // for a stock check; it is written to the row in showCheckKuCunResult, and only when
            // the server answers with status 1.
            showSelectAmountDialog(addTreatPlan.getNum(), amount -> {
                mAmount = amount;
                HashMap<String, String> params = new HashMap<>();
                params.put("goods_id", "" + checkKucunTreatBean.getGoods_id());
                params.put("num", "" + amount);
                mPresenter.checkKunCun(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
            });

        }));
    }

    @Override
    protected void initData() {
        // With no customer, the fromType argument is never read and a blank row is shown. With a
        // customer, types other than 1, 2 and 3 leave the list empty.
        customerDetailBean = (CustomerDetailBean) getArguments().getSerializable("customerDetailBean");
        if (customerDetailBean == null) {
            creatNewItemPlan();
        }else {
            fromeType = getArguments().getInt("fromType");
            if (fromeType == 1) {   //查询商品历史调理方案
                getFristPlan();
            }else if (fromeType == 2){ //修改调理方案
               changeSinglePlan();
            }else if (fromeType == 3){ //新增调理方案
                creatNewItemPlan();
            }
        }



    }

    /**
     * Asks for the customer's existing plan by user id; the answer arrives in
     * showCustomerFristTreat.
     */
    private void getFristPlan() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "" + customerDetailBean.getId());
        mPresenter.getFristTreatPlan(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);
    }

    /**
     * Edit mode hides the add/order bar, shows save, and fills the list from the cure entry passed
     * in. Without that entry it only shows a toast and leaves the list empty.
     */
    private void changeSinglePlan() {
        llAdd.setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);
        List<AddTreatPlanBean> addedPlans = new ArrayList<>();
         currentCureBean = (VipToningListBean.CureListBean) getArguments().getSerializable("curelistbean");
        if (currentCureBean == null){
            showToast("调理方案信息获取失败");
            return;
        }
        List<CustomerTreatBean.InfoBean.GoodsInfoBean> newGoods = goodsTransfrom(currentCureBean);
        for (int i = 0; i < newGoods.size(); i++) {
            CustomerTreatBean.InfoBean.GoodsInfoBean goodsInfoBean = newGoods.get(i);
            // Rows carry only name, id and quantity. Id and quantity arrive as strings and are
            // parsed here, so a non-numeric value throws NumberFormatException.
            addedPlans.add(new AddTreatPlanBean(
                    goodsInfoBean.getGoods_name(),
                    Integer.parseInt(goodsInfoBean.getGoods_id()),
                    "",
                    "0",
                    "",
                    0,
                    Integer.parseInt(goodsInfoBean.getNum())
            ));
        }
        adapter.AddPlans(addedPlans, currentCureBean.getCure_plan());
    }

    /**
     * Add mode shows the add/order bar, hides save, and adds one blank row with quantity 1. The
     * submit checks reject that row until a product is chosen.
     */
    private void creatNewItemPlan() {
        llAdd.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        plans.add(new AddTreatPlanBean("", 0, "", "", "", 0, 1));
        adapter.AddPlans(plans,"");
    }

    @NonNull
    private List<CustomerTreatBean.InfoBean.GoodsInfoBean> goodsTransfrom(VipToningListBean.CureListBean currentCureBean) {
        List<CustomerTreatBean.InfoBean.GoodsInfoBean> newGoods = new ArrayList<>();
        List<VipToningListBean.CureListBean.GoodsInfoBean> good_info = currentCureBean.getGoods_info();
        for (int i = 0; i < good_info.size(); i++) {
            VipToningListBean.CureListBean.GoodsInfoBean itemGoodsInfo = good_info.get(i);
            CustomerTreatBean.InfoBean.GoodsInfoBean newItemGoodsInfo = new CustomerTreatBean.InfoBean.GoodsInfoBean();
            newItemGoodsInfo.setGoods_id(itemGoodsInfo.getGoods_id());
            newItemGoodsInfo.setGoods_name(itemGoodsInfo.getGoods_name());
            newItemGoodsInfo.setNum(itemGoodsInfo.getNum());

            newGoods.add(newItemGoodsInfo);
        }
        return newGoods;
    }


    @Override
    public void showProduct(List<AddTreatPlanBean> product) {
        if (product!=null) {
            products.addAll(product);
            for (int i = 0; i < product.size(); i++) {
                productsPicker.add(product.get(i).getGoods_name());
            }
            showDiseaseTime(mSelectPosition);
        }else {
            showToast("暂无产品信息");
        }

    }

    @Override
    public void showChangeTreatSuccess() {
        // A successful plan change from the save button closes the host activity.
        finishActivity();
    }

    @Override
    public void showCheckKuCunResult(KunCunBean kunCunBean) {
        // Status 0 shows the server message and leaves the row unchanged. Status 1 writes the
        // chosen amount into the row and has the adapter refresh that position. Any other status,
        // or a null result, does nothing.
        if (kunCunBean!=null) {
            if (kunCunBean.getStatus() == 0){
                showToast(kunCunBean.getMsg());
            }else if (kunCunBean.getStatus() == 1){
                //调用适配器的方法，显示库存成功
                checkKucunTreatBean.setNum(mAmount);
                adapter.checkResuault(checkKucunTreatBean,checkKuncuPosition);
            }

        }
    }

    @Override
    public void showCommitSuccess() {
        // addType 0 means no add or order click has happened, so nothing runs. For 2, the
        // confirmation screen opens only when both the customer and the order bean exist, but the
        // activity is finished either way.
        if (addType == 1){
            finishActivity();
        }else if (addType ==2){
            Intent intent = new Intent(getActivity(), SellGoodsConfirmActivity.class);
            if (customerDetailBean!=null&&orderPlanBean!=null) {
                intent.putExtra("info", customerDetailBean);
                intent.putExtra("listBean", orderPlanBean);
                startActivity(intent);
            }
            finishActivity();

        }



    }

    /**
     * The picker shows productsPicker, and the chosen first-level index selects the same index
     * from products, which relies on the two lists being filled in step. position is the row
     * captured when the picker was opened.
     */
    private void showDiseaseTime(final int position) {
        PickerViewManager pickerViewManager = PickerViewManager.getInstance(getActivity());
        OptionsPickerView optionsPickerView = pickerViewManager.getOptionsPickerView(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                adapter.upDataItemName(products.get(options1), position);
            }
        });
        optionsPickerView.setPicker(productsPicker);//一级选择器
        optionsPickerView.show();

    }

    @Override
    public void showCustomerFristTreat(CustomerTreatBean result) {

        // Kept even when null, so the save button can read the plan's id later.
        this.fristTreatBean = result;

        // A non-empty history switches to edit mode with its goods as rows. A missing or empty one
        // falls back to add mode with one blank row, as in creatNewItemPlan.
        if (result!=null&&result.getInfo()!=null&&result.getInfo().getGoods_info().size()!=0) {
            llAdd.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);

            List<AddTreatPlanBean> addedPlans = new ArrayList<>();


            List<CustomerTreatBean.InfoBean.GoodsInfoBean> goods_info = result.getInfo().getGoods_info();
            for (int i = 0; i < goods_info.size(); i++) {
                CustomerTreatBean.InfoBean.GoodsInfoBean goodsInfoBean = goods_info.get(i);
                addedPlans.add(new AddTreatPlanBean(
                        goodsInfoBean.getGoods_name(),
                        Integer.parseInt(goodsInfoBean.getGoods_id()),
                        "",
                        "0",
                        "",
                        0,
                        Integer.parseInt(goodsInfoBean.getNum())
                ));
            }
            adapter.AddPlans(addedPlans, fristTreatBean.getInfo().getCure_plan());
        }else {
            llAdd.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.GONE);
            plans.add(new AddTreatPlanBean("", 0, "", "", "", 0, 1));
            adapter.AddPlans(plans,"");
        }


    }


    @OnClick({R.id.iv_addplan, R.id.tv_add, R.id.tv_add_go,R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_addplan:
                // plans is cleared so that only the one new blank row is passed to AddPlans. The
                // list then scrolls to the last item the layout manager reports, bringing the new
                // row into view.
                plans.clear();
                plans.add(new AddTreatPlanBean("", 0, "", "", "", 0, 1));
                adapter.AddPlans(plans,"");
                recyclerView.scrollToPosition(recyclerView.getLayoutManager().getItemCount()-1);
                break;
            case R.id.tv_save:
                // Save updates an existing plan. The cure id comes from the history for type 1 or
                // from the edited entry for type 2; any other type leaves it unset.
                ChangeTreatBean changeTreatBean = new ChangeTreatBean();
                if (fromeType == 1){
                    changeTreatBean.setCure_id(Integer.parseInt(fristTreatBean.getInfo().getId()));
                }else if (fromeType == 2){
                    changeTreatBean.setCure_id(Integer.parseInt(currentCureBean.getId()));
                }
                changeTreatBean.setCure_plan(adapter.getEditMethons());
                changeTreatBean.setUser_id(customerDetailBean.getId());
                List<ChangeTreatBean.GoodsInfoBean> product = new ArrayList<>();
                List<AddTreatPlanBean> changedPlans = adapter.getTreatPlans();
                // Every row is checked before any payload is built, so a missing product or a zero
                // quantity stops the save with nothing sent.
                for (int i = 0; i < changedPlans.size(); i++) {
                    AddTreatPlanBean addTreatPlanBean = changedPlans.get(i);
                    if (TextUtils.isEmpty(addTreatPlanBean.getGoods_name())) {
                        showToast("请选择产品");
                        return;
                    }
                    if (addTreatPlanBean.getNum() == 0) {
                        showToast("产品数量不能为0");
                        return;
                    }
                }

                // A change sends only goods id and quantity for each row.
                for (int i = 0; i < changedPlans.size(); i++) {
                    AddTreatPlanBean addTreatPlanBean = changedPlans.get(i);
                    ChangeTreatBean.GoodsInfoBean goodsInfoBean = new ChangeTreatBean.GoodsInfoBean();
                    goodsInfoBean.setGoods_id(addTreatPlanBean.getGoods_id());
                    goodsInfoBean.setNum(addTreatPlanBean.getNum());
                    product.add(goodsInfoBean);
                }
                changeTreatBean.setGoods_info(product);
                mPresenter.changeTreatPlan(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), changeTreatBean);


                break;
            case R.id.tv_add_go:
            case R.id.tv_add:
                // addType is set before validation so that showCommitSuccess knows which of the
                // two buttons started the commit.
                addType = view.getId() == R.id.tv_add_go ? 2 : 1;
                // Without a customer there is no user id to attach the plan to.
                if (customerDetailBean == null) {
                    showToast("请先添加会员基本信息");
                    return;
                }

                List<AddTreatPlanBean> treatPlans = adapter.getTreatPlans();

                // Same row checks as save: every row needs a product name and a non-zero quantity.
                for (int i = 0; i < treatPlans.size(); i++) {
                    AddTreatPlanBean addTreatPlanBean = treatPlans.get(i);
                    if (TextUtils.isEmpty(addTreatPlanBean.getGoods_name())) {
                        showToast("请选择产品");
                        return;
                    }
                    if (addTreatPlanBean.getNum() == 0) {
                        showToast("产品数量不能为0");
                        return;
                    }
                }


                if (view.getId() == R.id.tv_add) {
                    AddFristTreatPlanBean addFristTreatPlanBean = new AddFristTreatPlanBean();
                    addFristTreatPlanBean.setUser_id(customerDetailBean.getId());
                    // is_free 1 marks the plain add. The order path uses 2 and also copies money,
                    // dw, goods_img and kucun for each row.
                    addFristTreatPlanBean.setIs_free(1);
                    addFristTreatPlanBean.setCure_plan(adapter.getEditMethons());

                    List<AddFristTreatPlanBean.GoodsInfo> goods = new ArrayList<>();


                    for (int i = 0; i < treatPlans.size(); i++) {
                        AddFristTreatPlanBean.GoodsInfo goodsInfo = new AddFristTreatPlanBean.GoodsInfo();
                        goodsInfo.setGoods_id(treatPlans.get(i).getGoods_id());
                        goodsInfo.setGoods_name(treatPlans.get(i).getGoods_name());
                        goodsInfo.setNum(treatPlans.get(i).getNum());
                        goods.add(goodsInfo);
                    }
                    addFristTreatPlanBean.setGoods_info(goods);

                    mPresenter.comfirmCommit(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), addFristTreatPlanBean);
                } else if (view.getId() == R.id.tv_add_go) {
                    // Stored in a field rather than a local, because showCommitSuccess passes it
                    // to SellGoodsConfirmActivity once the commit succeeds.
                    orderPlanBean = new AddFristTreatPlanBean();
                    orderPlanBean.setUser_id(customerDetailBean.getId());
                    orderPlanBean.setIs_free(2);
                    orderPlanBean.setCure_plan(adapter.getEditMethons());

                    List<AddFristTreatPlanBean.GoodsInfo> goods = new ArrayList<>();


                    for (int i = 0; i < treatPlans.size(); i++) {
                        AddFristTreatPlanBean.GoodsInfo goodsInfo = new AddFristTreatPlanBean.GoodsInfo();
                        goodsInfo.setGoods_id(treatPlans.get(i).getGoods_id());
                        goodsInfo.setGoods_name(treatPlans.get(i).getGoods_name());
                        goodsInfo.setNum(treatPlans.get(i).getNum());
                        goodsInfo.setMoney(treatPlans.get(i).getMoney());
                        goodsInfo.setDw(treatPlans.get(i).getDw());
                        goodsInfo.setGoods_img(treatPlans.get(i).getGoods_img());
                        goodsInfo.setKucun(treatPlans.get(i).getKucun());

                        goods.add(goodsInfo);
                    }
                    orderPlanBean.setGoods_info(goods);

                    mPresenter.comfirmCommit(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), orderPlanBean);


                }



                break;
        }
    }
}
