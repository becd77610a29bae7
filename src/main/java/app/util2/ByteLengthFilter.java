package app.util2;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps an input field by byte length rather than by characters: a plain ASCII character counts
 * one, any other character (Chinese, emoji halves) counts two. Typed or pasted text that would go
 * past the cap is cut where it stops fitting.
 */
public class ByteLengthFilter implements InputFilter {

    private final int maxBytes;

    public ByteLengthFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    private static int weight(char c) {
        return c < 0x80 ? 1 : 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                kept += weight(dest.charAt(i));
            }
        }
        int room = maxBytes - kept;
        int i = start;
        while (i < end && room - weight(source.charAt(i)) >= 0) {
            room -= weight(source.charAt(i));
            i++;
        }
        if (i == end) {
            return null;
        }
        return source.subSequence(start, i);
    }
}
