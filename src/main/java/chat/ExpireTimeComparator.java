/*
 * Orders AudioOrder values by expire time, latest first, by comparing the second against the
 * first; any other element type fails the casts.
 */
package chat;

import com.welvidor.ivp.core.data.AudioOrder;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * 按过期时间倒序排序
 */
public final class ExpireTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        AudioOrder orderA = (AudioOrder) first;
        AudioOrder orderB = (AudioOrder) second;
        return ComparisonsKt.compareValues(orderB.getExpireTime(), orderA.getExpireTime());
    }
}
