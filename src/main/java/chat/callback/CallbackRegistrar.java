/*
 * Declares a method that receives another CallbackRegistrar implementation.
 */
package chat.callback;

public interface CallbackRegistrar {
    void setCallback(CallbackRegistrar callbackImpl);
}
