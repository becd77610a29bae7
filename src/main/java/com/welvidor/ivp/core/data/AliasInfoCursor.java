/*
 * Writes AliasInfo objects into an ObjectBox store. put reads every property through getters,
 * sends four strings in an opening collect call, and sends the remaining strings plus two numbers
 * in a closing call. It then stores the returned id on the entity through setId. Property ids come
 * from AliasInfo_, and the nested Factory builds a cursor for a given transaction.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor class for {@link AliasInfo}.
 */
public final class AliasInfoCursor extends Cursor<AliasInfo> {
    public final static AliasInfo_.AliasInfoIdGetter ID_GETTER = AliasInfo_.__ID_GETTER;

    public final static int __ID_aliasId = AliasInfo_.aliasId.id;
    public final static int __ID_audioUrl = AliasInfo_.audioUrl.id;
    public final static int __ID_audioDuration = AliasInfo_.audioDuration.id;
    public final static int __ID_avatar = AliasInfo_.avatar.id;
    public final static int __ID_nickname = AliasInfo_.nickname.id;
    public final static int __ID_signature = AliasInfo_.signature.id;
    public final static int __ID_token = AliasInfo_.token.id;
    public final static int __ID_userId = AliasInfo_.userId.id;

    public AliasInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AliasInfo_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(AliasInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AliasInfo entity) {
        String audioUrl = entity.getAudioUrl();
        // A null string gets property id 0, so its slot is skipped; for example, a null signature
        // leaves __id6 at 0 and nothing is written for it.
        int __id2 = audioUrl != null ? __ID_audioUrl : 0;
        String avatar = entity.getAvatar();
        int __id4 = avatar != null ? __ID_avatar : 0;
        String nickname = entity.getNickname();
        int __id5 = nickname != null ? __ID_nickname : 0;
        String signature = entity.getSignature();
        int __id6 = signature != null ? __ID_signature : 0;

        // Flag 1 opens the write with four strings and flag 2 on the next call completes it, so
        // the two calls must stay in this order.
        collect400000(cursor, 0, 1,
                __id2, audioUrl,
                __id4, avatar,
                __id5, nickname,
                __id6, signature);
        String token = entity.getToken();
        int __id7 = token != null ? __ID_token : 0;
        // Unlike in AccountInfo, userId here is a String and goes into a string slot of the
        // closing call.
        String userId = entity.getUserId();
        int __id8 = userId != null ? __ID_userId : 0;
        // aliasId and audioDuration are int values sent in the numeric slots; the remaining pairs
        // use zero ids, which send nothing.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id7, token,
                __id8, userId,
                0, null, 0, null,
                __ID_aliasId, entity.getAliasId(),
                __ID_audioDuration, entity.getAudioDuration(),
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * ObjectBox reaches this factory through CursorFactory to build a cursor for a
     * given transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<AliasInfo> {
        @Override
        public Cursor<AliasInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AliasInfoCursor(tx, cursor, boxStore);
        }
    }
}
