/*
 * Writes FocusId objects with ObjectBox: put sends the single userId string through collect313311,
 * leaves every other slot as an id-0 placeholder, and copies the assigned id onto the entity.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class FocusIdCursor extends Cursor<FocusId> {
    public final static FocusId_.FocusIdIdGetter ID_GETTER = FocusId_.__ID_GETTER;

    public final static int __ID_userId = FocusId_.userId.id;

    public FocusIdCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FocusId_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FocusId entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(FocusId entity) {
        String userId = entity.getUserId();
        // With userId null the id becomes 0, so the record is written with no userId value.
        int __id1 = userId != null ? __ID_userId : 0;

        // Only the first string pair is used; zeros fill the remaining slots, including the float
        // 0.0f and double 0.0 pairs.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, userId, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0f, 0, 0.0);
        // The write-back lets a later put of the same object update it instead of adding a second
        // record.
        entity.setId(__assignedId);
        return __assignedId;
    }


    @Internal
    public static final class Factory implements CursorFactory<FocusId> {
        public Cursor<FocusId> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FocusIdCursor(tx, cursor, boxStore);
        }
    }
}
