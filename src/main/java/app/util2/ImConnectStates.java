/*
 * Holds string keys that name IM connection states: closing, closed, failed and connection error.
 */
package app.util2;

import org.jetbrains.annotations.NotNull;

public final class ImConnectStates {

    @NotNull
    public static final String IM_CLOSING = "im_closing";
    @NotNull
    public static final String RIM_CONNECT_ERROR = "rim_connect_error";
    @NotNull
    public static final String IM_CLOSED = "im_closed";
    @NotNull
    public static final String IM_FAILED = "im_failed";

}
