/*
 * Shortens text to about maxLength width units, counting a character as two when its
 * default-charset encoding exceeds one byte, and appends an ellipsis when cut.
 */
package app.chat.js;

public class TextEllipsizer {
    public static String ellipsize(String name, int maxLength) {
        StringBuffer sBuffer;
        if (name.length() < maxLength / 2) {
            return name;
        }

        int length = 0;

        sBuffer = new StringBuffer();
        String words[] = name.split("");

        for (int i = words.length > 0 && words[0].isEmpty() ? 1 : 0; i < words.length; i++) {
            length += words[i].getBytes().length > 1 ? 2 : 1;
            sBuffer.append(words[i]);

            // With maxLength 4, "abcdef" stops after "abcd" and returns "abcd...".
            if (length >= maxLength) {
                break;
            }
        }

        if (sBuffer.toString().length() < name.length()) {
            sBuffer.append("...");
        } else {
            return name;
        }
        return sBuffer.toString();
    }
}
