/*
 * Creates ProfileViewModel instances bound to one user id for ViewModelProvider. The no-argument
 * form uses id 0, and any other class throws IllegalArgumentException.
 */
package app.profile;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class ProfileViewModelFactory implements ViewModelProvider.Factory {
    private final int userId;

    public ProfileViewModelFactory(int userId) {
        this.userId = userId;
    }

    public ProfileViewModelFactory() {
        this(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // equals matches the exact class only, so the unchecked cast to T always holds.
        if (modelClass.equals(ProfileViewModel.class)) {
            return (T) new ProfileViewModel(userId);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
