/*
 * Callback whose single method hands two Strings, in a fixed order, to the implementer.
 */
package com.dorvezo.dyw.contract.Callback;

/**
 * 事件回调，双参数传出
 */

public interface ContentCallBack_2 {

    void onCommit(String content_0, String content_1);

}
