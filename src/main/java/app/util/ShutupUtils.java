/*
 * Saves, finds and deletes ShutupUser records in an ObjectBox box, using the user id passed in as
 * the box id. A user counts as muted only in the room stored with the record, and only for
 * SHUTUP_DURATION_MS after shutupTimeMillis.
 */
package app.util;

import com.welvidor.ivp.core.data.ShutupUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.core.DatabaseHolder;
import io.objectbox.Box;

public final class ShutupUtils {
    public static final void saveShutupUser(@NotNull ShutupUser user) {
        Intrinsics.checkNotNullParameter(user, "user");
        Box shutupBox = DatabaseHolder.getDatabase().boxFor(ShutupUser.class);
        shutupBox.put(user);
    }

    /**
     * Expired records stay in the box. This check only compares times and never removes anything.
     */
    public static final boolean isShutup(long shutupUserId, @NotNull String currentRoomId) {
        Intrinsics.checkNotNullParameter(currentRoomId, "currentRoomId");
        ShutupUser shutupUser = findShutupUser(shutupUserId);
        if (shutupUser != null) {
            String shutupRoomId = shutupUser.roomId;

            if (!Intrinsics.areEqual(shutupRoomId, currentRoomId)) {
                return false;
            } else {
                // The bound is inclusive: exactly 300000 ms after the mute still counts as muted,
                // but 300001 ms does not.
                long shutupDuration = System.currentTimeMillis() - shutupUser.shutupTimeMillis;
                return shutupDuration <= ShutupUtils.SHUTUP_DURATION_MS;
            }
        } else {
            return false;
        }
    }

    @Nullable
    public static final ShutupUser findShutupUser(long shutupUserId) {
        Box shutupBox = DatabaseHolder.getDatabase().boxFor(ShutupUser.class);
        return (ShutupUser)shutupBox.get(shutupUserId);
    }

    public static final void removeShutup(long shutupUserId) {
        Box shutupBox = DatabaseHolder.getDatabase().boxFor(ShutupUser.class);
        shutupBox.remove(shutupUserId);
    }

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    public static final int SHUTUP_DURATION_MS = 5 * 60 * 1000;
}
