/*
 * Offers a static method that does nothing when called.
 */
package app.util2;

public class NoOp {

    public static void noop() {
    }

}
