/*
 * Supplies ViewModelProvider with AudioCallViewModel instances built from app resources and an
 * invite id, so the view model receives these constructor arguments. Both values must be non-null
 * when the factory is built.
 */
package audio.calling.ui;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Resources resources;
    public final String inviteId;

    public ViewModelFactory(@NotNull Resources resources, @NotNull String inviteId) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        Intrinsics.checkParameterIsNotNull(inviteId, "inviteId");
        this.resources = resources;
        this.inviteId = inviteId;
    }

    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Only the exact AudioCallViewModel class is accepted; any other class, including a
        // subclass, throws IllegalArgumentException.
        if (Intrinsics.areEqual(modelClass, AudioCallViewModel.class)) {
            return (T) new AudioCallViewModel(resources, inviteId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
