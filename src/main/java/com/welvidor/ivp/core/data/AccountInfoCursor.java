/*
 * Serializes AccountInfo objects into an ObjectBox store. put reads every property through the
 * entity's getters and turns each null reference into a skipped slot. It then sends the values in
 * two native collect calls, flagged as the first and last parts of one write, and copies the
 * assigned id back onto the entity. Property ids come from AccountInfo_, and ObjectBox builds
 * instances through the nested Factory for a given transaction.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;

/**
 * Cursor class for {@link AccountInfo}.
 */
public final class AccountInfoCursor extends Cursor<AccountInfo> {
    public final static AccountInfo_.AccountInfoIdGetter ID_GETTER = AccountInfo_.__ID_GETTER;

    /**
     * Each constant copies the numeric property id from AccountInfo_, so the ids sent by put stay
     * in step with the metadata class.
     */
    public final static int __ID_userId = AccountInfo_.userId.id;
    public final static int __ID_account = AccountInfo_.account.id;
    public final static int __ID_password = AccountInfo_.password.id;
    public final static int __ID_avatar = AccountInfo_.avatar.id;
    public final static int __ID_isMobile = AccountInfo_.isMobile.id;
    public final static int __ID_nickname = AccountInfo_.nickname.id;
    public final static int __ID_divideId = AccountInfo_.divideId.id;
    public final static int __ID_loginTime = AccountInfo_.loginTime.id;
    public final static int __ID_openId = AccountInfo_.openId.id;
    public final static int __ID_goodNum = AccountInfo_.goodNum.id;

    public AccountInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountInfo_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(AccountInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AccountInfo entity) {
        String account = entity.getAccount();
        // A property id of 0 marks a slot as empty, so a null account is left out of the write
        // rather than stored; likewise a null avatar gives __id4 = 0 below.
        int __id2 = account != null ? __ID_account : 0;
        String avatar = entity.getAvatar();
        int __id4 = avatar != null ? __ID_avatar : 0;
        String nickname = entity.getNickname();
        int __id6 = nickname != null ? __ID_nickname : 0;
        String openId = entity.getOpenId();
        int __id10 = openId != null ? __ID_openId : 0;
        byte[] password = entity.getPassword();
        int __id3 = password != null ? __ID_password : 0;

        // The first call (flag 1) carries the four strings and the password bytes. The second call
        // (flag 2) completes the same object; VelneRoCursor folds both into one call with flag 3.
        collect430000(cursor, 0, 1,
                __id2, account,
                __id4, avatar, __id6, nickname,
                __id10, openId, __id3, password,
                0, null, 0, null);
        // Carries the entity id and the numeric properties, with the boolean sent as 1 for true
        // and 0 for false; pairs with id 0 send nothing.
        long __assignedId = collect313311(cursor, entity.id, 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_loginTime, entity.getLoginTime(),
                __ID_userId, entity.getUserId(),
                __ID_divideId, entity.getDivideId(),
                __ID_goodNum, entity.getGoodNum(),
                __ID_isMobile, entity.isMobile() ? 1 : 0,
                0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * ObjectBox reaches this factory through CursorFactory to build a cursor bound to
     * a given transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<AccountInfo> {
        @Override
        public Cursor<AccountInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AccountInfoCursor(tx, cursor, boxStore);
        }
    }
}
