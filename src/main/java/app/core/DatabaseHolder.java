/*
 * Builds a single ObjectBox store in the app-private objectbox directory when init runs and hands
 * it out statically; getDatabase returns null until a build succeeds.
 */
package app.core;

import android.content.Context;

import com.welvidor.ivp.core.data.MyObjectBox;

import io.objectbox.BoxStore;

import java.io.File;

public class DatabaseHolder {

    public static BoxStore database;

    public static BoxStore getDatabase() {
        return database;
    }

    public static void init(Context context) {
        try {
            File boxStore = context.getDir("objectbox", Context.MODE_PRIVATE);
            database = MyObjectBox.builder().directory(boxStore).build();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
