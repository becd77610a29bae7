/*
 * ViewModel holding a loading flag as observable LiveData. The flag starts with no value, so
 * observers get nothing until something sets it.
 */
package app.base;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * 加载状态
 */
public class LoadingViewModel extends ViewModel {

    @NotNull
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }
}
