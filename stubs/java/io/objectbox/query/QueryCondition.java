// Stand-in for ObjectBox's QueryCondition (io.objectbox:objectbox-java): a test on one object, joined with and().
package io.objectbox.query;

import java.util.function.Predicate;

public class QueryCondition<T> {
    final Predicate<T> test;

    public QueryCondition(Predicate<T> test) {
        this.test = test;
    }

    /** A stored number or flag as a long, as conditions compare it. */
    public static long number(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value == null ? 0 : ((Number) value).longValue();
    }

    public QueryCondition<T> and(QueryCondition<T> other) {
        return new QueryCondition<>(test.and(other.test));
    }
}
