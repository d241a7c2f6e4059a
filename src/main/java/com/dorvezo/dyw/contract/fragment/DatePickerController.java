/*
 * Receives a picked year, month and day, and supplies the largest year allowed.
 */
package com.dorvezo.dyw.contract.fragment;

public interface DatePickerController {
    void onDayOfMonthSelected(int year, int month, int day);
    int getMaxYear();
}
