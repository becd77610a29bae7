/*
 * Returns the first argument when it is 1000 or more. Otherwise it returns level only when the
 * richLevel floor for that level's band is met, and 0 in every other case.
 */
package app.util;

public final class ValueSelector {

    public static final int select(int isPassed, int level, int richLevel) {
        if (isPassed >= 1000) {
            return isPassed;
        }
        // Levels 12 to 18 need no richLevel. For example, level 20 with richLevel 2 gives 0 but
        // with richLevel 3 gives 20, and level 30 needs richLevel 6 or more.
        if (12 <= level && 18 >= level ||
                19 <= level && 24 >= level &&
                        richLevel >= 3 ||
                level > 24 && richLevel >= 6) {
            return level;
        }
        return 0;
    }
}
