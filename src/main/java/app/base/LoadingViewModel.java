package app.base;

import org.jetbrains.annotations.NotNull;

import u1.g0_2;
import u1.w_2;

/**
 * 加载状态
 */
public class LoadingViewModel extends g0_2 {

    @NotNull
    public final w_2<Boolean> loading = new w_2<>();

    @NotNull
    public final w_2<Boolean> getLoading() {
        return this.loading;
    }
}
