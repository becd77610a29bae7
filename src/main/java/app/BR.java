package app;

/**
 * Ids of the app's data-binding variables: 0 is the whole object (an observable's notifyChange), the
 * others name one bound variable each.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
