/*
 * Runs as an input filter on each edit: DigitsKeyListener first cuts the text down to digits and a
 * point, then the decimal count after the edit is checked against digits.
 */
package com.dorvezo.dyw.helper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 金额输入过滤：只允许数字和一个小数点，小数位数不超过 setDigits 的值（默认 2），
 * 以小数点开头时补成 "0."。
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private int digits = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // A non-null result is the parent's replacement text, so the checks below work on it
        // instead of on the raw input.
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        if (end - start == 0) {
            return source;
        }
        if (dstart == 0 && source.toString().equals(".")) {
            return "0.";
        }
        // 插入位置之前已有小数点：看插入后小数位是否超长
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // Decimals after the edit equal the characters after dend, plus those between the
                // point and dstart, plus the inserted length. For example, typing "4" at the end
                // of "12.3" gives 0+1+1 = 2 and is kept, while "5" after "12.34" gives 3 and is
                // dropped.
                return dest.length() - dend + dstart - i - 1 + (end - start) > digits ? "" : new SpannableStringBuilder(source, start, end);
            }
        }
        // 插入的内容带小数点：其后的字符加上原文光标后的字符即小数位
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '.') {
                // For example, pasting "1.234" into an empty field counts 3 decimals and is
                // refused.
                if (end - i - 1 + dest.length() - dend > digits) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
