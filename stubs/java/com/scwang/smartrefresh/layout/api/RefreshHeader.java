// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a refresh header view and the callbacks the layout sends it.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshHeader extends OnStateChangedListener {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);

    void onPulling(float percent, int offset, int height);

    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);

    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight);

    /** @return how long (ms) the finished header stays before it closes */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    boolean isSupportHorizontalDrag();
}
