/*
 * Validates a bank card number and returns either "0" or a message for the user. After spaces are
 * removed, it checks the length, then that every character is a digit, then the first two digits,
 * then the Luhn sum.
 */
package com.bridara.worker.util;

/**
 * 银行卡号校验
 */
public class BankCardUtils {

    /**
     * 银行卡号前两位允许的取值
     */
    private static final String BIN_PREFIXES = "10,18,30,35,37,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,58,60,62,65,68,69,84,87,88,94,95,98,99";

    private BankCardUtils() {
    }

    /**
     * 校验银行卡号：16 到 19 位数字、开头符合卡号规范、末位满足 Luhn 校验。
     *
     * @return 通过时返回 "0"，否则返回要提示给用户的错误信息
     */
    public static String luhmCheck(String bankNo) {
        if (bankNo == null) {
            return "银行卡号不能为空";
        }
        String no = bankNo.replace(" ", "");
        if (no.length() < 16 || no.length() > 19) {
            return "银行卡号长度必须在16到19之间";
        }
        if (!no.matches("\\d+")) {
            return "银行卡号必须全为数字";
        }
        // Looks up the first two digits in the list: a number starting with 62 passes, while one
        // starting with 11 gets the prefix message.
        if (!("," + BIN_PREFIXES + ",").contains("," + no.substring(0, 2) + ",")) {
            return "银行卡号开头6位不符合规范";
        }
        int sum = 0;
        boolean doubleIt = false;
        // Works from the rightmost digit, doubling every second digit and subtracting 9 when the
        // result exceeds 9 (7 → 14 → 5); the number passes when the total is a multiple of 10.
        for (int i = no.length() - 1; i >= 0; i--) {
            int d = no.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        if (sum % 10 != 0) {
            return "银行卡号校验失败，请检查卡号";
        }
        return "0";
    }
}
