// Stand-in for ObjectBox's store builder (io.objectbox:objectbox-java): collects the entities a store is built with.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder directory(File directory) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
