// Stand-in for ObjectBox's QueryBuilder (io.objectbox:objectbox-java): conditions on property values, all of which an object must meet.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Predicate<T>> conditions = new ArrayList<>();
    private Comparator<T> order;

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        if (condition != null) {
            conditions.add(condition.test);
        }
    }

    /** Sorts the results by the property's value, largest first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> orderDesc(Property<T> property) {
        // Replaces any earlier order, unlike ObjectBox, where each further order call adds a
        // secondary sort key.
        order = (a, b) -> ((Comparable) property.valueOf(b)).compareTo(property.valueOf(a));
        return this;
    }

    private static String text(Object value, StringOrder order) {
        if (value == null) {
            return null;
        }
        return order == StringOrder.CASE_INSENSITIVE ? value.toString().toLowerCase(Locale.ROOT) : value.toString();
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(o -> QueryCondition.number(property.valueOf(o)) == value);
        return this;
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        conditions.add(o -> QueryCondition.number(property.valueOf(o)) != value);
        return this;
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        conditions.add(o -> QueryCondition.number(property.valueOf(o)) > value);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        String wanted = text(value, order);
        conditions.add(o -> wanted != null && wanted.equals(text(property.valueOf(o), order)));
        return this;
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        String wanted = text(value, order);
        conditions.add(o -> {
            String actual = text(property.valueOf(o), order);
            return wanted != null && actual != null && actual.contains(wanted);
        });
        return this;
    }

    public Query<T> build() {
        // The builder stays usable after build here, unlike ObjectBox, whose build() closes the
        // builder so that later calls on it throw.
        return new Query<>(box, new ArrayList<>(conditions), order);
    }
}
