/*
 * Three position checks with no defaults, so every implementer must answer each one.
 */
package com.dorvezo.dyw.ui.widget;

public interface PageDecorationLastJudge {
    //一维数组集的最后一个
    boolean isPageLast(int position);
    //二维数组集的列的最后一个数据
    boolean isLastColumn(int position);
    //二维数组集的行的最后一个数据
    boolean isLastRow(int position);
}
