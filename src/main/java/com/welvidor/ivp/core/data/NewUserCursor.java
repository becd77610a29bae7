/*
 * Writes NewUser objects into the store within a transaction. The nested Factory builds a cursor
 * from a transaction and a native cursor handle. The static fields cache property ids taken from
 * NewUser_. put packs the entity's values with those ids into one native collect call and writes
 * the returned id back into the entity.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * CRUD operations for the entity NewUser.
 *
 * @see io.objectbox.Cursor
 */
public final class NewUserCursor extends Cursor<NewUser> {

    /** Internal usage only.*/
    @Internal
    public static final class Factory implements CursorFactory<NewUser> {
        @Override
        public Cursor<NewUser> createCursor(final Transaction tx, final long cursorHandle, final BoxStore boxStoreForEntities) {
            return new NewUserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final NewUser_.NewUserIdGetter ID_GETTER = NewUser_.__ID_GETTER;
    public static final int __ID_userId = NewUser_.userId.id;

    public static final int __ID_registTime = NewUser_.registTime.id;
    public static final int __ID_newUser = NewUser_.newUser.id;

    public NewUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewUser_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(final NewUser entity) {
        return ID_GETTER.getId(entity);
    }

    /** Internal usage only.*/
    @Override
    public final long put(final NewUser entity) {
        // The int userId travels in a slot beside the long registTime. The boolean becomes 1 or 0,
        // so newUser true sends 1 under property id 4. The final 0, 0 pair fills a slot that
        // carries no property.
        long __assignedId = collect004000(cursor, entity.id, 3, __ID_registTime, entity.registTime, __ID_userId, entity.userId, __ID_newUser, entity.newUser ? 1 : 0, 0, 0);
        // Storing the returned id on the object lets a later put of the same object address the
        // same record.
        entity.id = __assignedId;
        return __assignedId;
    }

}
