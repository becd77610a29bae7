/*
 * Declares two integer request-code constants, 1003 and 1004.
 */
package app.audioprofile;

public final class AudioRequestCodes {
    public static final int FIRST_REQUEST_CODE = 1003;
    public static final int SECOND_REQUEST_CODE = 1004;
}
