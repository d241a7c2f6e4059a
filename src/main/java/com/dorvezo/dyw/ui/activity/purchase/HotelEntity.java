/*
 * Plain data holder: a public list of StockListResult, plus nested classes for a named tag group
 * and the tags in it, with no methods.
 */
package com.dorvezo.dyw.ui.activity.purchase;

import com.dorvezo.dyw.model.bean.StockListResult;

import java.util.ArrayList;

/**
 * 分类商品列表
 */
public class HotelEntity {
    public ArrayList<StockListResult> allTagsList;


    public class TagsEntity {
        public String tagsName;
        public ArrayList<TagInfo> tagInfoList;

        public class TagInfo {
            public String tagName;
        }
    }
}
