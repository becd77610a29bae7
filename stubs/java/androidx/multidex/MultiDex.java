// Stand-in for androidx.multidex (not served): the platform (API 21+, ART) loads every dex itself.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    /** Nothing to patch: the runtime already reads all dex files of the app. */
    public static void install(Context context) {
    }
}
