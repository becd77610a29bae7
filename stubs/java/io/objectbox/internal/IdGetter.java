// Stand-in for ObjectBox's IdGetter (io.objectbox:objectbox-java).
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T entity);
}
