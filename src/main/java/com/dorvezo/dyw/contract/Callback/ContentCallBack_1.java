/*
 * Callback whose single method hands one String to whoever implements it.
 */
package com.dorvezo.dyw.contract.Callback;

/**
 * 事件回调，单参数传出
 */

public interface ContentCallBack_1 {

    void onCommit(String content);

}
