// Stands for the Carbon UI library (tk.zielony carbon, not served): carbon.BR, the ids of its layouts' binding variables.
package carbon;

public class BR {
    public static final int _all = 0;

    public static final int item = 1;
}
