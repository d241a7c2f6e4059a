/*
 * Declares no fields or methods of its own.
 */
package com.dorvezo.dyw.model.bean;

public class PurchaseConfirmOrderResult {

    //购货单确认
}
