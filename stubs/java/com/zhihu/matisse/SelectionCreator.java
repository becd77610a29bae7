// Stand-in for Matisse's SelectionCreator (com.zhihu.android:matisse, not served): the picker's options, started as the system picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class SelectionCreator {
    static WeakReference<Activity> lastActivity;

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean singleMediaType;
    private boolean countable;
    private int maxSelectable = 1;
    private int orientation = -1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        singleMediaType = single;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        if (max < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        maxSelectable = max;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * Opens the system picker for the chosen types; the picked items come back to the activity's
     * onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        lastActivity = new WeakReference<>(activity);
        // This opens the system content picker, not the Matisse library's own picker screen, so
        // countable and restrictOrientation have no effect here and maxSelectable only switches
        // multiple selection on or off.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        boolean allVideo = true;
        boolean allImage = true;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
            allVideo &= type.toString().startsWith("video/");
            allImage &= type.toString().startsWith("image/");
        }
        if (singleMediaType && allVideo) {
            intent.setType("video/*");
        } else if (singleMediaType && allImage) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
