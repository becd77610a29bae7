/*
 * Mutable pair of two long values, readable through the public fields or the getters.
 */
package app.util;

public class LongPair {
    public long first;
    public long second;
    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public long getSecond() {
        return second;
    }

    public long getFirst() {
        return first;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public void setFirst(long first) {
        this.first = first;
    }
}
