/*
 * Writes AutoReplyStatus objects into an ObjectBox transaction. put packs the three data fields
 * into one native collect call, tagged with the model ids copied from AutoReplyStatus_, then
 * stores the id the database returns back on the object.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class AutoReplyStatusCursor extends Cursor<AutoReplyStatus> {
    public final static AutoReplyStatus_.AutoReplyStatusIdGetter ID_GETTER = AutoReplyStatus_.__ID_GETTER;

    /**
     * Cached at class load from the metadata properties (ids 1, 2 and 3), so AutoReplyStatus_ is
     * initialized before this class.
     */
    public final static int __ID_userId = AutoReplyStatus_.userId.id;
    public final static int __ID_targetId = AutoReplyStatus_.targetId.id;
    public final static int __ID_hasAutoReply = AutoReplyStatus_.hasAutoReply.id;

    public AutoReplyStatusCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AutoReplyStatus_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AutoReplyStatus entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AutoReplyStatus entity) {
        // A single call writes the whole object, since FIRST and COMPLETE are set together; the
        // boolean becomes 1 or 0 because the slots take longs, and the unused fourth pair is id 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __ID_userId, entity.getUserId(), __ID_targetId, entity.getTargetId(), __ID_hasAutoReply, entity.getHasAutoReply() ? 1 : 0, 0, 0);
        // Writing the assigned id back means a later put of the same object updates that record
        // instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }


    @Internal
    public static final class Factory implements CursorFactory<AutoReplyStatus> {
        public Cursor<AutoReplyStatus> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AutoReplyStatusCursor(tx, cursor, boxStore);
        }
    }
}
