package com.dorvezo.dyw.ui.widget.gridpassword;

/**
 * Passed to setPasswordType to choose the allowed characters and whether they show while typing.
 */
public enum PasswordType {
    // 纯数字
    NUMBER,
    // 过程中文本不可见，支持英文数字符号
    TEXT,
    // 过程中文本可见，支持英文数字符号
    TEXTVISIBLE,
    // 过程中文本可见，支持英文数字符号
    // 每次输入一个字符都会判断完整输入的是否是url
    TEXTWEB
}
