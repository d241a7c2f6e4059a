/*
 * Holds a status int and a msg String, nothing else.
 */
package com.dorvezo.dyw.model.bean;

public class StockCheckResult {

    public int status;
    public String msg;
}
