/*
 * Base for media-item filters. accept matches an item's content URI against the subclass's MIME
 * types, and getFilterCause lets the subclass describe a rejection.
 */
package app.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class ItemFilter {

    public static final int MAX_SIZE = Integer.MAX_VALUE;
    public static final int MIN_SIZE = 0;
    public static final int UNIT_KB = 1024;

    /**
     * Returns true at the first matching type. An empty type set rejects every item.
     */
    public boolean accept(Context context, Item item) {

        for (MimeType type : getSupportedTypes()) {

            if (type.checkType(context.getContentResolver(), item.getContentUri())) {

                return true;
            }
        }

        return false;
    }

    public abstract Set<MimeType> getSupportedTypes();

    public abstract IncapableCause getFilterCause(Context context, Item item);
}
