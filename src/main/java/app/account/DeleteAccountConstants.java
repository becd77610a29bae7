/*
 * Holds the countdown length, in seconds, for the delete-account confirmation dialog.
 */
package app.account;

public final class DeleteAccountConstants {

    public static final int COUNTDOWN_SECONDS = 3;

}
