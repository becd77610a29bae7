package app.video;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the short-video page's empty view: firstCount is the visibility of the empty layout,
 * secondCount the visibility of the video list; the empty view's button calls onHangup.
 */
public class VideoEmptyViewModel extends ViewModel {

    protected final MutableLiveData<Integer> firstCount = new MutableLiveData<>(View.VISIBLE);
    protected final MutableLiveData<Integer> secondCount = new MutableLiveData<>(View.GONE);
    protected final MutableLiveData<Boolean> gotoGallery = new MutableLiveData<>(false);

    public LiveData<Integer> getFirstCount() {
        return firstCount;
    }

    public LiveData<Integer> getSecondCount() {
        return secondCount;
    }

    /** The empty view's button: leave the empty page and open the video picker. */
    public void onHangup() {
        gotoGallery.setValue(true);
    }

    /** Switches between the empty layout and the list. */
    public void showList(boolean hasVideos) {
        firstCount.setValue(hasVideos ? View.GONE : View.VISIBLE);
        secondCount.setValue(hasVideos ? View.VISIBLE : View.GONE);
    }
}
