/*
 * Resolves chat notice strings from Android resources and tests message text against them. Each
 * call looks the string up again. Which not-focus text is chosen depends on the current user's
 * authentication flag and the room id. The checks compare either whole strings or substrings
 * against the shield, unshield and not-focus texts.
 */
package chat;

import android.content.res.Resources;

import com.welvidor.ivp.core.data.User;
import com.welvidor.rongim.R;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.conversation.MessageUiModel;
import app.util.UserDao;

import kotlin.jvm.internal.Intrinsics;

public final class ChatTextResolver {
    public final Resources resources;

    public ChatTextResolver(@NotNull Resources resources) {
        this.resources = resources;
    }

    private final String getNotFocusHostInRoomText() {
        return this.resources.getString(R.string.im_chat_not_focus_host_in_room);
    }

    private final String getNotFocusHostText() {
        return this.resources.getString(R.string.im_chat_not_focus_host);
    }

    private final String getNotFocusUserText() {
        return this.resources.getString(R.string.im_chat_not_focus_user);
    }

    @NotNull
    public final String getNearbySystemMessage() {
        return this.resources.getString(R.string.nearby_system_message);
    }

    @NotNull
    public final String getNotFocusMessage(@NotNull String roomId) {
        User user = UserDao.getUser();
        // Flag 0 means unauthenticated: an empty roomId gives the host text and any other roomId
        // the in-room host text; every other flag value gives the user text.
        if (user.getIsAuthenticated() == 0) {
            if (roomId.length() == 0) return getNotFocusHostText();
            return getNotFocusHostInRoomText();
        }
        return getNotFocusUserText();
    }

    @NotNull
    public final String getSendGiftUserText() {
        return this.resources.getString(R.string.im_chat_send_gift_user);
    }

    public final boolean isNotFocusMessage(@Nullable MessageUiModel message) {
        // True when a system message contains the shield or the unshield success text; null and
        // non-system messages give false.
        return containsShieldText(message) || containsUnshieldText(message);
    }

    public final boolean isShieldOrUnshieldMessage(@NotNull String message) {
        // Whole-string comparison, unlike the substring checks below.
        return Intrinsics.areEqual(message, getShieldSuccessText()) || Intrinsics.areEqual(message, getUnshieldedSuccessText());
    }

    public final boolean isNotFocusNotice(@Nullable MessageUiModel message) {
        boolean result = false;
        // Only SystemMessage instances are checked, by exact equality with the host or user
        // not-focus text.
        if (message == null || !(message instanceof MessageUiModel.SystemMessage)) return false;
        if (Intrinsics.areEqual(((MessageUiModel.SystemMessage) message).getMessage(), getNotFocusHostText()) || Intrinsics.areEqual(((MessageUiModel.SystemMessage) message).getMessage(), getNotFocusUserText())) {
            result = true;
        }
        return result;
    }

    /**
     * Compares a raw string against the same two texts as isNotFocusNotice.
     */
    public final boolean isNotFocusText(@NotNull String message) {
        return Intrinsics.areEqual(message, getNotFocusHostText()) || Intrinsics.areEqual(message, getNotFocusUserText());
    }

    public final boolean containsShieldText(@Nullable MessageUiModel message) {
        // Case-sensitive substring test (ignoreCase false), so extra text around the shield phrase
        // still matches.
        return message instanceof MessageUiModel.SystemMessage && StringsKt.contains(((MessageUiModel.SystemMessage) message).getMessage(), getShieldSuccessText(), false);
    }

    public final boolean containsUnshieldText(@Nullable MessageUiModel message) {
        return message instanceof MessageUiModel.SystemMessage && StringsKt.contains(((MessageUiModel.SystemMessage) message).getMessage(), getUnshieldedSuccessText(), false);
    }

    @NotNull
    public final String getShieldSuccessText() {
        return this.resources.getString(R.string.shield_success_message);
    }

    @NotNull
    public final String getUnshieldedSuccessText() {
        return this.resources.getString(R.string.unshielded_success_message);
    }

    @NotNull
    public final String getGiftReceivedText(@NotNull String price) {
        // Formats the price string into the resource's placeholder.
        return this.resources.getString(R.string.imi_im_gift_received_success, new Object[]{price});
    }
}
