/*
 * Declares a callback with one method that takes no arguments and returns nothing.
 */
package com.dorvezo.dyw.common.callback;

public interface SalesCallBack{

    void callBack();
}
