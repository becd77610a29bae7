/*
 * Supplies AudioAliasViewModel with a target user id, which ViewModelProvider cannot pass to a
 * constructor by itself. targetId is read each time create runs, so setTargetId changes the id for
 * instances made after that call.
 */
package app.audioprofile;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AudioAliasViewModelFactory implements ViewModelProvider.Factory {
    @NotNull
    public String targetId;

    /**
     * No-argument form; through the synthetic constructor the id becomes "", which the ViewModel
     * treats as the logged-in user.
     */
    public AudioAliasViewModelFactory() {
        this(null, 1, null);
    }

    public AudioAliasViewModelFactory(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "targetId");
        this.targetId = str;
    }

    public /* synthetic */ AudioAliasViewModelFactory(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str);
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(@NotNull Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Only the AudioAliasViewModel class itself is accepted; any other requested class throws
        // IllegalArgumentException.
        if (Intrinsics.areEqual(cls, AudioAliasViewModel.class)) {
            return (T) new AudioAliasViewModel(this.targetId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @NotNull
    public final String getTargetId() {
        return this.targetId;
    }

    public final void setTargetId(@NotNull String targetId) {
        Intrinsics.checkNotNullParameter(targetId, "<set-?>");
        this.targetId = targetId;
    }
}
