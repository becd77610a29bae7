/*
 * Writes AudioOrder objects into an ObjectBox store. put gathers every property through getters,
 * sends four strings in an opening collect call, and sends the remaining strings and numbers in a
 * closing call. It then puts the returned id back with setId. Property ids and the id getter come
 * from AudioOrder_, and ObjectBox gets cursors for a given transaction from the nested Factory.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor class for {@link AudioOrder}.
 */
public final class AudioOrderCursor extends Cursor<AudioOrder> {
    public final static AudioOrder_.AudioOrderIdGetter ID_GETTER = AudioOrder_.__ID_GETTER;

    /**
     * One constant per non-id property, each copied from AudioOrder_, so put sends the ids that
     * the metadata declares.
     */
    public final static int __ID_inviteId = AudioOrder_.inviteId.id;
    public final static int __ID_expireTime = AudioOrder_.expireTime.id;
    public final static int __ID_formatTime = AudioOrder_.formatTime.id;
    public final static int __ID_aliasId = AudioOrder_.aliasId.id;
    public final static int __ID_avatar = AudioOrder_.avatar.id;
    public final static int __ID_nickname = AudioOrder_.nickname.id;
    public final static int __ID_anonymous = AudioOrder_.anonymous.id;
    public final static int __ID_state = AudioOrder_.state.id;
    public final static int __ID_receiverUserId = AudioOrder_.receiverUserId.id;

    public AudioOrderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AudioOrder_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(AudioOrder entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AudioOrder entity) {
        String inviteId = entity.getInviteId();
        // A null string maps to property id 0, which leaves its slot out of the write; for
        // example, a null inviteId gives __id2 = 0.
        int __id2 = inviteId != null ? __ID_inviteId : 0;
        String formatTime = entity.getFormatTime();
        int __id4 = formatTime != null ? __ID_formatTime : 0;
        String aliasId = entity.getAliasId();
        int __id5 = aliasId != null ? __ID_aliasId : 0;
        String avatar = entity.getAvatar();
        int __id6 = avatar != null ? __ID_avatar : 0;

        // Flag 1 starts the object and the later flag 2 call completes it, so these calls must
        // keep their order.
        collect400000(cursor, 0, 1,
                __id2, inviteId,
                __id4, formatTime,
                __id5, aliasId,
                __id6, avatar);
        String nickname = entity.getNickname();
        int __id7 = nickname != null ? __ID_nickname : 0;
        String receiverUserId = entity.getReceiverUserId();
        int __id9 = receiverUserId != null ? __ID_receiverUserId : 0;
        // nickname and receiverUserId go with this final call. expireTime and state are sent as
        // numbers and anonymous as 1 or 0, so true gives 1; unused slots carry zero ids.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id7, nickname,
                __id9, receiverUserId,
                0, null, 0, null,
                __ID_expireTime, entity.getExpireTime(),
                __ID_state, entity.getState(),
                __ID_anonymous, entity.getAnonymous() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * ObjectBox reaches this factory through CursorFactory to build a cursor for a
     * given transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<AudioOrder> {
        @Override
        public Cursor<AudioOrder> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AudioOrderCursor(tx, cursor, boxStore);
        }
    }
}
