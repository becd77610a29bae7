/*
 * Writes ShieldId objects, which hold only an id and a String userId. Factory creates the cursor
 * for a transaction. put sends userId through the native string slot, using property id 0 when the
 * value is null. It then stores the assigned id back through setId.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * CRUD operations for the entity ShieldId.
 *
 * @see io.objectbox.Cursor
 */
public final class ShieldIdCursor extends Cursor<ShieldId> {

    /** Internal usage only.*/
    @Internal
    public static final class Factory implements CursorFactory<ShieldId> {
        @Override
        public Cursor<ShieldId> createCursor(final Transaction tx, final long cursorHandle, final BoxStore boxStoreForEntities) {
            return new ShieldIdCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    public static final ShieldId_.ShieldIdIdGetter ID_GETTER = ShieldId_.__ID_GETTER;
    public static final int __ID_userId = ShieldId_.userId.id;

    public ShieldIdCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ShieldId_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final ShieldId entity) {
        return ID_GETTER.getId(entity);
    }

    /** Internal usage only.*/
    @Override
    public final long put(final ShieldId entity) {
        // Read once through the getter, so the null check and the value sent are the same string.
        String userId = entity.getUserId();
        int __id1;
        if (userId != null) {
            // A non-null userId is sent under property id 2. A null one gives __id1 = 0, so the
            // slot carries no property instead of writing null under id 2.
            __id1 = __ID_userId;
        } else  {
            __id1 = 0;
        }
        // Only the first string slot is used. The remaining string and numeric slots are passed
        // with 0 ids and null or 0 values.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, userId, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

}
