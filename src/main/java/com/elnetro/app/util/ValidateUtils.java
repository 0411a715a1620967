/*
 * Checks phone numbers and special-character input using regular expressions. The validate variant
 * also shows a toast explaining the failure.
 */
package com.elnetro.app.util;

import android.text.TextUtils;

import com.elnetro.app.view.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {
    /**
     * Needs exactly 11 digits, starting with 1 and then a digit from 3 to 9. Example:
     * "13800000000" matches but "12800000000" does not. Passing null throws.
     */
    public static boolean isMobileNumber(String mobiles) {

        Pattern p = Pattern.compile("^(1[3-9])\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 验证手机号码是否合法
     */
    public static boolean validateMobileNumber(String number) {
        boolean flag = true;
        if (TextUtils.isEmpty(number)) {
            flag = false;
            ToastUtil.show("手机号码不能为空");
        } else {
            flag = isMobileNumber(number);
            if (!flag) {
                ToastUtil.show("请输入正确的手机号码");
            }
        }
        return flag;
    }

    /**
     * True only when the whole string is made of the listed symbols. Example: "#$" returns true
     * and "a#" returns false.
     */
    public static boolean hasSpecialChars(String str){
        String reg = "[~!/#$%^&*()\\-_=+\\[{}\\];:'\",<>/?]+";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
