/*
 * Converts between text and Java-style backslash escapes. unescape walks the string once and
 * handles backslash-u with four hex digits plus the t, r, n and f escapes. escapeUnicode turns
 * every char into a backslash-u escape, padding the hex digits with padLeft.
 * unescapeUnicodeSequences replaces only backslash-u sequences found by a regular expression and
 * leaves all other text as it is.
 */
package app.util2;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnicodeUtils {

    /**
     * 对Unicode码转义
     */
    public static String unescape(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            // A backslash always consumes the next char. t, r, n and f become control chars, u
            // starts a four-digit hex code, and any other char is kept without the backslash, so
            // two backslashes give one.
            if (aChar == '\\') {
                // A trailing backslash, or fewer than four chars after u, makes charAt throw
                // StringIndexOutOfBoundsException.
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the value left by four bits, so digits
                                // 0041 give 65, the char A.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // Any char after u that is not a hex digit aborts the whole
                                // conversion with this exception.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                    continue;
                } else if (aChar == 't')
                    aChar = '\t';
                else if (aChar == 'r')
                    aChar = '\r';
                else if (aChar == 'n')
                    aChar = '\n';
                else if (aChar == 'f')
                    aChar = '\f';
                outBuffer.append(aChar);
                continue;
            }
            outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    /**
     * 字符左补位
     *
     * @param str    带补位的字符串
     * @param length 字符串最终长度
     * @param c      补位的字符
     * @return 补充成功的字符串
     */
    public static String padLeft(String str, int length, char c) {
        // str must not be longer than length, or arraycopy gets a negative start and throws.
        // Padding "41" to length 4 with '0' gives "0041".
        if (str.length() == length) {
            return str;
        }

        char[] chars = new char[length];
        Arrays.fill(chars, c);
        char[] src = str.toCharArray();
        System.arraycopy(src, 0, chars, length - src.length, src.length);
        return new String(chars);
    }

    /**
     * Unicode码编码
     */
    public static String escapeUnicode(String string) {
        StringBuffer unicode = new StringBuffer();
        for (char ch : string.toCharArray()) {
            // Each UTF-16 char becomes backslash-u plus four lowercase hex digits; A gives 0041,
            // and a character outside the BMP gives two escapes, one per surrogate.
            unicode.append("\\u" + UnicodeUtils.padLeft(Integer.toHexString(ch), 4, '0'));
        }
        return unicode.toString();
    }

    /**
     * Unicode码解码
     */
    public static String unescapeUnicodeSequences(String input) {
        // Only a backslash-u followed by exactly four hex digits matches. Malformed sequences and
        // other escapes stay as they are.
        Pattern unicodePattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher m = unicodePattern.matcher(input);

        // The matcher keeps scanning the original input after input is reassigned. replace swaps
        // every copy of the matched escape at once, so later matches of the same text find nothing
        // left to change.
        while (m.find()) {
            String unicodeNumberStr = m.group(2);

            int unicodeNumber = Integer.parseInt(unicodeNumberStr, 16);

            char unicodeChar = (char) unicodeNumber;
            input = input.replace(m.group(1), unicodeChar + "");
        }
        return input;
    }

}
