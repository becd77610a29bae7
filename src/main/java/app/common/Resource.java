package app.common;

/**
 * One result a view model posts to its LiveData. Observers read the value with {@link #getData()};
 * {@link #getContentIfNotHandled()} hands it out once only, so a value redelivered to a new
 * observer is not acted on twice.
 */
public class Resource<T> {

    private final T data;

    private boolean handled;

    public Resource(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public T getValue() {
        return data;
    }

    /**
     * True when a value came and it is not a FALSE flag.
     */
    public boolean isSuccess() {
        return data != null && !Boolean.FALSE.equals(data);
    }

    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return data;
    }

    @Override
    public String toString() {
        return "Resource(" + data + ")";
    }
}
