/*
 * Shows the current account's store name, address and points, reloaded through the presenter on
 * every resume, and offers links to points, password change, account management and logout. Logout
 * runs from a confirm dialog to presenter.logOut, then showLogOutResult removes the local account
 * row, clears the saved token and opens the login screen. Views are bound in onCreateView, and the
 * returned Unbinder is released in onDestroyView.
 */
package com.dorvezo.dyw.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewFragment;
import com.dorvezo.dyw.contract.fragment.MineFragmentContract;
import com.dorvezo.dyw.model.bean.MeInfoResult;
import com.dorvezo.dyw.model.table.AccountTable;
import com.dorvezo.dyw.presenter.fragment.MineFragmentPresenterImpl;
import com.dorvezo.dyw.ui.activity.MainActivity;
import com.dorvezo.dyw.ui.activity.accountmanage.AccountManageActivity;
import com.dorvezo.dyw.ui.activity.changepassword.ChangePasswordActivity;
import com.dorvezo.dyw.ui.activity.login.LoginActivity;
import com.dorvezo.dyw.ui.activity.userscore.UserScoreActivity;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.othershe.library.NiceImageView;

import org.litepal.LitePal;

public class MineFragment extends BaseViewFragment<MainActivity, MineFragmentContract.Presenter> implements MineFragmentContract.View {

    public static final int LOGIN_RESULT = 100;
    @BindView(R.id.iv_head)
    NiceImageView ivHead;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_change_password)
    TextView tvChangePassword;
    @BindView(R.id.tv_account_manage)
    TextView tvAccountManage;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Latest profile from showMeInfo; it stays null until a non-null result arrives and is only
     * used to pass the phone number to the password screen.
     */
    private MeInfoResult meInfo;

    Unbinder unbinder;

    @Override
    protected MineFragmentContract.Presenter initPresenter() {
        return new MineFragmentPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the profile updates after returning from the screens opened
        // here; the token is an empty string if none is stored.
        mPresenter.meInfo(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_points, R.id.tv_change_password, R.id.tv_account_manage, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_points:
                //用户积分
                Intent scoreIntent = new Intent(getContext(), UserScoreActivity.class);
                startActivity(scoreIntent);
                break;
            case R.id.tv_change_password:
                //修改密码
                Intent passwordIntent = new Intent(getContext(), ChangePasswordActivity.class);
                // The phone number is added only once a profile has loaded; before that the
                // password screen gets just the flag.
                passwordIntent.putExtra("needOldPassword", 1);
                if (meInfo != null) {
                    passwordIntent.putExtra("currentPhone", meInfo.getMobile());
                }
                startActivity(passwordIntent);
                break;
            case R.id.tv_account_manage:
                //账号管理
                Intent manageIntent = new Intent(getContext(), AccountManageActivity.class);
                startActivity(manageIntent);
                break;
            case R.id.tv_logout:
                //退出登录
                DialogTool.showAlertDialogOptionSimple(getActivity(), "确定退出登录？", "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int position) {
                        // Position 1 is the second option label passed, the confirm choice; cancel
                        // does nothing.
                        if (position == 1) {
                            mPresenter.logOut(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showMeInfo(MeInfoResult result) {
        // A null result keeps the text already shown and the earlier meInfo.
        if (result != null) {
            meInfo = result;
            tvStoreName.setText(result.getStore_name());
            // Missing region parts become empty strings, so province "A", no city and district "C"
            // with address "D" give "ACD"; the address itself is appended as returned.
            String province = result.getProvince_name() == null ? "" : result.getProvince_name();
            String city = result.getCity_name() == null ? "" : result.getCity_name();
            String district = result.getDistrict_name() == null ? "" : result.getDistrict_name();
            tvStoreAddress.setText(province + city + district + result.getAddress());

            tvPoints.setText("累积积分：" + result.getPoints());
        }

    }

    @Override
    public void showLogOutResult(String token) {
        // Deletes local account rows whose token matches, then empties the saved token so later
        // requests send an empty string.
        LitePal.deleteAll(AccountTable.class, "token = ?", token);
        SharedPreferencesHelper.setPrefString(getActivity(), "token", "");
        Intent logoutIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(logoutIntent);
        // The login screen is started before finishActivity is called.
        finishActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so the bindings can be released when the view is destroyed.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after the base class has torn down the view.
        unbinder.unbind();
    }
}
