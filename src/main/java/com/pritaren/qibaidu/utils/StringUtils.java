/*
 * Each check method runs an empty test and then a format test, toasting the matching message and
 * returning false at the first failure. validatePhoneNumber and validateIDcard return the bare
 * result with no message. The empty test looks at the raw string but the format tests trim it, so
 * an all-space entry passes the first test and fails the second.
 */
package com.pritaren.qibaidu.utils;

import android.widget.Toast;

import com.pritaren.qibaidu.app.AppApplication;

/**
 * 字符串判断与输入校验;check*校验失败时自行提示原因
 */
public class StringUtils {

    private static final String PHONE = "^1\\d{10}$";
    /**
     * Two to twenty characters, each a Han character in U+4E00 to U+9FA5, a Latin letter or the
     * middle dot.
     */
    private static final String NAME = "^[\\u4e00-\\u9fa5A-Za-z·]{2,20}$";
    private static final String MAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";
    /**
     * Card numbers must be 16 to 19 digits, with no spaces or dashes.
     */
    private static final String BANK_NUMBER = "^\\d{16,19}$";
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean checkPhone(String phone) {
        if (isNullOrEmpty(phone)) {
            toast("请输入手机号");
            return false;
        }
        if (!validatePhoneNumber(phone)) {
            toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean checkName(String name) {
        if (isNullOrEmpty(name)) {
            toast("请输入姓名");
            return false;
        }
        if (!name.trim().matches(NAME)) {
            toast("请输入正确的姓名");
            return false;
        }
        return true;
    }

    public static boolean checkIdCard(String idcard) {
        if (isNullOrEmpty(idcard)) {
            toast("请输入身份证号");
            return false;
        }
        if (!validateIDcard(idcard)) {
            toast("请输入正确的身份证号");
            return false;
        }
        return true;
    }

    public static boolean checkMail(String mail) {
        if (isNullOrEmpty(mail)) {
            toast("请输入邮箱");
            return false;
        }
        if (!mail.trim().matches(MAIL)) {
            toast("请输入正确的邮箱");
            return false;
        }
        return true;
    }

    public static boolean checkBankName(String bankName) {
        if (isNullOrEmpty(bankName)) {
            toast("请输入开户行");
            return false;
        }
        // Only emptiness is checked, so any non-empty text, even spaces, passes.
        return true;
    }

    public static boolean checkBankNumber(String bankNumber) {
        if (isNullOrEmpty(bankNumber)) {
            toast("请输入银行卡号");
            return false;
        }
        if (!bankNumber.trim().matches(BANK_NUMBER)) {
            toast("请输入正确的银行卡号");
            return false;
        }
        return true;
    }

    public static boolean validatePhoneNumber(String phone) {
        return phone != null && phone.trim().matches(PHONE);
    }

    /**
     * 18位(含校验位)或15位身份证号
     */
    public static boolean validateIDcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        String id = idcard.trim().toUpperCase();
        // A 15-digit number carries no check character, so its length alone decides.
        if (id.matches("^\\d{15}$")) {
            return true;
        }
        if (!id.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
        }
        // Each of the first 17 digits is multiplied by its weight and the products are summed. The
        // sum mod 11 picks the expected last character: a sum of 23 gives 23 % 11 = 1, which
        // requires ID_CHECK.charAt(1), '0'. Upper-casing beforehand lets a lower-case x match.
        return ID_CHECK.charAt(sum % 11) == id.charAt(17);
    }

    private static void toast(String text) {
        Toast.makeText(AppApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
