// Stand-in for Matisse's Album (com.zhihu.android:matisse, not served): one media folder row of the album cursor.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zhihu.matisse.R;

public class Album {

    /**
     * Bucket id of the row that stands for every media file.
     */
    public static final String ALBUM_ID_ALL = "-1";

    private final String id;
    private final String displayName;
    private final long count;

    public Album(String id, String displayName, long count) {
        this.id = id;
        this.displayName = displayName;
        this.count = count;
    }

    /**
     * Reads the row the cursor is on (bucket_id, bucket_display_name, count columns).
     */
    public static Album valueOf(Cursor cursor) {
        return new Album(string(cursor, MediaStore.Images.Media.BUCKET_ID),
                string(cursor, MediaStore.Images.Media.BUCKET_DISPLAY_NAME),
                number(cursor, "count"));
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getLong(index) : 0;
    }

    public String getId() {
        return id;
    }

    public long getCount() {
        return count;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public String getDisplayName(Context context) {
        return isAll() ? context.getString(R.string.album_name_all) : displayName;
    }
}
