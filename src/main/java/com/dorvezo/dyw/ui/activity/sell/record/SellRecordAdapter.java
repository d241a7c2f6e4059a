/*
 * Renders a paged list of order cards and picks one of two data sources by showType: sell records
 * when it equals SELL_RECORD, and purchase records for the four button types. Every list gets one
 * extra trailing footer row whose text depends on whether the current list holds fewer than 20
 * entries. Each card nests a horizontal ItemAdapter that shows the goods images of the same
 * record, reading the same outer showType. Button taps usually pass through a confirmation dialog
 * and then reach OnButtonClickListener with an action code and ids. Taps on the card body open a
 * detail screen. The listener must be set before any button is used, because onClick calls it
 * directly.
 */
package com.dorvezo.dyw.ui.activity.sell.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.PurchaseRecordListResult;
import com.dorvezo.dyw.model.bean.SellRecordListResult;
import com.dorvezo.dyw.ui.activity.purchase.record.PurchaseRecordActivity;
import com.dorvezo.dyw.ui.activity.purchase.record.PurchaseRecordDetailActivity;
import com.dorvezo.dyw.ui.viewholder.LoadMoreViewHolder;
import com.dorvezo.dyw.utils.DialogTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One adapter instance serves exactly one showType, fixed in the constructor. That value decides
 * the list, the footer logic, the button labels and the nested image source.
 */
