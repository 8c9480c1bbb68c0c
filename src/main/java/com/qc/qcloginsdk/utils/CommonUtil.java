package com.qc.qcloginsdk.utils;

import android.text.TextUtils;

/**
 * Phone number checks for the account screens.
 */
public class CommonUtil {

    /** A mainland mobile number: 11 digits, "1" then 3-9. */
    public static boolean isValidChinesePhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** "13812345678" -> "138****5678"; anything shorter than 8 characters stays as it is. */
    public static String maskPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 8) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
