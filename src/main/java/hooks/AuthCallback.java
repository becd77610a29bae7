package hooks;

/** Result of DalneLin.requestAuth: 0 when the user is authorised, -1 on failure. */
public interface AuthCallback {
    void onResult(int code);
}
