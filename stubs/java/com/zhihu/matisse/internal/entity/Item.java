// Stand-in for Matisse's Item (com.zhihu.android:matisse, not served): one picked media file.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

public class Item {

    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    public final long duration;

    /**
     * Public in this stub, so callers can build an Item directly; in Matisse this constructor is
     * private and Items come from valueOf(Cursor).
     */
    public Item(long id, String mimeType, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        Uri base = mimeType != null && mimeType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mimeType != null && mimeType.startsWith("image")
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        this.uri = ContentUris.withAppendedId(base, id);
        this.size = size;
        this.duration = duration;
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }
}