public class SellRecordAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * It is compared against the constants below: 4 selects sellRecordList, and 0, 2, 3 or 5
     * select purchaseRecordList.
     */
    private int showType;
    /**
     * Show type codes. Only SELL_RECORD uses the sell list; the other four share the purchase list
     * and differ in which buttons and labels they show.
     */
    public static int BUTTON_TO_BE_SHIPPED = 0;
    public static int BUTTON_DONE = 5;
    public static int BUTTON_DELIEVERED = 2;
    public static int BUTTON_OBLIGATION = 3;
    public static int SELL_RECORD = 4;
    /**
     * Both lists are replaced by reference through setData and setPurchaseData. Only the one
     * matching showType is ever read.
     */
    private List<SellRecordListResult> sellRecordList = new ArrayList<>();
    private List<PurchaseRecordListResult> purchaseRecordList = new ArrayList<>();
    private OnButtonClickListener listener;
    /**
     * Formats to exactly two decimals with at least one integer digit, so 12.5 becomes "12.50" and
     * 0.3 becomes "0.30".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    public SellRecordAdapter(Context context, int showType) {
        this.mContext = context;
        this.showType = showType;
    }

    /**
     * Holds the last view inflated by onCreateViewHolder; nothing else here reads it.
     */
    private View inflate;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType 0 is an order card. Any other value, which getItemViewType returns only as 1
        // for the last row, is the load-more footer.
        if (viewType == 0) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.item_sell_record, parent, false);
            holder = new SellRecordAdapter.ViewHolder(inflate);
        } else {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.item_load_more, parent, false);
            holder = new LoadMoreViewHolder(inflate);
        }
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        /*
        * 销售记录
        * */
        if (showType == SELL_RECORD) {
            if (getItemViewType(position) == 0) {
                SellRecordAdapter.ViewHolder mHolder = (SellRecordAdapter.ViewHolder) holder;
                SellRecordListResult sellRecordListResult = sellRecordList.get(position);
                List<SellRecordListResult.GoodsinfoBean> goodsinfo = sellRecordListResult.goodsinfo;
                mHolder.tv_purchase_order_number.setText("订单号：" + sellRecordListResult.order_sn);
                mHolder.tv_purchase_order_date.setText(sellRecordListResult.addtime1);
                // sale_price is concatenated into text and then parsed, so a value of 99.9 shows
                // as ￥99.90. Text that is not a number makes parseDouble throw.
                mHolder.tv_item_amount.setText("￥" + df.format(Double.parseDouble("" + sellRecordListResult.sale_price)));
                mHolder.tv_goods_number.setText("共计" + sellRecordListResult.total_goods_num + "件");
                mHolder.recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // Sell records never show the status label or the action buttons.
                mHolder.tv_status.setVisibility(View.GONE);
                mHolder.cl_button.setVisibility(View.GONE);
                // A fresh nested adapter is built on every bind. When goodsinfo is null it keeps
                // its initial empty list and shows no images.
                ItemAdapter adapter = new ItemAdapter();
                if (goodsinfo != null) {
                    adapter.setData(goodsinfo);
                }
                mHolder.recycler_view.setAdapter(adapter);
            } else {
                LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
                // Footer wording: with 15 records the text is "all data loaded"; with 20 or more
                // it says "loading".
                if (sellRecordList.size() < 20) {
                    loadMoreHolder.tv_load_more.setText("已经加载全部数据");
                } else {
                    loadMoreHolder.tv_load_more.setText("正在加载");
                }
            }
        }
         /*
         *待发货 已发货 待付款 已完成
         * */
        if (showType == BUTTON_TO_BE_SHIPPED || showType == BUTTON_DELIEVERED || showType == BUTTON_DONE || showType == BUTTON_OBLIGATION) {
            if (getItemViewType(position) == 0) {
                SellRecordAdapter.ViewHolder mHolder = (SellRecordAdapter.ViewHolder) holder;
                // The button bar is hidden for TO_BE_SHIPPED and DONE and shown for DELIEVERED and
                // OBLIGATION. For OBLIGATION the next check can override this per record.
                mHolder.cl_button.setVisibility(showType == BUTTON_TO_BE_SHIPPED ||
                        showType == BUTTON_DONE
                        || showType == SELL_RECORD ? View.GONE : View.VISIBLE);
                PurchaseRecordListResult purchaseRecordListResult = purchaseRecordList.get(position);
                List<PurchaseRecordListResult.GoodsinfoBean> goodsinfo = purchaseRecordListResult.goodsinfo;
                if (showType == BUTTON_OBLIGATION) {
                    // An unpaid order with type 1 gets no buttons; any other type keeps them.
                    if (purchaseRecordListResult.type == 1) {
                        mHolder.cl_button.setVisibility(View.GONE);
                    } else {
                        mHolder.cl_button.setVisibility(View.VISIBLE);
                    }
                }
                mHolder.tv_purchase_order_number.setText("订单号：" + purchaseRecordListResult.order_sn);
                mHolder.tv_purchase_order_date.setText(purchaseRecordListResult.starttime);
                // price is always parsed, so it must be numeric text. real_money stays 0 when
                // empty, so a type 1 record with empty real_money shows ￥0.00.
                double price = Double.parseDouble(purchaseRecordListResult.price);
                double real_money = 0d;
                if (!TextUtils.isEmpty(purchaseRecordListResult.real_money)) {
                    real_money = Double.parseDouble(purchaseRecordListResult.real_money);
                }
                // Type 1 records display real_money; every other type displays price.
                if (purchaseRecordListResult.type == 1) {
                    mHolder.tv_item_amount.setText("￥" + df.format(real_money));
                } else {
                    mHolder.tv_item_amount.setText("￥" + df.format(price));
                }
                mHolder.tv_goods_number.setText("共计" + purchaseRecordListResult.total_goods_num + "件");
                mHolder.recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // The label is hidden first because recycled holders may still show a label from
                // an earlier record. Only status 4 or 5 makes it visible again.
                mHolder.tv_status.setVisibility(View.GONE);
               /*
               * 状态：4已完成 5已取消
               * */
                if (purchaseRecordListResult.status == 4) {
                    mHolder.tv_status.setText("已完成");
                    mHolder.tv_status.setVisibility(View.VISIBLE);
                    mHolder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_41CCAA));
                } else if (purchaseRecordListResult.status == 5) {
                    // Opaque gray given as an ARGB int, used instead of a color resource.
                    mHolder.tv_status.setTextColor(0xff7c7c7c);
                    mHolder.tv_status.setText("已取消");
                    mHolder.tv_status.setVisibility(View.VISIBLE);
                }

                ItemAdapter adapter = new ItemAdapter();
                if (goodsinfo != null) {
                    adapter.setPrchaseData(goodsinfo);
                }
                mHolder.recycler_view.setAdapter(adapter);
            } else {
                LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
                if (purchaseRecordList.size() < 20) {
                    loadMoreHolder.tv_load_more.setText("已经加载全部数据");
                } else {
                    loadMoreHolder.tv_load_more.setText("正在加载");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer. An empty list therefore still yields a count of
        // 1, which is just the footer.
        if (showType == SELL_RECORD) {
            return sellRecordList.size() + 1;
        } else {
            return purchaseRecordList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. For example, 3 records give a count of 4, so position 3
        // returns 1 and positions 0 to 2 return 0.
        return (position == getItemCount() - 1) ? 1 : 0;
    }

    /**
     * Stores the list reference without notifying RecyclerView. The caller must call
     * notifyDataSetChanged to redraw.
     */
    public void setData(List<SellRecordListResult> data) {
        this.sellRecordList = data;
    }


    public void setPurchaseData(List<PurchaseRecordListResult> data) {
        this.purchaseRecordList = data;
    }

    /**
     * An inner, non-static class, so it reads the adapter's showType, lists and listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_purchase_order_number;
        private final TextView tv_status;
        private final TextView tv_item_amount;
        private final TextView tv_goods_number;
        private final TextView tv_purchase_order_date;
        private final RecyclerView recycler_view;
        private
        final ConstraintLayout cl_button;
        private final TextView tv_cancel_order;
        private final TextView tv_upload_image;
        private final ConstraintLayout cl_record_all;
        private final ConstraintLayout cl_cancel_upload;


        public ViewHolder(View itemView) {
            super(itemView);
            cl_record_all = itemView.findViewById(R.id.cl_record_all);
            tv_purchase_order_number = itemView.findViewById(R.id.tv_purchase_order_number);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_purchase_order_date = itemView.findViewById(R.id.tv_purchase_order_date);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            tv_item_amount = itemView.findViewById(R.id.tv_item_amount);
            tv_goods_number = itemView.findViewById(R.id.tv_goods_number);
            tv_cancel_order = itemView.findViewById(R.id.tv_cancel_order);
            tv_upload_image = itemView.findViewById(R.id.tv_upload_image);
            cl_cancel_upload = itemView.findViewById(R.id.cl_cancel_upload);
            cl_button = itemView.findViewById(R.id.cl_button);
            // The card body and both buttons all route to onClick below, which tells them apart by
            // view id.
            cl_record_all.setOnClickListener(this);
            tv_cancel_order.setOnClickListener(this);
            tv_upload_image.setOnClickListener(this);
            // Labels are set once, at holder creation, because showType never changes for this
            // adapter. Other types keep the layout's own labels.
            if (showType == BUTTON_OBLIGATION) {
                tv_cancel_order.setText("取消订单");
                tv_upload_image.setText("上传付款凭证");
            }
            if (showType == BUTTON_DELIEVERED) {
                tv_cancel_order.setText("联系售后");
                tv_upload_image.setText("确认收货");
            }
        }

        @Override
        public void onClick(View v) {
            // Action codes sent to the listener: 0 for the left button (cancel or contact) and 1
            // for the right button (upload proof or confirm receipt). Ids a case does not use are
            // sent as empty strings.
            switch (v.getId()) {
                case R.id.tv_cancel_order:
                    if (showType == BUTTON_OBLIGATION) {
                        // mContext is cast to PurchaseRecordActivity. For these show types the
                        // adapter must therefore be built with that activity, or a
                        // ClassCastException is thrown.
                        DialogTool.showAlertDialogOptionOne((PurchaseRecordActivity) mContext, "确定要取消订单吗？", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                            @Override
                            protected void onClickOption(int position) {
                                // Only option index 1 goes ahead. The row position is read when
                                // the dialog answers, and NO_POSITION is skipped, so a row removed
                                // while the dialog was open is ignored.
                                if (position == 1) {
                                    int itemPosition = getAdapterPosition();
                                    if (itemPosition != RecyclerView.NO_POSITION) {
                                        int id = purchaseRecordList.get(itemPosition).id;
                                        // Cancel order sends action 0 with an empty osrid and the
                                        // order id.
                                        listener.onButtonClick(showType, 0, "", id + "");
                                    }
                                }
                            }
                        });
                    }
                    if (showType == BUTTON_DELIEVERED) {
                        DialogTool.showAlertDialogOptiontwo((PurchaseRecordActivity) mContext, "如您遇到问题请联系售后", "取消", "拨打电话", new DialogTool.OnAlertDialogOptionListener() {
                            @Override
                            protected void onClickOption(int position) {
                                if (position == 1) {
                                    int itemPosition = getAdapterPosition();
                                    if (itemPosition != RecyclerView.NO_POSITION) {
                                        int osid = purchaseRecordList.get(itemPosition).osid;
                                        // Contact after-sales sends action 0 with the osid and an
                                        // empty id.
                                        listener.onButtonClick(showType, 0, osid + "", "");
                                    }
                                }
                            }
                        });
                    }
                    break;
                case R.id.tv_upload_image:
                    //上传付款凭证
                    if (showType == BUTTON_OBLIGATION) {
                        // Upload payment proof needs no dialog and sends action 1 with both osid
                        // and id.
                        int itemPosition = getAdapterPosition();
                        if (itemPosition != RecyclerView.NO_POSITION) {
                            int osid = purchaseRecordList.get(itemPosition).osid;
                            int id = purchaseRecordList.get(itemPosition).id;
                            listener.onButtonClick(showType, 1, osid + "", id + "");
                        }
                    }
                    //确认收货
                    if (showType == BUTTON_DELIEVERED) {
                        DialogTool.showAlertDialogOptionOne((PurchaseRecordActivity) mContext, "确定收货吗？", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                            @Override
                            protected void onClickOption(int position) {
                                if (position == 1) {
                                    int itemPosition = getAdapterPosition();
                                    if (itemPosition != RecyclerView.NO_POSITION) {
                                        int osid = purchaseRecordList.get(itemPosition).osid;
                                        // Confirm receipt sends action 1 with the osid only.
                                        listener.onButtonClick(showType, 1, osid + "", "");
                                    }
                                }
                            }
                        });
                    }
                    break;
                case R.id.cl_record_all:
                    // A card tap opens a detail screen. The target depends on whether this adapter
                    // shows sell or purchase records.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (showType == SELL_RECORD) {
                            Intent intent = new Intent(mContext, SellRecordDetailActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK allows startActivity to succeed even when
                            // mContext is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", sellRecordList.get(position).id + "");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, PurchaseRecordDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The purchase detail screen receives showType and osid as ints, but
                            // id as a string.
                            intent.putExtra("type", showType);
                            intent.putExtra("osid", purchaseRecordList.get(position).osid);
                            intent.putExtra("id", purchaseRecordList.get(position).id + "");
                            mContext.startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Picks its source list by the outer showType. Only one of its two lists is used, matching the
     * enclosing adapter.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        private List<SellRecordListResult.GoodsinfoBean> sellRecordList = new ArrayList<>();
        private List<PurchaseRecordListResult.GoodsinfoBean> prchaseList = new ArrayList<>();

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_purchase_record_image, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            if (showType == SELL_RECORD) {
                SellRecordListResult.GoodsinfoBean goodsinfoBean = sellRecordList.get(position);
                Glide.with(mContext).load(goodsinfoBean.good_img).into(mHolder.image);
            } else if (showType == BUTTON_TO_BE_SHIPPED || showType == BUTTON_DELIEVERED || showType == BUTTON_DONE || showType == BUTTON_OBLIGATION) {
                PurchaseRecordListResult.GoodsinfoBean goodsinfoBean = prchaseList.get(position);
                Glide.with(mContext).load(goodsinfoBean.good_img).into(mHolder.image);
            }
        }

        @Override
        public int getItemCount() {
            // For any showType other than SELL_RECORD the purchase goods list is counted.
            return (showType == SELL_RECORD) ? sellRecordList.size() : prchaseList.size();
        }

        /**
         * Unlike the outer setters, this one notifies RecyclerView itself.
         */
        public void setData(List<SellRecordListResult.GoodsinfoBean> data) {
            sellRecordList = data;
            notifyDataSetChanged();
        }

        public void setPrchaseData(List<PurchaseRecordListResult.GoodsinfoBean> prchaseData) {
            this.prchaseList = prchaseData;
            notifyDataSetChanged();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives showType, the 0/1 action code and the osid and order id as strings, any of which
     * may be empty.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int showType, int action, String osrid, String id);
    }
}
