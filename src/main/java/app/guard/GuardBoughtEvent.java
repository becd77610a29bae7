package app.guard;

/**
 * Posted on the EventBus when a guard purchase request is answered: success tells whether the
 * purchase went through, type tells where it was bought from.
 */
public class GuardBoughtEvent {
    private final boolean success;
    private final int type;

    public GuardBoughtEvent(boolean success, int type) {
        this.success = success;
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getType() {
        return type;
    }
}
