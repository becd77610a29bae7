/*
 * Builds ChatViewModel instances for the lifecycle ViewModelProvider, carrying six constructor
 * arguments that the provider's default creation path cannot supply. The constructor stores them
 * once, and create passes them on unchanged; a request for any other class is rejected with an
 * exception.
 */
package app.conversation;

import com.welvidor.ivp.core.data.IMUser;

import io.rong.imlib.model.Conversation;

import org.jetbrains.annotations.NotNull;

import chat.ChatTextResolver;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ChatViewModelFactory implements ViewModelProvider.Factory {

    public final IMUser imUser;
    public final Conversation.ConversationType conversationType;
    public final boolean isOwner;
    public final boolean isVisible;
    public final ChatTextResolver systemMessage;
    public final String roomId;

    public ChatViewModelFactory(
            @NotNull IMUser imUser,
            @NotNull Conversation.ConversationType conversationType,
            boolean isOwner,
            boolean isVisible,
            @NotNull ChatTextResolver systemMessage,
            @NotNull String roomId
    ) {
        this.imUser = imUser;
        this.conversationType = conversationType;
        this.isOwner = isOwner;
        this.isVisible = isVisible;
        this.systemMessage = systemMessage;
        this.roomId = roomId;
    }

    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // The check is exact class equality, so a subclass of ChatViewModel is not accepted and
        // falls through to the exception.
        if (Intrinsics.areEqual(modelClass, ChatViewModel.class)) {
            // The unchecked cast holds only because modelClass was just shown to be
            // ChatViewModel.class.
            return (T) new ChatViewModel(imUser, conversationType, isOwner, isVisible, systemMessage, roomId);
        }

        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
