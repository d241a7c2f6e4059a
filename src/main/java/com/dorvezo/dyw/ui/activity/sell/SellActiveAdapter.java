/*
 * Backs a list of gift rows, each showing a goods name picked from a present list and an editable
 * quantity, and writes every edit straight into the ActiveBean list given by setData. Picking a
 * name opens an options picker over the names built in setPresentData and rejects a goods_id
 * already used by any row. The delete icon is hidden and ignored while only one row is left, so
 * the list keeps at least one row.
 */
package com.dorvezo.dyw.ui.activity.sell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.ActiveBean;
import com.dorvezo.dyw.model.bean.GetPresentResult;
import com.dorvezo.dyw.ui.widget.PickerViewManager;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SellActiveAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Rows being edited. setData replaces this with the caller's own list, so edits here change
     * the caller's data.
     */
    private ArrayList<ActiveBean> data = new ArrayList<>();
    /**
     * Present names in the same order as presentData, so picker index options1 selects
     * presentData.get(options1).
     */
    private ArrayList<String> presentStringList = new ArrayList<>();
    private List<GetPresentResult> presentData;


    public SellActiveAdapter(Context mContext) {
        this.context = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sell_active, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // Deleting is offered only while more than one row exists.
        mHolder.iv_delete.setVisibility(data.size() > 1 ? View.VISIBLE : View.GONE);
        ActiveBean activeBean = data.get(position);
        mHolder.tv_goods_name.setText(activeBean.goods_name);
        // A num of -1 or less stands for an empty quantity and is shown as blank.
        if (activeBean.num <= -1) {
            mHolder.tv_goods_number.setText("");
        } else {
            mHolder.tv_goods_number.setText(activeBean.num + "");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Handles one row's clicks and text edits, reading the row index from getAdapterPosition at
     * each event, since the bound position changes after deletes.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {
        private final TextView tv_goods_name;
        private final EditText tv_goods_number;
        private final ImageView iv_arrow;
        private int position;
        private final ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_goods_number = itemView.findViewById(R.id.tv_goods_number);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            tv_goods_name.setOnClickListener(this);
            iv_arrow.setOnClickListener(this);
            iv_delete.setOnClickListener(this);
            tv_goods_number.addTextChangedListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_goods_name:
                case R.id.iv_arrow:
                    position = getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or laid out again;
                    // such taps are ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        showPresentList(position);
                    }
                    break;
                case R.id.iv_delete:
                    position = getAdapterPosition();
                    // With one row left nothing is removed; the list is refreshed either way.
                    if (position != RecyclerView.NO_POSITION && data.size() > 1) {
                        data.remove(position);
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetChanged();
                    }
                    break;
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Stores the edited quantity in the row: blank or spaces become -1, otherwise the trimmed
         * text is parsed as an int. The setText in onBindViewHolder also runs this, writing the
         * shown value back into the row.
         */
        @Override
        public void afterTextChanged(Editable s) {
            position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                ActiveBean activeBean = data.get(getAdapterPosition());
                if (TextUtils.isEmpty(s.toString().trim())) {
                    activeBean.num = -1;
                } else {
                    activeBean.num = Integer.parseInt(s.toString().trim());
                }
                data.set(position,activeBean);
            }

        }

        /**
         * Shows the present names in a picker for the row at the given position. A chosen present
         * whose goods_id matches any row, including this row, is refused with a toast and nothing
         * changes. For example, with rows holding goods_id 5 and 7, choosing goods_id 7 only shows
         * the toast. Otherwise the row takes the present's id and name, and goods_type 1.
         */
        private void showPresentList(final int position) {
            PickerViewManager pi = PickerViewManager.getInstance(context);
            OptionsPickerView optionsPickerView = pi.getOptionsPickerView(context, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    GetPresentResult selectedPresent = presentData.get(options1);
                    for (int i = 0; i < data.size(); i++) {
                        ActiveBean alreadySelectedActive = data.get(i);
                        if (selectedPresent.goods_id == alreadySelectedActive.goods_id) {
                            ToastUtils.showToast(context, "该赠品已选择");
                            return;
                        }
                    }
                    String currentSelectName = presentStringList.get(options1);
                    tv_goods_name.setText(currentSelectName);
                    ActiveBean activeBeans = data.get(position);
                    activeBeans.goods_id = selectedPresent.goods_id;
                    activeBeans.goods_name = selectedPresent.goods_name;
                    activeBeans.goods_type = 1;//选择赠品
                    data.set(position, activeBeans);

                }
            });
            optionsPickerView.setPicker(presentStringList);
            optionsPickerView.show();

        }
    }

    public void setData(ArrayList<ActiveBean> data) {
        this.data = data;
    }


    /**
     * Must be called before a picker is shown, since the picker reads presentData. Names are
     * appended in presentData order to keep the two lists index-aligned.
     */
    public void setPresentData(List<GetPresentResult> presentData) {
        this.presentData = presentData;
        for (int i = 0; i < presentData.size(); i++) {
            presentStringList.add(presentData.get(i).goods_name);
        }
    }
}
