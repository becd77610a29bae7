package app.core;

import android.os.Environment;

import ul.e0_2;

public final class StorageUtils {

	public static final boolean isExternalStorageReadable() {
		// Both "mounted" and read-only "mounted_ro" count as readable. Writing needs "mounted".
		return e0_2.g(Environment.getExternalStorageState(), "mounted") ||
				e0_2.g(Environment.getExternalStorageState(), "mounted_ro");
	}

	public static final boolean isExternalStorageWritable() {
		return e0_2.g(Environment.getExternalStorageState(), "mounted");
	}

}
