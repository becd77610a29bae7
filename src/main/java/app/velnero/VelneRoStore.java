/*
 * Reads and replaces the locally cached gift list, which is kept in an ObjectBox box for the gift
 * entity.
 */
package app.velnero;

import com.welvidor.ivp.core.data.VelneRo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.core.DatabaseHolder;

public final class VelneRoStore {

    public static final VelneRoStore instance = new VelneRoStore();

    private VelneRoStore() {
    }

    @NotNull
    @SuppressWarnings("unchecked")
    public final ArrayList<VelneRo> getGifts() {
        io.objectbox.Box box = DatabaseHolder.getDatabase().boxFor(VelneRo.class);
        List<VelneRo> list = box.getAll();
        // Everything in the box is copied into a new ArrayList for the caller.
        return new ArrayList<>(list);
    }

    @SuppressWarnings("unchecked")
    public final void saveGifts(@NotNull ArrayList<VelneRo> giftList) {
        io.objectbox.Box box = DatabaseHolder.getDatabase().boxFor(VelneRo.class);
        // Every stored gift is removed before the new list is put, so the box ends up holding only
        // the given gifts. An empty list leaves the box empty.
        box.removeAll();
        box.put(giftList);
    }
}
