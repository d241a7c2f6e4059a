/*
 * Shows age options as checkboxes and tracks which ones are ticked. updata appends beans to mAges
 * and redraws. Each ViewHolder's checkbox listener writes the ticked state back to its bean and
 * adds or removes the bean's id in mAgesSelect. The caller reads that map through getAgesSelect.
 * reset unticks every bean, empties the map and redraws the list.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.AgeBean;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScrenningAgeAdapter extends RecyclerView.Adapter<ScrenningAgeAdapter.ViewHolder> {
    private final Context mContext;
    private final List<AgeBean> mAges = new ArrayList<>();
    /**
     * Key and value are always equal: the ids of the ticked beans. The checkbox listener keeps each
     * bean's checked state with it, so a rebind shows what the user ticked.
     */
    private Map<String, String> mAgesSelect = new HashMap<>() ;

    public ScrenningAgeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 重置
     */
    public void reset() {
        for (int i = 0; i < mAges.size(); i++) {
            AgeBean ageBean = mAges.get(i);
            ageBean.setChecked(false);
            mAges.set(i, ageBean);
        }
        mAgesSelect.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     * @param ages data
     */
    public void updata(List<AgeBean> ages) {
        // This appends and does not replace, so passing the same list twice shows each age twice.
        mAges.addAll(ages);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root the item's own layout_width and layout_height are not applied, so the
        // row gets default layout params from the list.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_item_flowlayout_age, null, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, int position) {
        AgeBean ageBean = mAges.get(position);
        viewholder.age.setText(ageBean.getName());
        // A CheckBox notifies its change listener when setChecked changes its state, so this call
        // can run the ViewHolder's listener during binding.
        viewholder.age.setChecked(ageBean.isChecked());
        // Beans that arrive already ticked through updata enter the map here, the first time they
        // are bound.
        if (ageBean.isChecked()) {
            mAgesSelect.put(ageBean.getId(), ageBean.getId());
        }
    }

    @Override
    public int getItemCount() {
        return mAges.size();
    }

    public Map<String, String> getAgesSelect() {
        return mAgesSelect;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private CheckBox age;

        public ViewHolder(View itemView) {
            super(itemView);
            age = itemView.findViewById(R.id.cb_age);
            age.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // getAdapterPosition gives the row's current index in mAges at tap time, not
                    // the index it had when it was bound.
                    AgeBean ageBean = mAges.get(getAdapterPosition());
                    ageBean.setChecked(isChecked);
                    if (isChecked) {
                        mAgesSelect.put(ageBean.getId(), ageBean.getId());
                    } else {
                        mAgesSelect.remove(ageBean.getId());
                    }
                    Logger.e("position:" + getAdapterPosition() + "checked：" + isChecked + "---" + mAgesSelect.toString());
                }
            });
        }
    }
}
