/*
 * Turns a Live object into one native put call, pairing each field with the property id read from
 * Live_, and writes the returned id back into the object.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Writes Live objects to the store, each value under the property id Live_ gives it.
 */
public final class LiveCursor extends Cursor<Live> {
    public static final Live_.LiveIdGetter ID_GETTER = Live_.__ID_GETTER;

    public static final int __ID_living = Live_.living.id;
    public static final int __ID_playUrl = Live_.playUrl.id;
    public static final int __ID_mixUrl = Live_.mixUrl.id;

    public LiveCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Live_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Live entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Live entity) {
        String playUrl = entity.playUrl;
        // A null string is passed with id 0, the marker the unused slots below carry, so no value
        // goes out for it.
        int __id_playUrl = playUrl != null ? __ID_playUrl : 0;
        String mixUrl = entity.mixUrl;
        int __id_mixUrl = mixUrl != null ? __ID_mixUrl : 0;
        // One call does the whole put, hence FIRST and COMPLETE together; living goes in the first
        // int slot as 1 or 0.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id_playUrl, playUrl, __id_mixUrl, mixUrl, 0, null, 0, null, 0, 0, 0, 0, 0, 0, __ID_living, entity.living ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Written back so a later put of this object updates the same record.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<Live> {
        public Cursor<Live> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LiveCursor(tx, cursor, boxStore);
        }
    }
}
