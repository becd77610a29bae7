// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): how a header moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle TRANSLATE = new SpinnerStyle(0, true);
    public static final SpinnerStyle SCALE = new SpinnerStyle(1, true);
    public static final SpinnerStyle FIXED_BEHIND = new SpinnerStyle(2, false);

    public final int ordinal;
    public final boolean scale;

    protected SpinnerStyle(int ordinal, boolean scale) {
        this.ordinal = ordinal;
        this.scale = scale;
    }
}
