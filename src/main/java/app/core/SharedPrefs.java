/*
 * Wraps SharedPreferences files with typed getters carrying defaults and a put that picks the
 * editor method from the value's runtime type. Instances are cached by file name in a static map,
 * and an empty name maps to the config file, so every lookup of one name returns the same wrapper.
 * put and putStringSet write asynchronously with apply, while putImmediately and remove use
 * commit.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import androidx.collection.ArrayMap;

public class SharedPrefs {
    public SharedPreferences prefs;
    public final static String SHARE_DATA = "share_data";
    public final static String USER_INFO_PROFILE = "UserInfoProfile";
    public final static String FRUIT = "fruit";
    public final static String GIFT_LISTS = "giftLists";
    public final static String PARENTING = "parenting";
    public static final String CONFIG_NAME = "config";
    /**
     * Keyed by file name; entries are never removed.
     */
    public static ArrayMap<String, SharedPrefs> cache = new ArrayMap<String, SharedPrefs>();

    public static SharedPrefs getDefault() {
        return SharedPrefs.getNamed("");
    }

    public static SharedPrefs getDefault(Context context) {
        return SharedPrefs.getNamed(context, "");
    }

    /**
     * Returns the cached wrapper whenever one exists, so the context passed here is used only the
     * first time a name is seen.
     */
    public static SharedPrefs getNamed(Context context, String name) {
        // An empty or null name is read as the config file, so getDefault and getNamed(context,
        // config) share one instance.
        if (TextUtils.isEmpty(name)) {
            name = SharedPrefs.CONFIG_NAME;
        }
        SharedPrefs _prefs = SharedPrefs.cache.get(name);
        if (_prefs == null) {
            _prefs = new SharedPrefs(context, name);
            SharedPrefs.cache.put(name, _prefs);
        }
        return _prefs;
    }

    public static SharedPrefs getNamed(String name) {
        if (TextUtils.isEmpty(name)) {
            name = SharedPrefs.CONFIG_NAME;
        }
        SharedPrefs _prefs = SharedPrefs.cache.get(name);
        if (_prefs == null) {
            _prefs = new SharedPrefs(name);
            SharedPrefs.cache.put(name, _prefs);
        }
        return _prefs;
    }

    public SharedPrefs(String name) {
        // Needs AppContext.getContext() to return a context; the first context-free lookup of a
        // name reaches this.
        final Context context = AppContext.getContext();
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPrefs(Context context, String name) {
        this.prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return this.prefs.getBoolean(key, def);
    }

    public int getInt(String key) {
        return this.prefs.getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return this.prefs.getInt(key, def);
    }

    public long getLong(String key) {
        return this.prefs.getLong(key, 0);
    }

    public long getLong(String key, long def) {
        return this.prefs.getLong(key, def);
    }

    public Set<String> getStringSet(String key) {
        // Missing keys give a new empty set on each call.
        return this.prefs.getStringSet(key, new HashSet<String>());
    }

    public Set<String> getStringSet(String key, HashSet<String> def) {
        return this.prefs.getStringSet(key, def);
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public String getString(String key, String def) {
        return this.prefs.getString(key, def);
    }

    public void put(String key, Object object) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // Only String, Integer, Boolean, Float and Long are written; any other type, or null,
        // leaves the key untouched, yet the editor is still applied.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }

    public void putStringSet(String key, Set<String> object) {
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putStringSet(key, object);
        editor.apply();
    }

    public void putImmediately(String key, Object object) {
        SharedPreferences.Editor editor = this.prefs.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // commit writes on the calling thread and blocks until done; its success result is
        // discarded.
        editor.commit();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(key);
        // Removal is committed synchronously, unlike put.
        editor.commit();
    }
}
