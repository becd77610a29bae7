/*
 * Builds ImGiftViewModel with the resources, target user and room id given to this factory, since
 * that view model has no no-argument constructor for the default provider to use.
 */
package app.gift3;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welvidor.ivp.core.data.IMUser;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link ViewModelProvider.Factory} for {@link ImGiftViewModel}.
 */
public final class ImGiftViewModelFactory implements ViewModelProvider.Factory {
    private final Resources resources;
    private final IMUser target;
    private final String roomId;

    public ImGiftViewModelFactory(@NotNull Resources resources, @NotNull IMUser target, @NotNull String roomId) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.resources = resources;
        this.target = target;
        this.roomId = roomId;
    }

    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Only the exact ImGiftViewModel class is accepted; any other class, subclasses included,
        // raises IllegalArgumentException.
        if (!Intrinsics.areEqual(modelClass, ImGiftViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new ImGiftViewModel(resources, target, roomId);
    }
}
