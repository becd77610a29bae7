/*
 * Ignores every emitted value and overrides onError with an empty body, bypassing
 * ErrorHandlingObserver's own error handling for cancelCall.
 */
package audio.calling.ui;

import org.jetbrains.annotations.NotNull;

import app.network2.ErrorHandlingObserver;

import kotlin.jvm.internal.Intrinsics;

public final class SilentObserver extends ErrorHandlingObserver<Object> {
    @Override
    public void onNext(@NotNull Object t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
    }

    @Override
    public void onError(@NotNull Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
    }
}
