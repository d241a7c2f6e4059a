/*
 * Signs a user in with phone and password and records the account locally. A click on login
 * validates the form, keeps the phone, password and push id in fields, and asks the presenter to
 * log in. showLoginResult requests the account info with the returned token. When that result is
 * not null, showMeInfo stores the token, saves the account as the chosen row in the LitePal table,
 * opens MainActivity and finishes with a result code. clear shows the error message and empties
 * fields for two specific codes.
 */
package com.dorvezo.dyw.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvezo.dyw.R;
import com.dorvezo.dyw.base.BaseViewActivity;
import com.dorvezo.dyw.contract.activity.LoginContract;
import com.dorvezo.dyw.model.bean.LoginResult;
import com.dorvezo.dyw.model.bean.MeInfoResult;
import com.dorvezo.dyw.model.table.AccountTable;
import com.dorvezo.dyw.presenter.activity.LoginPresenterImpl;
import com.dorvezo.dyw.ui.activity.MainActivity;
import com.dorvezo.dyw.ui.activity.accountmanage.AccountManageActivity;
import com.dorvezo.dyw.ui.activity.changepassword.ChangePasswordActivity;
import com.dorvezo.dyw.utils.RegexHelper;
import com.dorvezo.dyw.utils.SharedPreferencesHelper;
import com.dorvezo.dyw.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class LoginActivity extends BaseViewActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * These are copied from the form at click time, so showMeInfo can save exactly what was
     * submitted after the login and info requests.
     */
    private String phone;
    private String password;
    private String push_id;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public void showLoginResult(LoginResult result) {
        // The token is not stored yet. It is passed along so that showMeInfo stores it only once
        // an info result arrives.
        mPresenter.meInfo(result.token);
    }

    @Override
    public void clear(int errorCode, String msg) {
        showToast(msg);
        // Any other code only shows the message and keeps both fields.
        switch (errorCode) {
            case 200001:
                etTel.setText("");
                etPassword.setText("");
                break;
            case 200002:
                etPassword.setText("");
                break;
        }
    }

    /**
     * 将当前token对应账号的选中状态恢复为默认
     */
    private void setAllUnChoosed() {
        // setToDefault marks isChoosed to be written as its default value, and updateAll applies
        // this to rows whose token equals the stored one. The loop after it only logs each row's
        // state.
        AccountTable accountTable = new AccountTable();
        accountTable.setToDefault("isChoosed");
        accountTable.updateAll("token = ?", SharedPreferencesHelper.getPrefString(getActivity(),"token",""));
        List<AccountTable> accountTables = LitePal.findAll(AccountTable.class);
        if (accountTables != null && accountTables.size() > 0) {
            for (AccountTable savedAccount : accountTables) {
                Log.e("是否选中", savedAccount.getStorename() + savedAccount.isChoosed());
            }
        }
    }

    @Override
    public void showMeInfo(MeInfoResult result, String token) {
        if (result != null) {
            // This runs before the new token is stored, so it clears the flag on the previously
            // logged-in account.
            setAllUnChoosed();
            SharedPreferencesHelper.setPrefString(this, "token", token);
            AccountTable accountTable = new AccountTable();
            accountTable.setPhone(phone);
            accountTable.setPassword(password);
            accountTable.setStorename(result.getStore_name());
            accountTable.setChoosed(true);
            accountTable.setToken(SharedPreferencesHelper.getPrefString(getActivity(), "token", ""));
            accountTable.setPush_id(push_id);
            // Matching on phone updates the existing row for that number instead of adding a
            // duplicate, so its password, token and store name are replaced.
            accountTable.saveOrUpdate("phone=?", accountTable.getPhone());
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("mode", 1);
            startActivity(intent);
            // Reports LOGIN_OTHER_ACCOUNT to an activity that started this screen for a result.
            setResult(AccountManageActivity.LOGIN_OTHER_ACCOUNT);
            finish();
        }
    }


    @OnClick({R.id.tv_forget_password, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                Intent forgetIntent = new Intent(this, ChangePasswordActivity.class);
                startActivity(forgetIntent);
                break;
            case R.id.tv_login:
                String tel = etTel.getText().toString().trim();
                // This local shadows the field, which is why the field is set through
                // this.password below.
                String password = etPassword.getText().toString().trim();
                // The checks stop at the first failure: empty phone, then a phone rejected by
                // RegexHelper.isMobile, then empty password.
                if (TextUtils.isEmpty(tel)){
                    ToastUtils.showToast(this,"手机号不能为空");
                    return;
                }else if (!RegexHelper.isMobile(tel)){
                    ToastUtils.showToast(this,"请输入正确的手机号");
                    return;
                }else if (TextUtils.isEmpty(password)){
                    ToastUtils.showToast(this,"密码不能为空");
                    return;
                }
                HashMap<String, String> loginMap = new HashMap<>();
                loginMap.put("username", tel);
                loginMap.put("password", password);
                // The push id is read from preferences and is empty if none is stored.
                loginMap.put("push_id", SharedPreferencesHelper.getPrefString(this,"push_id",""));
                phone = tel;
                this.password = password;
                this.push_id = SharedPreferencesHelper.getPrefString(this,"push_id","");
                mPresenter.login(loginMap);
                break;
        }
    }
}
