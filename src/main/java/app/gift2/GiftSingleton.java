/*
 * Supplies one lazily created GiftSingleton, shared by every caller of Companion.getInstance.
 */
package app.gift2;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GiftSingleton {

    public final static class Companion {

        @NotNull
        public final GiftSingleton getInstance() {
            // Double-checked locking: the unlocked read serves the usual case. The second read,
            // under the Companion's lock, stops two threads that both saw null from creating two
            // instances. instance is volatile, so other threads see the new object fully built.
            GiftSingleton result = GiftSingleton.instance;
            if (result == null) {
                synchronized(this) {
                    result = GiftSingleton.instance;
                    if (result == null) {
                        result = new GiftSingleton();
                        GiftSingleton.instance = result;
                    }
                }
            }

            return result;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final GiftSingleton.Companion Companion = new GiftSingleton.Companion((DefaultConstructorMarker) null);
    public static volatile GiftSingleton instance;

}
