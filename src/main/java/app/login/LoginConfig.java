/*
 * Build-time constants for the login module, including debug flag, application id, build type,
 * flavor and version, plus the token key that loginWithOneKey sends.
 */
package app.login;

public final class LoginConfig {
    /**
     * Whether it is a debug build type.
     */
    public static final boolean IS_DEBUG = false;
    public static final String APPLICATION_ID = "com.welvidor.ivp.login";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "official";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String TOKEN_KEY = "APP_ID_PLACEHOLDER";
    public static final String SECRET_KEY = "APP_KEY_PLACEHOLDER";
    public static final Boolean IS_ENABLED = true;
}
