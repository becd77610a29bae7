/*
 * Matches text against a character tree of listed words. Each tree level is a Map from Character
 * to the next Map, and a node whose "isEnd" value is "1" ends a word. The tree is loaded on first
 * use and cached. Both public scans go left to right, take the longest word at each index and jump
 * past it. convertEmoji, processEmoji and formatEmoji only forward to replaceSensitiveWords.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;

import java.util.Map;

/**
 * Screens chat text against the sensitive word list (assets/SensitiveWord.txt, loaded once through
 * SensitiveWordFilter): counts the listed words in a text, or replaces each of their characters.
 */
public final class EmojiUtil {

    private static Map wordTree;

    private EmojiUtil() {
    }

    /**
     * synchronized so that concurrent first calls build the tree once; if loading gives null, the
     * next call tries again.
     */
    private static synchronized Map tree(Resources resources) {
        if (wordTree == null) {
            wordTree = new SensitiveWordFilter().loadWordTree(resources);
        }
        return wordTree;
    }

    /**
     * Length of the longest listed word starting at index, or 0.
     */
    private static int matchAt(Map tree, String text, int index) {
        Map node = tree;
        int matched = 0;
        for (int i = index; i < text.length(); i++) {
            Object next = node.get(text.charAt(i));
            // A character with no child in the tree ends the walk.
            if (!(next instanceof Map)) {
                break;
            }
            node = (Map) next;
            // Keeps the deepest word end seen, so with the words "ab" and "abc" listed, the text
            // "abcd" at index 0 matches 3.
            if ("1".equals(node.get("isEnd"))) {
                matched = i - index + 1;
            }
        }
        return matched;
    }

    public static int countSensitiveWords(Resources resources, String text) {
        Map tree = tree(resources);
        if (tree == null || text == null) {
            return 0;
        }
        int count = 0;
        int i = 0;
        while (i < text.length()) {
            int length = matchAt(tree, text, i);
            // Jumping past a match means overlapping words count once: with "ab" listed, "abab"
            // counts 2 and "aab" counts 1.
            if (length > 0) {
                count++;
                i += length;
            } else {
                i++;
            }
        }
        return count;
    }

    /**
     * Every character of a listed word becomes replacement ("" drops the word).
     */
    public static String replaceSensitiveWords(Context context, String text, String replacement) {
        if (text == null || context == null) {
            return text;
        }
        Map tree = tree(context.getResources());
        if (tree == null) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int length = matchAt(tree, text, i);
            if (length > 0) {
                // One replacement per matched character keeps the text length when replacement is
                // a single character: with "ab" listed, "*" turns "xaby" into "x**y".
                for (int k = 0; k < length; k++) {
                    out.append(replacement);
                }
                i += length;
            } else {
                out.append(text.charAt(i));
                i++;
            }
        }
        return out.toString();
    }

    public static String convertEmoji(Context context, String text, String replacement) {
        return replaceSensitiveWords(context, text, replacement);
    }

    public static String processEmoji(Context context, String text, String replacement) {
        return replaceSensitiveWords(context, text, replacement);
    }

    public static String formatEmoji(Context context, String text, String replacement) {
        return replaceSensitiveWords(context, text, replacement);
    }
}
