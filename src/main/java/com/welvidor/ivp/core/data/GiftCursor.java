/*
 * ObjectBox cursor for Gift records. put sends the fields to the native cursor in four collect
 * calls: the first is flagged PUT_FLAG_FIRST, the middle ones pass no flag, and the last is
 * flagged PUT_FLAG_COMPLETE and returns the stored id, which is written back into entity.id. getId
 * reads the id through Gift_'s getter, and Factory lets the store create these cursors inside a
 * transaction.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Writes Gift objects to the store, each value under the property id Gift_ gives it.
 */
public final class GiftCursor extends Cursor<Gift> {
    public static final Gift_.GiftIdGetter ID_GETTER = Gift_.__ID_GETTER;

    /**
     * Each property id is copied from the Gift_ metadata when the class loads, so put always uses
     * the ids of the current model.
     */
    public static final int __ID_achieveLevel = Gift_.achieveLevel.id;
    public static final int __ID_categoryId = Gift_.categoryId.id;
    public static final int __ID_deamonLevel = Gift_.deamonLevel.id;
    public static final int __ID_displayType = Gift_.displayType.id;
    public static final int __ID_giftName = Gift_.giftName.id;
    public static final int __ID_giftSenderCurrency = Gift_.giftSenderCurrency.id;
    public static final int __ID_giftSn = Gift_.giftSn.id;
    public static final int __ID_giftType = Gift_.giftType.id;
    public static final int __ID_isNewUserGift = Gift_.isNewUserGift.id;
    public static final int __ID_lotteryType = Gift_.lotteryType.id;
    public static final int __ID_mobileLiveShow = Gift_.mobileLiveShow.id;
    public static final int __ID_richLevel = Gift_.richLevel.id;
    public static final int __ID_userId = Gift_.userId.id;
    public static final int __ID_vipLevel = Gift_.vipLevel.id;
    public static final int __ID_desc = Gift_.desc.id;
    public static final int __ID_loveLevel = Gift_.loveLevel.id;

    public GiftCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Gift_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Gift entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Gift entity) {
        String giftName = entity.giftName;
        // A null string is passed with property id 0, which leaves that slot unused, so nothing is
        // written for the property. The same applies to giftSn and desc below.
        int __id_giftName = giftName != null ? __ID_giftName : 0;
        String giftSn = entity.giftSn;
        int __id_giftSn = giftSn != null ? __ID_giftSn : 0;
        String desc = entity.desc;
        int __id_desc = desc != null ? __ID_desc : 0;
        // Each of the three calls carries four numeric properties. Only the first opens the put,
        // and the zero flags on the next two continue the same put.
        collect004000(cursor, 0, PUT_FLAG_FIRST, __ID_achieveLevel, entity.achieveLevel, __ID_categoryId, entity.categoryId, __ID_deamonLevel, entity.deamonLevel, __ID_displayType, entity.displayType);
        collect004000(cursor, 0, 0, __ID_giftSenderCurrency, entity.giftSenderCurrency, __ID_giftType, entity.giftType, __ID_isNewUserGift, entity.isNewUserGift, __ID_lotteryType, entity.lotteryType);
        collect004000(cursor, 0, 0, __ID_mobileLiveShow, entity.mobileLiveShow, __ID_richLevel, entity.richLevel, __ID_userId, entity.userId, __ID_vipLevel, entity.vipLevel);
        // This last call carries the three strings and loveLevel, and passes id 0 for its unused
        // slots. entity.id is sent as the key: 0 stores a new object and gets a new id, while an
        // existing id overwrites that object.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id_giftName, giftName, __id_giftSn, giftSn, __id_desc, desc, 0, null, 0, 0, 0, 0, 0, 0, __ID_loveLevel, entity.loveLevel, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back means the next put of the same object updates it instead of
        // inserting a copy.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<Gift> {
        /**
         * The store calls this whenever a transaction needs a cursor for Gift.
         */
        public Cursor<Gift> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GiftCursor(tx, cursor, boxStore);
        }
    }
}
