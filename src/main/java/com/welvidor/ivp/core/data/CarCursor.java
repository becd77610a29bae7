/*
 * Writes Car objects into an ObjectBox transaction. put reads every field, passes strings only
 * when non-null, and sends all values in one collect313311 call keyed by the model ids copied from
 * Car_. It then stores the returned id on the entity, and Factory lets Car_ hand out a CarCursor
 * for each transaction.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
public final class CarCursor extends Cursor<Car> {
    public final static Car_.CarIdGetter ID_GETTER = Car_.__ID_GETTER;

    /**
     * Copied from the Car_ properties when this class loads; carId resolves to model id 8.
     */
    public final static int __ID_carId = Car_.carId.id;
    public final static int __ID_desc = Car_.desc.id;
    public final static int __ID_canBuy = Car_.canBuy.id;
    public final static int __ID_days = Car_.days.id;
    public final static int __ID_gold = Car_.gold.id;
    public final static int __ID_remark = Car_.remark.id;
    public final static int __ID_name = Car_.name.id;

    public CarCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Car_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Car entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Car entity) {
        String desc = entity.getDesc();
        // A null string gets id 0, the same marker the unused padding pairs carry, so with remark
        // null the call passes (0, null) and no remark is written.
        int __id2 = desc != null ? __ID_desc : 0;
        String remark = entity.getRemark();
        int __id5 = remark != null ? __ID_remark : 0;
        String name = entity.getName();
        int __id6 = name != null ? __ID_name : 0;

        // The three strings fill the string slots and the byte-array pair is unused; the four int
        // fields fill numeric slots and the trailing zero pairs pad the rest. Reading entity.id
        // directly gives 0 for a new car, which lets the store assign an id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, desc, __id5, remark, __id6, name, 0, null, __ID_carId, entity.getCarId(), __ID_canBuy, entity.getCanBuy(), __ID_days, entity.getDays(), __ID_gold, entity.getGold(), 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }


    @Internal
    public static final class Factory implements CursorFactory<Car> {
        public Cursor<Car> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CarCursor(tx, cursor, boxStore);
        }
    }
}
