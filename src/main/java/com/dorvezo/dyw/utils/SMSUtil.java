/*
 * Checks mainland China mobile numbers and asks for missing phone, SMS, contacts and storage
 * permissions. The number checks are pure string tests; judgePhoneNums combines the length test
 * with RegexHelper.isMobile, while isChinaPhoneLegal uses its own pattern. The permission request
 * needs an Activity and does nothing below API 23.
 */
package com.dorvezo.dyw.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SMSUtil {


    /**
     * 是中国大陆的手机号码 并且号码长度为11位
     *
     * @param phoneNums
     * @return
     */
    public static boolean judgePhoneNums(String phoneNums) {
        // The length check runs first and short-circuits, so RegexHelper.isMobile only sees
        // 11-character strings.
        return isMatchLength(phoneNums, 11) && RegexHelper.isMobile(phoneNums);
    }

    /**
     * 匹配中国大陆手机号
     *
     * @param mobile
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isChinaPhoneLegal(String mobile) throws PatternSyntaxException {
        // Accepts 1, an allowed second and third digit pair, then eight digits, 11 in all:
        // "13812345678" passes, while "12012345678" fails on the 2.
        String regExp = "^[1](([3][0-9])|([4][579])|([5][0-35-9])|([6][6])|([7][35678])|([8][0-9])|([9][89]))[0-9]{8}$";
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * 判断号码的长度是否等于指定长度
     *
     * @param str
     * @param length
     * @return
     */
    public static boolean isMatchLength(String str, int length) {
        // An empty string returns false, and null throws NullPointerException.
        if (str.isEmpty()) {
            return false;
        } else {
            return str.length() == length ? true : false;
        }
    }


    /**
     * 申请尚未授予的电话、短信、通讯录和存储权限
     *
     * @param activity
     */
    public static void checkPermission(Activity activity) {
        // Runtime permissions and checkSelfPermission exist from API 23; older devices skip the
        // whole request.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionTelephone = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            int permissionRECEIVE_SMS = activity.checkSelfPermission(Manifest.permission.RECEIVE_SMS);
            int permissionREAD_SMS = activity.checkSelfPermission(Manifest.permission.READ_SMS);
            int permissionREAD_CONTACTS = activity.checkSelfPermission(Manifest.permission.READ_CONTACTS);
            int permissionRead_ES = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int requestCode = 0;
            ArrayList<String> reqPermission = new ArrayList<>();
            if (permissionTelephone != PackageManager.PERMISSION_GRANTED) {
                // Each missing permission sets its own bit, so missing READ_SMS and READ_CONTACTS
                // gives 0x04 | 0x08 = 12, which the result callback receives as its request code.
                requestCode |= 0x01;
                reqPermission.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissionRECEIVE_SMS != PackageManager.PERMISSION_GRANTED) {
                requestCode |= 0x02;
                reqPermission.add(Manifest.permission.RECEIVE_SMS);
            }
            if (permissionREAD_SMS != PackageManager.PERMISSION_GRANTED) {
                requestCode |= 0x04;
                reqPermission.add(Manifest.permission.READ_SMS);
            }

            if (permissionREAD_CONTACTS != PackageManager.PERMISSION_GRANTED) {
                requestCode |= 0x08;
                reqPermission.add(Manifest.permission.READ_CONTACTS);
            }
            if (permissionRead_ES != PackageManager.PERMISSION_GRANTED) {
                requestCode |= 0x10;
                reqPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Nothing is requested when every permission is already granted.
            if (requestCode > 0) {
                String[] permissions = new String[reqPermission.size()];
                activity.requestPermissions(reqPermission.toArray(permissions), requestCode);
            }
        }
    }
}
