/*
 * Writes ShutupUser objects, each holding a nullable String roomId and a long shutupTimeMillis,
 * within a transaction. Factory creates the cursor, and property ids come from ShutupUser_. put
 * sends both values in one native collect call and writes the assigned id back to the public id
 * field.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * CRUD operations for the entity ShutupUser.
 *
 * @see io.objectbox.Cursor
 */
public final class ShutupUserCursor extends Cursor<ShutupUser> {

    /** Internal usage only.*/
    @Internal
    public static final class Factory implements CursorFactory<ShutupUser> {
        @Override
        public Cursor<ShutupUser> createCursor(final Transaction tx, final long cursorHandle, final BoxStore boxStoreForEntities) {
            return new ShutupUserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    public static final ShutupUser_.ShutupUserIdGetter ID_GETTER = ShutupUser_.__ID_GETTER;
    public static final int __ID_roomId = ShutupUser_.roomId.id;

    public static final int __ID_shutupTimeMillis = ShutupUser_.shutupTimeMillis.id;

    public ShutupUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ShutupUser_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final ShutupUser entity) {
        return ID_GETTER.getId(entity);
    }

    /** Internal usage only.*/
    @Override
    public final long put(final ShutupUser entity) {
        // Read once into a local, so the null check and the value sent agree.
        String roomId = entity.roomId;
        int __id1;
        if (roomId != null) {
            __id1 = __ID_roomId;
        } else  {
            // A null roomId maps to property id 0, so the string slot carries no property.
            // shutupTimeMillis is still written.
            __id1 = 0;
        }
        // roomId takes the first string slot and shutupTimeMillis the first numeric slot.
        // shutupTimeMillis always goes with its real id, so a value of 0 is stored as 0.
        long __assignedId = collect313311(cursor, entity.id, 3, __id1, roomId, 0, null, 0, null, 0, null, __ID_shutupTimeMillis, entity.shutupTimeMillis, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back keeps the object tied to its stored record for later puts.
        entity.id = __assignedId;
        return __assignedId;
    }

}
