/*
 * Reports whether external storage can be read, when its state is mounted or mounted_ro, or
 * written, only when mounted.
 */
package app.core;

import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;

public final class StorageUtils {

	public static final boolean isExternalStorageReadable() {
		return Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted") ||
				Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted_ro");
	}

	public static final boolean isExternalStorageWritable() {
		return Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted");
	}

}
