// Stands for androidx.databinding.DataBindingComponent, which the Android Gradle plugin writes per app; the app has no instance binding adapters, so it is empty.
package androidx.databinding;

/**
 * Passed through the generated bindings' constructors and DataBindingUtil calls; it would carry
 * the instance binding adapters, of which this app has none.
 */
public interface DataBindingComponent {
}
