/*
 * Sorts VipCanBuyPkg entries by ascending VIP level through one shared instance; any other element
 * type fails the cast with ClassCastException.
 */
package app.common;

import com.welvidor.natives.ivp.common.bean.VipCanBuyPkg;

import java.util.Comparator;

public final class VipCanBuyOrder implements Comparator {

    private VipCanBuyOrder() {

    }

    public static final VipCanBuyOrder INSTANCE = new VipCanBuyOrder();

    @Override
    public final int compare(Object o1, Object o2) {
        return ((VipCanBuyPkg) o1).getVipLevel() - ((VipCanBuyPkg) o2).getVipLevel();
    }
}
