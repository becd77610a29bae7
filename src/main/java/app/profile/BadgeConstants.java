/*
 * Slot count that padBadgeIds pads or trims badge id lists to.
 */
package app.profile;

public final class BadgeConstants {
    public static final int MAX_BADGES = 5;
}
