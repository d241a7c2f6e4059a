package com.dorvezo.dyw.ui.activity.purchase;

import java.util.Collection;

/**
 * StockAdapter 用到的集合判空工具。
 */
public class HotelUtils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
