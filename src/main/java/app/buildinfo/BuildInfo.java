/*
 * Holds fixed build constants for a non-debug release build of the official flavor, version code
 * 1, named "1.0".
 */
package app.buildinfo;

public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.welvidor.mock";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "official";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
