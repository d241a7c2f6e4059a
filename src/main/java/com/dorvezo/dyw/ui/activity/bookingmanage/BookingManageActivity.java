/*
 * Shows the user's bookings in a vertical list filtered by a search word, and lets the user
 * cancel, reschedule or confirm each one through the presenter. initView wires the search box,
 * sets the layout manager and sends the first list request. initData builds the adapter over the
 * shared members list, and showBookingMemberList refills that list in place. Each successful
 * cancel, edit or confirm callback reloads the list with the current search word. Every request
 * carries the token stored in shared preferences under "token", or an empty string if none is
 * stored.
 */
package com.dorvezo.dyw.ui.activity.bookingmanage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.BookingManageContract;
import com.dorvezo.dyw.model.bean.BookingMemberResult;
import com.dorvezo.dyw.presenter.activity.BookingManagePresenterImpl;
import com.dorvezo.dyw.ui.adapter.BookingMemberAdapter;
import com.dorvezo.dyw.ui.widget.SearchEditText;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预约管理
 */
public class BookingManageActivity extends BaseViewActivity<BookingManageContract.Presenter> implements BookingManageContract.View, BookingMemberAdapter.OnBookingActionClickListener, SearchEditText.OnActionListener {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.rv_bookingmanage)
    RecyclerView rvBookingmanage;
    @BindView(R.id.et_bookingmember)
    SearchEditText etBookingmember;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * replaced; assigning a new list here would leave the adapter drawing the old rows.
     */
    private List<BookingMemberResult.ListBean> members = new ArrayList<>();
    private BookingMemberAdapter adapter;
    /**
     * Current search word, empty until the user searches; it is sent with every list request and
     * also picks which empty-state message is shown.
     */
    private String search = "";

    @Override
    protected BookingManageContract.Presenter initPresenter() {
        return new BookingManagePresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bookingmanage;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("预约管理");
        etBookingmember.setmActionListener(this);
        etBookingmember.isClearMessage(true);
        rvBookingmanage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getListData();
    }

    /**
     * Puts the current search word under "search" and sends it with the stored token; the reply
     * comes back later through showBookingMemberList.
     */
    private void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("search", search);
        mPresenter.getBookingMemberList(SharedPreferencesHelper.getPrefString(this, "token", ""), map);
    }

    @Override
    protected void initData() {
        adapter = new BookingMemberAdapter(this, members);
        adapter.setOnBookingActionClickListener(this);
        rvBookingmanage.setAdapter(adapter);
    }

    @Override
    public void showBookingMemberList(BookingMemberResult result) {
        // A null result changes nothing, so the previous rows and visibility stay as they were.
        if (result != null) {
            // Only a null list counts as empty; a non-null empty list takes this branch, showing
            // an empty RecyclerView with the no-data text hidden.
            if (result.getList() != null) {
                members.clear();
                members.addAll(result.getList());
                adapter.notifyDataSetChanged();
                rvBookingmanage.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            } else {
                members.clear();
                adapter.notifyDataSetChanged();
                rvBookingmanage.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                // A non-empty search word gets the nothing-matched message; with no search word
                // the plain no-bookings message is shown.
                if (!TextUtils.isEmpty(search)) {
                    tvNoData.setText("暂无符合条件的数据");
                } else {
                    tvNoData.setText("暂无预约");
                }
            }
        }
    }

    @Override
    public void showCancelResult() {
        ToastUtils.showToast(this, "预约取消成功");
        getListData();
    }

    @Override
    public void showEditResult() {
        ToastUtils.showToast(this, "预约修改成功");
        getListData();
    }

    @Override
    public void showSureResult() {
        ToastUtils.showToast(this, "预约确认成功");
        getListData();
    }

    @Override
    public void onBookingCancelClicked(final int mPosition) {
        DialogTool.showAlertDialogOptionSimple(BookingManageActivity.this, "确定取消预约吗？", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position) {
                // Index 1 is the second button; any other index closes the dialog without sending
                // a request.
                if (position == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("appoint_id", members.get(mPosition).getId() + "");
                    mPresenter.cancelBooking(SharedPreferencesHelper.getPrefString(BookingManageActivity.this, "token", ""), map);
                }
            }
        });
    }

    @Override
    public void onBookingEditClicked(final int mPosition) {
        DialogTool dialogTool = new DialogTool(this);
        dialogTool.showAlertDialogOptionChooseTime(BookingManageActivity.this, "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position, String date, String time) {
                if (position == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    // The chosen date and time strings are joined with a single space into one
                    // appoint_time value.
                    map.put("appoint_time", date + " " + time);
                    map.put("appoint_id", members.get(mPosition).getId() + "");
                    mPresenter.editBooking(SharedPreferencesHelper.getPrefString(BookingManageActivity.this, "token", ""), map);
                }
            }
        });
    }

    /**
     * Confirms at once with no dialog, unlike cancel and edit, which both ask first.
     */
    @Override
    public void onBookingSureClicked(final int mPosition) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appoint_id", members.get(mPosition).getId() + "");
        mPresenter.sureBooking(SharedPreferencesHelper.getPrefString(BookingManageActivity.this, "token", ""), map);
    }

    /**
     * Called by the search box with its word; stores it, reloads the list, then hides the soft
     * keyboard using the decor view's window token.
     */
    @Override
    public void onChange(String word) {
        search = word;
        getListData();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when a manager is
        // available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
