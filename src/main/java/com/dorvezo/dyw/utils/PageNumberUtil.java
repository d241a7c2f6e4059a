/*
 * Keeps one static page counter shared by all callers and starting at 1; after a reset to 1,
 * addPage() gives 2 and then addPage(3) gives 5.
 */
package com.dorvezo.dyw.utils;

public class PageNumberUtil {

    private static final int DEFAULT_PAGE_NUMBER = 1;

    private static int mPageNumber = DEFAULT_PAGE_NUMBER;


    //首页设置分页页码
    public static int addFirstPage() {
        resetPage();
        return getPage();
    }

    public static int addPage() {
        return ++mPageNumber;
    }

    public static int addPage(int num) {
        return mPageNumber += num;
    }

    private static void resetPage() {
        mPageNumber = DEFAULT_PAGE_NUMBER;
    }

    public static int getPage() {
        return mPageNumber;
    }
}
