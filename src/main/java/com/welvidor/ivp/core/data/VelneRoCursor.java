package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor class for {@link VelneRo}.
 */
public final class VelneRoCursor extends Cursor<VelneRo> {
    public final static VelneRo_.VelneRoIdGetter ID_GETTER = VelneRo_.__ID_GETTER;

    public final static int __ID_enable = VelneRo_.enable.id;
    public final static int __ID_giftName = VelneRo_.giftName.id;
    public final static int __ID_giftSendCur = VelneRo_.giftSendCur.id;
    public final static int __ID_giftSn = VelneRo_.giftSn.id;
    public final static int __ID_giftType = VelneRo_.giftType.id;

    public VelneRoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VelneRo_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(VelneRo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(VelneRo entity) {
        // With only one string column, the whole entity fits in a single call that combines flags
        // 1 and 2.
        String giftName = entity.getGiftName();
        // A null name is sent with property id 0, so that column is skipped.
        int __id3 = giftName != null ? __ID_giftName : 0;

        // single call: first and complete put at once
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id3, giftName, 0, null, 0, null, 0, null,
                __ID_enable, entity.getEnable(),
                __ID_giftSendCur, entity.getGiftSendCur(),
                __ID_giftSn, entity.getGiftSn(),
                __ID_giftType, entity.getGiftType(),
                0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned ID back means a second put of this object updates the same row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * ObjectBox reaches this factory through CursorFactory to build a cursor for a
     * given transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<VelneRo> {
        @Override
        public Cursor<VelneRo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VelneRoCursor(tx, cursor, boxStore);
        }
    }
}
