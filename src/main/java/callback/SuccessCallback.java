package callback;

/**
 * Told once a step finished well, so the caller goes on (the host's checks before pushing).
 */
public interface SuccessCallback {
    void success();
}
