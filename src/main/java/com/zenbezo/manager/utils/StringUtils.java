/*
 * Static string helpers with no shared state. They check for empty or blank text and compute MD5
 * hex digests in three output forms. They validate phone numbers, e-mail, URLs, Chinese-only text,
 * XML characters and bank card numbers. They map status and type codes to display labels, compare
 * date-times and format money. One of them attaches a watcher that keeps an EditText amount to two
 * decimals.
 */
package com.zenbezo.manager.utils;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * isSpaceOnly uses this as a regular expression, where it matches exactly one space.
     */
    public static final String SPACE = " ";

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 返回一个指定字符串的 MD5 字符串（取中间16位，大写）。
     *
     * @param str 需要加密的字符串
     * @return 加密之后的字符串
     */
    @SuppressLint({"ParserError", "ParserError"})
    public static String md5Short(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            // Hashes the UTF-8 bytes, so the digest does not depend on the device's default
            // charset.
            md5.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] md5Bytes = md5.digest();
        StringBuffer hexValue = new StringBuffer();
        // Each byte is masked to 0..255 and written as two hex digits with zero padding. For
        // example, byte 0x0a gives "0a" rather than "a", which keeps the string at 32 characters.
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            if (Integer.toHexString(val).length() == 1) {
                hexValue.append("0").append(Integer.toHexString(val));
            } else {
                hexValue.append(Integer.toHexString(val));
            }
        }
        // Characters 8 to 23 of the 32-character hex string, that is digest bytes 4 to 11,
        // uppercased into 16 characters.
        return hexValue.substring(8, 24).toString().toUpperCase();
    }

    /**
     * Full 32-character lowercase MD5 hex of the text's bytes in the platform default charset;
     * returns null when any exception is thrown.
     */
    public static final String md5Lower(String text) {
        char hex[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String result = null;
        try {
            byte[] source = text.getBytes();
            //Get MD5 Algorithm's Processor;
            MessageDigest instance = MessageDigest.getInstance("MD5");
            //data source convert to encrypt data
            instance.update(source);
            //get encrypt data（byte[16];）
            byte[] encryption = instance.digest();

            char str[] = new char[encryption.length * 2];
            int k = 0;
            for (int i = 0; i < encryption.length; i++) {
                byte digestByte = encryption[i];
                // The shift sign-extends negative bytes, and the 0x0f mask keeps the nibble. For
                // example, byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0x0f is 10, giving 'a'. Then
                // -85 & 0x0f is 11, giving 'b'.
                str[k++] = hex[digestByte >> 4 & 0x0f];
                str[k++] = hex[digestByte & 0x0f];
            }
            result = new String(str); //返回加密数据（16进制）
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Full 32-character lowercase MD5 hex of the UTF-8 bytes; it is the same string md5Short
     * slices and uppercases.
     */
    public static final String md5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] md5Bytes = md5.digest();
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            if (Integer.toHexString(val).length() == 1) {
                hexValue.append("0").append(Integer.toHexString(val));
            } else {
                hexValue.append(Integer.toHexString(val));
            }
        }
        return hexValue.toString();
    }

    /**
     * 仅供简单的非空判断<br>
     * 只要传入java空或者格式空等同于java空，即返回为空<br>
     *
     * @return 如果传入java空或者格式空则返回true,否则返回false
     */
    public static boolean isBlank(String str) {
        if (null == str || "".equals(str)) {
            return true;
        }

        // Only space, tab, CR and LF count as blank. Any other character, including other Unicode
        // whitespace, makes the string non-blank.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }


    /**
     * 仅供简单的非空判断<br>
     * 只要传入java空,格式空,字符串null 等同于java空，即返回为空<br>
     *
     * @return 如果传入java空、格式空或字符串null则返回true,否则返回false
     */
    public static boolean isBlankOrNullText(String str) {
        // Only the exact lowercase text "null" is treated as empty. "NULL" or " null" falls
        // through to the whitespace scan and returns false.
        if (null == str || "".equals(str) || "null".equals(str)) {
            return true;
        }

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 校验是否xml合法字符
     */
    private static boolean isValidXmlChar(char c) {
        return c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD)
                || (c >= 0x10000 && c <= 0x10FFFF);

    }

    public static boolean containsInvalidXmlChar(String str) {
        int len = str.length();
        boolean result = false;
        // Stops at the first character that isValidXmlChar rejects; an empty string returns false,
        // and null throws.
        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            if (!isValidXmlChar(ch)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isMobileNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // The whole string must match: 11 digits, a leading 1, and a second digit of 3, 4, 5, 7 or
        // 8. For example, "13800000000" passes and "12800000000" fails.
        return mobiles.matches("[1][34578]\\d{9}");
    }

    public static boolean isEmail(String strEmail) {
        // The local part is letters, digits, underscore, hyphen or dot. After @ comes either a
        // bracketed three-octet IP prefix or dot-terminated labels, then 2 to 4 letters or 1 to 3
        // digits and an optional closing bracket. matches() needs the whole string to fit.
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    public static boolean isUrl(String url) {
        Pattern p = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
        Matcher m = p.matcher(url);
        return m.matches();
    }

    // 是否只含汉字
    public static boolean isChineseOnly(String sn) {
        // The anchors make find() act as a full match, so only characters from U+4E00 to U+9FA5
        // are allowed; an empty string returns true.
        String regEx = "^[\u4E00-\u9FA5]*$";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(sn);
        return mat.find();
    }

    /**
     * Codes 0 to 3 index the four labels, and an empty or null status gives "". Any other number
     * throws ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
     */
    public static String getAuthStatusText(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        String[] array = new String[4];
        array[0] = "未认证";
        array[1] = "认证中";
        array[2] = "已认证";
        array[3] = "审核未通过";
        return array[(Integer.parseInt(status))];
    }

    public static boolean isSpaceOnly(String text) {
        // True only when text is exactly one space; "" and "  " both return false.
        return Pattern.matches(SPACE, text);
    }

    public static String getAuthStatusTextByCode(int status) {
        // Converts the int to its decimal string, so the same 0 to 3 range and exceptions apply.
        return getAuthStatusText("" + status);
    }

    /**
     * 比较两个 yyyy-MM-dd HH:mm 格式的时间：前者大返回1，前者小返回-1，否则返回0
     */
    public static int compareDateTime(String first, String second) {
        // Returns 0 both for equal times and when either string fails to parse, so a parse failure
        // reads as equality.
        int num = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date firstDate = sdf.parse(first);
            Date secondDate = sdf.parse(second);
            if (firstDate.getTime() > secondDate.getTime()) {
                num = 1;
            } else if (firstDate.getTime() < secondDate.getTime()) {
                num = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return num;
    }

    /**
     * 银行卡号校验
     */
    public static boolean isValidBankCard(String number) {
        // Accepts 15 to 19 characters, and the last one must equal the Luhn digit computed from
        // the rest. Non-digit input makes bankCardCheckDigit return 'N', which is rejected below.
        // A null number throws.
        final int minBankCardStrLength = 15;
        final int maxBankCardStrLength = 19;
        if (number.length() < minBankCardStrLength || number.length() > maxBankCardStrLength) {
            return false;
        }
        char bit = bankCardCheckDigit(number
                .substring(0, number.length() - 1));
        if (bit == 'N') {
            return false;
        }
        return number.charAt(number.length() - 1) == bit;
    }

    /**
     * 银行卡号最后一位校验位计算算法（Luhn，从右至左）
     * 从右边第一位开始，每隔一位乘以2，乘积的十位与个位相加，再与其余各位求和；
     * 输入不是数字时返回 'N'
     */
    public static char bankCardCheckDigit(String code) {
        if (code == null || code.trim().length() == 0
                || !code.matches("\\d+"))
            return 'N';
        char[] codes = code.trim().toCharArray();
        int luhn_num = 0;
        // weight 0 is the rightmost digit of code, next to the check digit, so it and every second
        // digit leftward are doubled. A doubled value above 9 has its digits summed, e.g. 8
        // becomes 16 and then 1 + 6 = 7.
        for (int i = codes.length - 1, weight = 0; i >= 0; --i, weight++) {
            int k = codes[i] - '0';
            if (weight % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhn_num += k;
        }
        // Worked example: code "7992739871" sums to 67, 67 % 10 is 7, so the check digit is 10 - 7
        // = 3. A sum ending in 0 gives '0'.
        return (luhn_num % 10 == 0) ? '0' : (char) ((10 - luhn_num % 10) + '0');
    }

    /**
     * 限制EditText控件输入金额小数位数
     */
    public static void limitDecimalDigits(final EditText editText) {
        // Every correction runs in onTextChanged and calls setText, which fires the watcher again.
        // The second pass finds the text already within the limits and changes nothing.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the point are length - 1 - index of '.'. For example, "12.345"
                    // has 3, so it is cut to "12.34" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading 0 followed by anything other than '.' is cut back to "0", so "05"
                // becomes "0" while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 格式化金额
     */
    public static String formatMoney(double value) {
        // "#0.00" always prints at least one integer digit and exactly two decimals, and DOWN
        // truncates toward zero. For example, 2.999 gives "2.99", 0.5 gives "0.50" and -1.239
        // gives "-1.23". The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(value);
    }

    public static String getOrderStatusText(String status) {
        String statusStr = "";
        // A null or whitespace-only status, and any code outside "0" to "5", gives an empty
        // string.
        if (StringUtils.isBlank(status)) {
            statusStr = "";
        } else {
            switch (status) {
                case "0":
                    statusStr = "待付款";
                    break;
                case "1":
                    statusStr = "交易关闭";
                    break;
                case "2":
                    statusStr = "待服务";
                    break;
                case "3":
                    statusStr = "服务中";
                    break;
                case "4":
                    statusStr = "待评价";
                    break;
                case "5":
                    statusStr = "评价完成 ";
                    break;
                default:
                    statusStr = "";
                    break;
            }
        }
        return statusStr;
    }

    /**
     * 0 and 1 map to their labels; any other value gives the unknown label.
     */
    public static String getDeliveryTypeText(int type) {
        String text = "未知";
        if (0 == type) {
            text = "到店";
        } else if (1 == type) {
            text = "上门";
        }
        return text;
    }
}
