package hooks;

/** Called by DalneLinInternal.dispatchMedia. */
public interface MediaDispatcher {
    void dispatch();
}
