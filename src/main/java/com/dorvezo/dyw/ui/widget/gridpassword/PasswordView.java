/*
 * Declares what a grid password input must offer: reading, setting and clearing the text, choosing
 * a PasswordType display mode, toggling visibility and reporting changes to a listener.
 */
package com.dorvezo.dyw.ui.widget.gridpassword;

interface PasswordView {

    String getPassWord();

    /**
     * 设置密码的展示方式
     *
     * @param passType    {@link PasswordType}
     */
    void setPasswordType(PasswordType passType);

    /**
     * 清空输入的密码
     */
    void clearPassword();

    void setPassword(String password);

    void setPasswordVisibility(boolean visible);

    void togglePasswordVisibility();

    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);
}
