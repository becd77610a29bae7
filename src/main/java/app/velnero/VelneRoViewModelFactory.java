/*
 * Lets ViewModelProvider build a VelneRoViewModel with the call's resources and call info, which a
 * no-argument factory cannot pass.
 */
package app.velnero;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welvidor.ivp.core.data.AudioCallInfo;

/** Builds the gift panel's view model for one call. */
public class VelneRoViewModelFactory implements ViewModelProvider.Factory {

    private final Resources resources;
    private final AudioCallInfo callInfo;

    public VelneRoViewModelFactory(Resources resources, AudioCallInfo callInfo) {
        this.resources = resources;
        this.callInfo = callInfo;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored; requesting any other view model class fails with a
        // ClassCastException at the caller.
        return (T) new VelneRoViewModel(resources, callInfo);
    }
}
