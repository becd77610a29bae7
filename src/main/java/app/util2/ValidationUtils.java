/*
 * Regex checks for form input: Chinese-only text, eleven-digit phone numbers and email addresses,
 * each returning true only on a full match.
 */
package app.util2;

import java.util.regex.Pattern;

/**
 * 表单验证工具类，提供常用数据格式校验功能。
 */
public class ValidationUtils {

    /**
     * 判断字符串是否由纯中文字符组成。
     */
    public static boolean isChineseOnly(String text) {
        if (text == null) {
            return false;
        }
        // matches() needs the whole string inside the range, so empty or mixed text returns false.
        return Pattern.compile("[\\u4E00-\\u9FBF]+").matcher(text).matches();
    }

    /**
     * 判断字符串是否为11位手机号。
     */
    public static boolean isPhoneNumber(String text) {
        return Pattern.compile("^[0-9]{11}$").matcher(text).find();
    }

    /**
     * 判断字符串是否为合法邮箱格式。
     */
    public static boolean isEmail(String text) {
        return Pattern.compile("^\\w+([-|.]\\w+)*[-|.]?@(\\w+(-\\w+)?\\.)+[a-zA-Z]{2,}$")
                .matcher(text)
                .find();
    }
}
