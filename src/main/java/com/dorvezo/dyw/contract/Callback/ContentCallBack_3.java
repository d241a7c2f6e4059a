/*
 * Callback whose single method hands three Strings, named id, token and name, to the implementer.
 */
package com.dorvezo.dyw.contract.Callback;

/**
 * 事件回调，三参数传出
 */

public interface ContentCallBack_3 {

    void onCommit(String id, String token, String name);

}
