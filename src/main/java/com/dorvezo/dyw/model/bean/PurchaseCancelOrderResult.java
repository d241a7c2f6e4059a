/*
 * Declares no fields or methods of its own.
 */
package com.dorvezo.dyw.model.bean;

public class PurchaseCancelOrderResult {
    //购货单作废
}
