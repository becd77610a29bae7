/*
 * Mutable int holder with a plain getter and setter; value starts at 0.
 */
package app.roller;

public class ValueHolder {
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
