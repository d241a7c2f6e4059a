/*
 * Drives a list of dated toning records followed by one extra footer row for adding a new record.
 * The `plans` list backs every normal row, and edits typed into a row's text field are written
 * straight back into that row's record. A shared status value, `staues`, controls the two ways to
 * edit: 0 when idle, 1 while an existing record is being changed, and 2 while a new record is
 * being added. Each mode blocks the other until the caller reloads the data through `AddPlans`.
 * Both modes report to the registered `OnClickAddChangeListener`.
 */
package com.dorvezo.dyw.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.model.bean.ToningRecordBean;
import com.dorvezo.dyw.utils.DateUtil;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VipToningRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Records shown as rows, in order; adapter position i of a normal row is index i here, because
     * the footer always comes after them.
     */
    List<ToningRecordBean.RecordBean> plans;
    private final Context mContext;
    /**
     * Holds the single pending new record while an add is in progress; as long as it is non-empty
     * a second add is refused, and only `AddPlans` clears it.
     */
    List<ToningRecordBean.RecordBean> addPlans;
    private AddRecordHolder addRecordHolder;
    private OnClickAddChangeListener onClickAddChangeListener;
    /**
     * Edit mode: 0 idle, 1 changing an existing record, 2 adding a new one; reset to 0 only by
     * `AddPlans`.
     */
    private int staues = 0;
    /**
     * Position of the record last opened for change, or -1 if none has been.
     */
    private int changePosition = -1;

    public VipToningRecordAdapter(Context mContext) {
        this.plans = new ArrayList<>();
        addPlans = new ArrayList<>();
        this.mContext = mContext;
    }

    /**
     * Replaces all records and leaves add/change mode, so this is how the caller ends an edit (for
     * example after saving).
     */
    public void AddPlans(List<ToningRecordBean.RecordBean> plan) {
        staues = 0;
        addPlans.clear();
        this.plans.clear();
        this.plans.addAll(plan);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View type 0 is the footer and 1 a record row, matching `getItemViewType`.
        if (viewType == 1) {
            View itemInflate = View.inflate(mContext,
                    R.layout.item_toning_record, null);
            holder = new ViewHolder(itemInflate);
        } else if (viewType == 0) {
            View itemMethods = View.inflate(mContext, R.layout.item_add_toning, null);
            // The footer holder is also kept in a field; each new footer holder replaces the
            // previous one.
            addRecordHolder = new AddRecordHolder(itemMethods);
            holder = addRecordHolder;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has no record behind it, so binding stops before `plans.get` would run past
        // the end of the list.
        if (position == getItemCount() - 1&&!(holder instanceof ViewHolder)) {
            return;
        }
        ToningRecordBean.RecordBean recordBean = this.plans.get(position);
        ((ViewHolder)holder).tv_data.setText(DateUtil.getOnlyDateFromMilliseconds(Long.parseLong(recordBean.getAddtime())));
        ((ViewHolder) holder).et_record_content.setEnabled(recordBean.isEnable != 0);
        if (recordBean.isEnable == 1) {
            ((ViewHolder) holder).et_record_content.setFocusable(true);
            ((ViewHolder) holder).et_record_content.setFocusableInTouchMode(true);
            ((ViewHolder) holder).et_record_content.requestFocus();
        }
        ((ViewHolder) holder).et_record_content.setText(recordBean.getContent());
        // Both values are cut down to a day and turned back into timestamps, so only calendar days
        // are compared: a record added yesterday at 23:59 counts as earlier than today, while one
        // added today at 08:00 does not.
        long date = DateUtil.YYYMMMDDToTimeStr(DateUtil.getOnlyDateFromMilliseconds(Long.parseLong(recordBean.getAddtime())));
        long nowTime = DateUtil.YYYMMMDDToTimeStr(DateUtil.getyyyy_MM_ddTime(new Date()));
        if (date < nowTime) {
            ((ViewHolder) holder).tv_change.setVisibility(View.GONE);
        } else {
            // For today's or later records, the change button appears only if the row has text; it
            // reads the field just filled by `setText` above.
            if (TextUtils.isEmpty(((ViewHolder) holder).et_record_content.getText().toString())) {
                ((ViewHolder) holder).tv_change.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).tv_change.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records the count is 4, positions 0–2 are rows (type 1) and position 3 is the
        // footer (type 0).
        return position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra item for the add footer, so an empty list still shows the footer.
        return this.plans.size() + 1;
    }

    public ToningRecordBean.RecordBean getChangePlan(int position) {
        return this.plans.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {
        private TextView tv_data;
        private TextView tv_change;
        private EditText et_record_content;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_data = itemView.findViewById(R.id.tv_date);
            tv_change = itemView.findViewById(R.id.tv_change);
            et_record_content = itemView.findViewById(R.id.et_record_content);
            et_record_content.addTextChangedListener(this);
            tv_change.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_change:
                    // Changing is refused while an add is pending, or when the last record has no
                    // id yet (an unsaved new entry). At least one record exists here, since the
                    // clicked row is one.
                    if (staues == 2 || TextUtils.isEmpty(plans.get(plans.size() - 1).getId())) {
                        ToastUtils.showToast(mContext, "请先保存添加的内容");
                    } else {
                        staues = 1;
                        // Marks the clicked record editable and rebinds only that row, so it gains
                        // focus and its text field unlocks.
                        changePosition = getAdapterPosition();
                        ToningRecordBean.RecordBean recordBean = plans.get(changePosition);
                        recordBean.isEnable=1;
                        plans.set(changePosition, recordBean);
                        notifyItemChanged(changePosition);
                        if (onClickAddChangeListener != null) {
                            // The listener gets the row's text field, status 1 and the row
                            // position so it can save the change.
                            onClickAddChangeListener.onAddChangeAdd(et_record_content, staues, getAdapterPosition());
                        }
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

        @Override
        public void afterTextChanged(Editable s) {
            // Each text change is copied into the record at this row's position. `setText` during
            // binding also triggers this, writing the bound content back unchanged.
            ToningRecordBean.RecordBean recordBean = plans.get(getAdapterPosition());
            recordBean.setContent(s.toString());
            plans.set(getAdapterPosition(), recordBean);
        }
    }

    class AddRecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView add;
        public ImageView addimg;

        public AddRecordHolder(View itemView) {
            super(itemView);
            add = (TextView) itemView.findViewById(R.id.tv_addrecord);
            addimg = (ImageView) itemView.findViewById(R.id.iv_add);
            add.setOnClickListener(this);
            addimg.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // An add is refused while a change is open (status 1) or while an earlier new record
            // is still pending in `addPlans`.
            if (staues == 1) {
                ToastUtils.showToast(mContext, "请先保存修改后的内容");
            } else {
                if (addPlans.size() > 0) {
                    ToastUtils.showToast(mContext, "请保存后再添加");
                    return;
                }
                staues = 2;
                ToningRecordBean.RecordBean recordBean = new ToningRecordBean.RecordBean();
                recordBean.isEnable=1;
                // The add time is stored as a string of whole seconds since the epoch, from the
                // current time in milliseconds divided by 1000.
                recordBean.setAddtime(new Date().getTime() / 1000 + "");
                addPlans.clear();
                addPlans.add(recordBean);
                // The new record goes to the end of `plans`, so it appears just above the footer
                // and becomes the last record that the change guard checks for a missing id.
                plans.add(recordBean);
                notifyDataSetChanged();
                if (onClickAddChangeListener != null) {
                    // No text field is passed for an add; status is 2 and the position is the new
                    // record's index, which is `plans.size() - 1` after the append.
                    onClickAddChangeListener.onAddChangeAdd(null, staues, plans.size() - 1);
                }
            }
        }
    }

    public interface OnClickAddChangeListener {
        void onAddChangeAdd(EditText editText, int status, int position);
    }

    public void setOnClickAddListener(OnClickAddChangeListener onClickAddListener) {
        onClickAddChangeListener = onClickAddListener;

    }


}
