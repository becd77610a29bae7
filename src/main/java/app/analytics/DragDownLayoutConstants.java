/*
 * Holds one shared string constant, TAG, set to DragDownLayout.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

public final class DragDownLayoutConstants {

    @NotNull
    public static final String TAG = "DragDownLayout";
}
