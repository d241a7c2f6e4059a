/*
 * Callback with one argument-free method that an event handler implements to be told of a commit.
 */
package com.dorvezo.dyw.contract.Callback;

/**
 * 事件回调，无参数传出
 */

public interface ContentCallBack_0 {

    void onCommit();

}
