/*
 * All fields are public, with only Java's zero, false and null as defaults.
 */
package com.dorvezo.dyw.common;

/**
 * BaseActivity.setToolBar 的选项。
 */
public class ToolBarOptions {
    public int titleId;
    public String titleString;
    public boolean isNeedNavigate;
    public int navigateId;
}
