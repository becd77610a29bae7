package app.util2;

/**
 * Told once a background job (such as a batch of gift downloads) has finished.
 */
public interface Callback {

    void onDone();
}
