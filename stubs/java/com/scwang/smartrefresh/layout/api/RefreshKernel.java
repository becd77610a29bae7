// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what a header may ask of the layout that hosts it.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
