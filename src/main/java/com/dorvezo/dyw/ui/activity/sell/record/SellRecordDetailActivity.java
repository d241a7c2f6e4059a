/*
 * Shows the detail of one sell order, looked up by the "id" extra from the intent. initView reads
 * that id and sets up two vertical lists. onResume asks the presenter for the detail using the
 * stored token, every time the screen comes back. The presenter's answer reaches
 * showSellRecordDetail, which fills the text fields and splits the goods by goods_type into
 * ordinary goods and presents. The list callbacks of the shared contract do nothing here.
 */
package com.dorvezo.dyw.ui.activity.sell.record;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.SellRecordContract;
import com.dorvezo.dyw.model.bean.SellRecordDetailResult;
import com.dorvezo.dyw.model.bean.SellRecordListResult;
import com.dorvezo.dyw.presenter.activity.SellRecordDetailPresenterImpl;
import com.dorvezo.dyw.ui.activity.purchase.record.PurchaseRecordDetailAdapter;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
* 订单详情页面
* */
public class SellRecordDetailActivity extends BaseViewActivity<SellRecordContract.Presenter> implements SellRecordContract.View {
    private PurchaseRecordDetailAdapter adapter;
    private ActiveAdapter activeAdapter;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.cl_total_amount)
    ConstraintLayout clTotalAmount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cl_active)
    ConstraintLayout clActive;
    @BindView(R.id.active_recycler_view)
    RecyclerView activeRecyclerView;
    @BindView(R.id.cl_actual_amount)
    ConstraintLayout clActualAmount;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_burn_date)
    TextView tvBurnDate;
    /**
     * Read from the intent in initView; onResume sends it as the only request parameter.
     */
    private String id;
    private DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    protected int getLayout() {
        return R.layout.activity_sell_record_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested again on every resume, so returning from another screen shows current data.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        mPresenter.getSellRecordDetail(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        titleLayout.setTitle("订单详情页");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PurchaseRecordDetailAdapter(this, 0);
        recyclerView.setAdapter(adapter);

        activeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activeAdapter = new ActiveAdapter(this);
        activeRecyclerView.setAdapter(activeAdapter);
    }

    @Override
    protected SellRecordContract.Presenter initPresenter() {
        return new SellRecordDetailPresenterImpl();
    }

    /**
     * The contract's list callbacks are left empty because this screen only handles one detail.
     */
    @Override
    public void showSellRecordList(List<SellRecordListResult> result) {

    }

    @Override
    public void showRefresh(List<SellRecordListResult> result) {

    }

    @Override
    public void showSellRecordDetail(SellRecordDetailResult result) {
        if (result != null) {
            tvOrderNumber.setText(result.order_sn);
            tvOrderDate.setText(result.addtime1);
            tvTel.setText(result.tel);
            tvReceiver.setText(result.username);
            tvReceiverAddress.setText(result.detail_address);
            // A sex of 1 shows 男; any other value shows 女.
            tvSex.setText(result.sex == 1 ? "男" : "女");
            tvBurnDate.setText(result.birth);
            List<SellRecordDetailResult.GoodsinfoBean> goodsinfo = result.goodsinfo;
            List<SellRecordDetailResult.GoodsinfoBean> goodsList = new ArrayList<>();
            List<SellRecordDetailResult.GoodsinfoBean> presentList = new ArrayList<>();
            // A goods_type of 0 goes to the main goods list. Any other value is treated as a
            // present and goes to the activity section.
            for (int i = 0; i < goodsinfo.size(); i++) {
                SellRecordDetailResult.GoodsinfoBean goodsinfoBean = goodsinfo.get(i);
                if (goodsinfoBean.goods_type==0) {
                    goodsList.add(goodsinfoBean);
                }else {
                    presentList.add(goodsinfoBean);
                }
            }
            // Both amounts go through the same text-then-parse path, so a total_price of 120 shows
            // as ￥120.00.
            tvTotalAmount.setText("￥" + df.format(Double.parseDouble("" + result.total_price)));
            tvActualAmount.setText("￥" + df.format(Double.parseDouble("" + result.sale_price)));
            adapter.setSellDataSet(goodsList);
                // With no presents the activity section is hidden and activeAdapter is not given
                // new data. Otherwise the presents fill it.
                if (!(presentList.size() > 0)) {
                    clActive.setVisibility(View.GONE);
                } else {
                    activeAdapter.setDataSet(presentList);
                }
            adapter.notifyDataSetChanged();
            activeAdapter.notifyDataSetChanged();
        }
    }
}
