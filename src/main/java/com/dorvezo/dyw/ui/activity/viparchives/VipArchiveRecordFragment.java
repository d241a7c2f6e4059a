/*
 * Shows a member's toning records in a vertical list and saves one edit or one new record at a
 * time. getData sends the token and user_id to the presenter on lazy load, on resume while
 * visible, and after each successful change or add; showAllToningRecord then refills the list. The
 * adapter reports the row being edited or added through onAddChangeAdd, which stores a status, the
 * EditText and the position. The save button reads those fields: status 1 sends changeRecord with
 * the row's id, status 2 sends addRecord, and any other status shows a prompt. Each reload resets
 * the status to 0 and clears the current editor, so every save needs a fresh report from the
 * adapter.
 */
package com.dorvezo.dyw.ui.activity.viparchives;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.VipArchiveRecordConstract;
import com.dorvezo.dyw.model.bean.ToningRecordBean;
import com.dorvezo.dyw.presenter.fragment.VipArchiveRecordPresenterImpl;
import com.dorvezo.dyw.ui.adapter.VipToningRecordAdapter;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipArchiveRecordFragment extends BaseViewFragment<VipArchiveActivity, VipArchiveRecordConstract.Presenter> implements VipArchiveRecordConstract.View, VipToningRecordAdapter.OnClickAddChangeListener {
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    public static String infoKey = "user_id";
    private VipToningRecordAdapter vipToningRecordAdapter;
    private String user_id;
    /**
     * 0 means nothing is pending, 1 means an existing row is being edited, and 2 means a new row
     * is being added. onAddChangeAdd sets it and getData resets it.
     */
    private int statu;
    /**
     * The editor last reported by the adapter. It is checked for empty text only in edit mode.
     */
    private EditText tvCurrentEditText;
    /**
     * The server's last list, used to look up a row's id by position when saving an edit.
     */
    private List<ToningRecordBean.RecordBean> records = new ArrayList<>();
    /**
     * Position of the row the adapter last reported.
     */
    private int changePosition;

    public VipArchiveRecordFragment() {
    }

    public static VipArchiveRecordFragment getInstance(String user_id) {
        Bundle bundle = new Bundle();
        bundle.putString(infoKey, user_id);
        VipArchiveRecordFragment vipArchiveRecordFragment = new VipArchiveRecordFragment();
        vipArchiveRecordFragment.setArguments(bundle);
        return vipArchiveRecordFragment;
    }

    @Override
    protected VipArchiveRecordConstract.Presenter initPresenter() {
        return new VipArchiveRecordPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_record;
    }

    @Override
    protected void initView(View rootView) {
        vipToningRecordAdapter = new VipToningRecordAdapter(getActivity());
        recyclerView.setAdapter(vipToningRecordAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        vipToningRecordAdapter.setOnClickAddListener(this);
    }

    @Override
    protected void initData() {
        // getData depends on this value and sends no request while it is null or empty.
        user_id = getArguments().getString(infoKey);
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when the fragment is visible to the user.
        if (getUserVisibleHint()) {
            getData();

        }
    }

    private void getData() {
        // Reset before the request, so a save pressed before the reply arrives shows the prompt
        // instead of resending.
        statu = 0;
        if (!TextUtils.isEmpty(user_id)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            mPresenter.getData(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
        }
    }


    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        if (statu == 1) {
            // Edit mode needs text in the current editor. The content actually sent comes from the
            // adapter's row for changePosition.
            if (tvCurrentEditText == null || TextUtils.isEmpty(tvCurrentEditText.getText().toString())) {
                showToast("请先输入修改内容");
            } else {
                ToningRecordBean.RecordBean recordBean = vipToningRecordAdapter.getChangePlan(changePosition);
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", user_id);
                params.put("log", recordBean.getContent());
                // The id is taken from records at the same position as the adapter row, so the two
                // lists have to stay in the same order.
                params.put("id", records.get(changePosition).getId());
                mPresenter.changeRecord(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), params);

                Logger.e("修改内容id为" + records.get(changePosition).getId() + "为" + tvCurrentEditText.getText().toString());
            }
        } else if (statu == 2) {
            ToningRecordBean.RecordBean recordBean = vipToningRecordAdapter.getChangePlan(changePosition);
            // Add mode trims the adapter row's content, so text made only of spaces counts as
            // empty.
            if (TextUtils.isEmpty(recordBean.getContent().trim())) {
                showToast("请先输入内容");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", user_id);
                map.put("log", recordBean.getContent());
                mPresenter.addRecord(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""), map);
            }

        } else {
            showToast("请先添加或修改记录内容");
        }
    }

    @Override
    public void showAllToningRecord(ToningRecordBean result) {
        // records is cleared and refilled in place so its positions match the list handed to the
        // adapter.
        tvCurrentEditText = null;
        records.clear();
        records.addAll(result.getList());
        vipToningRecordAdapter.AddPlans(records);
    }

    @Override
    public void showChangeSuccess() {
        // Reloading after a save refreshes the rows and sets statu back to 0.
        getData();
    }

    @Override
    public void showAddSuccess() {
        getData();
    }


    @Override
    public void onAddChangeAdd(EditText editText, int status, int position) {
        // Stores what the adapter reports; the next tap on save acts on these three values.
        statu = status;
        tvCurrentEditText = editText;
        changePosition = position;
    }
}
