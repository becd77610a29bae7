package app.gift3;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welvidor.ivp.core.data.IMUser;

import org.jetbrains.annotations.NotNull;

import ul.e0_2;

/**
 * {@link ViewModelProvider.Factory} for {@link ImGiftViewModel}.
 */
public final class ImGiftViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Passed unchanged to every ImGiftViewModel this factory creates.
     */
    private final Resources resources;
    private final IMUser target;
    private final String roomId;

    public ImGiftViewModelFactory(@NotNull Resources resources, @NotNull IMUser target, @NotNull String roomId) {
        e0_2.q(resources, "resources");
        e0_2.q(target, "target");
        e0_2.q(roomId, "roomId");
        this.resources = resources;
        this.target = target;
        this.roomId = roomId;
    }

    /**
     * Creates a new ImGiftViewModel from the stored arguments when the class check passes;
     * otherwise throws IllegalArgumentException.
     */
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        e0_2.q(modelClass, "modelClass");
        if (!e0_2.g(modelClass, ImGiftViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new ImGiftViewModel(resources, target, roomId);
    }
}
