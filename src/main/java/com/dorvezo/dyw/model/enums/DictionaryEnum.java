/*
 * Constant keys, one per kind of dictionary entry, such as banners and icons.
 */
package com.dorvezo.dyw.model.enums;

/**
 * 字典类对应常量
 */

public enum DictionaryEnum {
    MY_HEAD_PICTURE,
    INDEX_BANNER,
    SHOPS_DETAIL_BANNER,
    INDEX_SECOND_CATEGORY,
    SHOPS_lIST_ICON,
    SHOPS_DETAIL_GOODS_ICON
}
