// Stands for the Carbon UI library (tk.zielony carbon, not served): carbon.component.MenuItem, what a menu row shows.
package carbon.component;

public interface MenuItem {
    CharSequence getTitle();

    boolean isEnabled();
}
