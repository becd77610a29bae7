package com.welvidor.ivp.core.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Describes how Car is stored: eight properties, the id property, the cursor factory and the
 * entity id.
 */
public final class Car_ implements EntityInfo<Car> {

    public static final Car_ __INSTANCE = new Car_();

    public static final Property<Car> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    /**
     * This has ordinal 1 but property id 8, while desc through name keep ids 2 to 7. Keep the id
     * as stored; the ordinal only tracks the position in __ALL_PROPERTIES.
     */
    public static final Property<Car> carId = new Property<>(__INSTANCE, 1, 8, int.class,
            "carId");

    public static final Property<Car> desc = new Property<>(__INSTANCE, 2, 2, String.class,
            "desc");

    public static final Property<Car> canBuy = new Property<>(__INSTANCE, 3, 3, int.class,
            "canBuy");

    public static final Property<Car> days = new Property<>(__INSTANCE, 4, 4, int.class, "days");

    public static final Property<Car> gold = new Property<>(__INSTANCE, 5, 5, int.class, "gold");

    public static final Property<Car> remark = new Property<>(__INSTANCE, 6, 6, String.class,
            "remark");

    public static final Property<Car> name = new Property<>(__INSTANCE, 7, 7, String.class, "name");

    /**
     * The order must match the ordinals 0 to 7.
     */
    public static final Property<Car>[] __ALL_PROPERTIES = new Property[]{
            id,
            carId,
            desc,
            canBuy,
            days,
            gold,
            remark,
            name,
    };

    public static final Property<Car> __ID_PROPERTY = id;

    public static final CursorFactory<Car> __CURSOR_FACTORY = new CarCursor.Factory();

    @Internal
    public static final CarIdGetter __ID_GETTER = new CarIdGetter();

    @Internal
    public static final class CarIdGetter implements IdGetter<Car> {
        public long getId(Car object) {
            return object.id;
        }
    }

    @Override
    public io.objectbox.Property<Car>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Car> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<Car> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<Car> getIdGetter() {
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
    public CursorFactory<Car> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public static final String __DB_NAME = "Car";

    /**
     * This must match the entity id in the store's model.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "Car";

    public static final Class<Car> __ENTITY_CLASS = Car.class;
}
