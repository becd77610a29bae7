/*
 * Gives the ObjectBox store the layout of a Gift. There is one Property object per field, each
 * carrying its position, model property id, Java type and name. Alongside them sit the id
 * property, the factory for the cursor that writes Gift rows, and a getter that reads an object's
 * id. All of it hangs off the single __INSTANCE, and the instance methods only hand back static
 * fields, so every caller shares the same objects.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Describes how Gift is stored; the property ids match the entity "Gift" in MyObjectBox.
 */
public final class Gift_ implements EntityInfo<Gift> {

    /**
     * Declared before the Property fields because each of them takes it as its owner, and static
     * fields are set in textual order.
     */
    public static final Gift_ __INSTANCE = new Gift_();

    /**
     * The id property: the trailing true marks it as the id, stored as "id". Its model property id
     * is 22 while its position is 0, so the two numbers are unrelated; look a field up by its
     * constant, never by where it sits.
     */
    public static final Property<Gift> id = new Property<>(__INSTANCE, 0, 22, long.class, "id", true, "id");

    public static final Property<Gift> achieveLevel = new Property<>(__INSTANCE, 1, 2, int.class, "achieveLevel");

    public static final Property<Gift> categoryId = new Property<>(__INSTANCE, 2, 3, int.class, "categoryId");

    public static final Property<Gift> deamonLevel = new Property<>(__INSTANCE, 3, 4, int.class, "deamonLevel");

    public static final Property<Gift> displayType = new Property<>(__INSTANCE, 4, 5, int.class, "displayType");

    public static final Property<Gift> giftName = new Property<>(__INSTANCE, 5, 6, String.class, "giftName");

    public static final Property<Gift> giftSenderCurrency = new Property<>(__INSTANCE, 6, 7, int.class, "giftSenderCurrency");

    public static final Property<Gift> giftSn = new Property<>(__INSTANCE, 7, 8, String.class, "giftSn");

    public static final Property<Gift> giftType = new Property<>(__INSTANCE, 8, 9, int.class, "giftType");

    public static final Property<Gift> isNewUserGift = new Property<>(__INSTANCE, 9, 10, int.class, "isNewUserGift");

    public static final Property<Gift> lotteryType = new Property<>(__INSTANCE, 10, 11, int.class, "lotteryType");

    public static final Property<Gift> mobileLiveShow = new Property<>(__INSTANCE, 11, 13, int.class, "mobileLiveShow");

    public static final Property<Gift> richLevel = new Property<>(__INSTANCE, 12, 16, int.class, "richLevel");

    public static final Property<Gift> userId = new Property<>(__INSTANCE, 13, 19, int.class, "userId");

    public static final Property<Gift> vipLevel = new Property<>(__INSTANCE, 14, 20, int.class, "vipLevel");

    public static final Property<Gift> desc = new Property<>(__INSTANCE, 15, 21, String.class, "desc");

    public static final Property<Gift> loveLevel = new Property<>(__INSTANCE, 16, 23, int.class, "loveLevel");

    /**
     * Each property sits at the index equal to its first constructor argument, from id at 0 to
     * loveLevel at 16, so a new field goes in at its position.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Gift>[] __ALL_PROPERTIES = new Property[]{
            id,
            achieveLevel,
            categoryId,
            deamonLevel,
            displayType,
            giftName,
            giftSenderCurrency,
            giftSn,
            giftType,
            isNewUserGift,
            lotteryType,
            mobileLiveShow,
            richLevel,
            userId,
            vipLevel,
            desc,
            loveLevel,
    };

    public static final Property<Gift> __ID_PROPERTY = id;

    public static final CursorFactory<Gift> __CURSOR_FACTORY = new GiftCursor.Factory();

    @Internal
    public static final GiftIdGetter __ID_GETTER = new GiftIdGetter();

    @Internal
    public static final class GiftIdGetter implements IdGetter<Gift> {
        public long getId(Gift object) {
            return object.id;
        }
    }

    /**
     * Hands out the shared array itself, not a copy, so writing into it changes it for every
     * caller.
     */
    @Override
    public Property<Gift>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Gift> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<Gift> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Gift> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<Gift> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final String __DB_NAME = "Gift";

    /**
     * Entity id in the store's model, returned by getEntityId; like the property ids it is a fixed
     * key, not an order.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "Gift";

    public static final Class<Gift> __ENTITY_CLASS = Gift.class;
}
