/*
 * Fetches the nearby-user list once, when the view model is constructed, and exposes the list and
 * a count value as LiveData. A zero result code publishes the list and a count. A nonzero code or
 * a network error publishes only the count 0 and leaves the list unset. The setters swap the
 * exposed LiveData, after which the getters no longer show what the fetch posts.
 */
package app.nearby;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvidor.ivp.core.api.model.IMNearby;
import com.welvidor.ivp.core.api.model.IMNearbyListResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.network2.ErrorHandlingObserver;

import http.ApiFactory;

public final class NearbyViewModel extends ViewModel {
    private MutableLiveData<List<IMNearby>> mutableNearbyList = new MutableLiveData<>();
    @NotNull
    private LiveData<List<IMNearby>> nearbyList = mutableNearbyList;

    private MutableLiveData<Integer> mutableCount = new MutableLiveData<>();
    @NotNull
    private LiveData<Integer> count = mutableCount;

    public NearbyViewModel() {
        loadNearby();
    }

    private void loadNearby() {
        ApiFactory.getMcApi().getNearbyList().subscribe(new ErrorHandlingObserver<IMNearbyListResponse>() {
            @Override
            public void onNext(@NotNull IMNearbyListResponse response) {
                if (response.getResult() == 0) {
                    // setValue is only allowed on the main thread, so this observer's callbacks
                    // must be delivered there.
                    mutableNearbyList.setValue(response.getData());
                    mutableCount.setValue((response.getData().isEmpty()) ? 0 : View.GONE);
                } else {
                    mutableCount.setValue(0);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // super.onError runs first so the shared error handling still happens before the
                // count is set.
                super.onError(e);
                mutableCount.setValue(0);
            }
        });
    }

    @NotNull
    public LiveData<Integer> getCount() {
        return count;
    }

    @NotNull
    public LiveData<List<IMNearby>> getNearby() {
        return nearbyList;
    }

    public void setCount(@NotNull LiveData<Integer> count) {
        this.count = count;
    }

    public void setNearby(@NotNull LiveData<List<IMNearby>> nearbyList) {
        this.nearbyList = nearbyList;
    }
}
