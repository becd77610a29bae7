/*
 * Shows a report-success toast on each successful emission, as used by reportUser. Failures are
 * left to ErrorHandlingObserver.
 */
package audio.calling.ui;

import org.jetbrains.annotations.NotNull;

import app.core.ToastUtil;

import app.network2.ErrorHandlingObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ReportSuccessObserver extends ErrorHandlingObserver<Object> {
    @Override
    public void onNext(@NotNull Object t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        ToastUtil.show("举报成功");
    }
}
