package callback;

/**
 * Told when a sign-in (or festival sign-in) dialog has finished, so the task bar can follow up.
 */
public interface SignInCallback {
    void onSignInComplete();
}
