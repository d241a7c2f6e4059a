/*
 * Lists the accounts stored in the local LitePal AccountTable and switches the active account by
 * logging in again with a row's saved phone and password. The adapter reports a row tap to
 * onAccountClicked, which remembers the row in targetAccountTable and hands a login map to the
 * presenter. The presenter answers through showLoginResult on success or clear on error, and both
 * read that field, so a tap has to come before either callback. On success the chosen flag and the
 * token move to the new row, in the table and in shared preferences, and the screen closes.
 */
package com.dorvezo.dyw.ui.activity.accountmanage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.LoginContract;
import com.dorvezo.dyw.model.bean.LoginResult;
import com.dorvezo.dyw.model.bean.MeInfoResult;
import com.dorvezo.dyw.model.table.AccountTable;
import com.dorvezo.dyw.presenter.activity.LoginPresenterImpl;
import com.dorvezo.dyw.ui.activity.login.LoginActivity;
import com.dorvezo.dyw.ui.widget.TitleLayout;
import com.dorvezo.dyw.utils.DialogTool;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class AccountManageActivity extends BaseViewActivity<LoginContract.Presenter> implements LoginContract.View, AccountManageAdapter.OnAccountClickListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    @BindView(R.id.ll_add_account)
    LinearLayout llAddAccount;
    /**
     * Rows loaded from the table; the adapter is built on this same list, so getData sets both
     * together on the first load.
     */
    private List<AccountTable> accountTables;
    private AccountManageAdapter adapter;
    /**
     * Token read from shared preferences once, when the screen opens; later writes to that
     * preference do not change this field.
     */
    private String token;
    /**
     * Row the last login attempt is for; set in onAccountClicked and read by showLoginResult and
     * clear.
     */
    private AccountTable targetAccountTable;
    /**
     * Request code passed when the login screen is opened from the add-account row.
     */
    public static int LOGIN_OTHER_ACCOUNT=1;

    @Override
    protected int getLayout() {
        return R.layout.activity_accountmanage;
    }

    @Override
    protected void initView() {
        titleLayout.setTitle("账号管理");
        rvAccount.setLayoutManager(new LinearLayoutManager(this));
        token=SharedPreferencesHelper.getPrefString(this,"token","");
        ButterKnife.bind(this);
        getData();
    }


    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenterImpl();
    }

    /**
     * The first call loads every row, then creates and attaches the adapter; later calls reload
     * the table and notify the adapter.
     */
    private void getData(){
        if (accountTables==null){
            accountTables= LitePal.findAll(AccountTable.class);
            adapter=new AccountManageAdapter(accountTables);
            adapter.setOnAccountClickListener(this);
            rvAccount.setAdapter(adapter);
        }else {
            accountTables.clear();
            accountTables=LitePal.findAll(AccountTable.class);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.ll_add_account)
    public void onViewClicked() {
        Intent intent=new Intent(this, LoginActivity.class);
        startActivityForResult(intent,LOGIN_OTHER_ACCOUNT);
    }

    @Override
    public void onAccountClicked(int position) {
        AccountTable accountTable=accountTables.get(position);
        // Tapping the row that is already chosen sends no login.
        if (!accountTable.isChoosed()){
            targetAccountTable=accountTable;
            HashMap<String,String> loginMap=new HashMap<>();
            loginMap.put("username",targetAccountTable.getPhone());
            loginMap.put("password",targetAccountTable.getPassword());
            // An unset push_id is sent as an empty string, since that is the default given to
            // getPrefString.
            loginMap.put("push_id",SharedPreferencesHelper.getPrefString(this,"push_id",""));
            mPresenter.login(loginMap);
        }
    }

    /**
     * setToDefault marks isChoosed to be written at its default value, false, and save writes each
     * row, so no stored row is left chosen.
     */
    private void setAllUnChoosed(){
        List<AccountTable> storedAccounts=LitePal.findAll(AccountTable.class);
        if (storedAccounts != null&& storedAccounts.size()>0) {
            for (AccountTable storedAccount:storedAccounts){
                storedAccount.setToDefault("isChoosed");
                storedAccount.save();
            }
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode==LOGIN_OTHER_ACCOUNT){
            LitePal.deleteAll(AccountTable.class, "token = ?",token);
            finish();
        }
    }

    @Override
    public void showLoginResult(LoginResult result) {
        //设置全部的isChoosed为false
        setAllUnChoosed();
        //将原来的设置为false
        AccountTable accountTable_old=new AccountTable();
        accountTable_old.setToDefault("isChoosed");
        // This update matches rows by the token still held in preferences, so it has to run before
        // the new token is written below.
        accountTable_old.updateAll("token = ?",SharedPreferencesHelper.getPrefString(this,"token",""));
        //保存token更新到设置的shared_preference中
        SharedPreferencesHelper.setPrefString(this,"token",result.getToken());
        targetAccountTable.setChoosed(true);
        // The chosen row is matched by its phone and keeps the token the server just returned.
        targetAccountTable.setToken(result.getToken());
        targetAccountTable.updateAll("phone = ?",targetAccountTable.getPhone());
        // The screen closes right after the switch, so the list is not redrawn here.
        finish();
    }

    @Override
    public void showMeInfo(MeInfoResult result, String token) {
        
    }

    @Override
    public void clear(int errorCode, String msg) {
        // Any error code other than the two below leaves the message empty, and the dialog is
        // still shown.
        String message="";
        switch (errorCode){
            case 200002:
                message="此账号密码已被修改,\n 请重新添加该账号";
                break;
            case 200101:
                message="抱歉，该账户已终止合作，请更换其他账号";
                break;
        }
        DialogTool.showAlertDialogOptionOneOne(this, message, "确定", new DialogTool.OnAlertDialogOptionListener() {
            @Override
            protected void onClickOption(int position) {
                super.onClickOption(position);
                // Option 1 deletes the failed account by phone from the table and removes it from
                // the shown list; option 2 does nothing more.
                switch (position){
                    case 1:
                        LitePal.deleteAll(AccountTable.class, "phone = ?",targetAccountTable.getPhone());
                        accountTables.remove(targetAccountTable);
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        break;
                }
            }
        });
    }
}
