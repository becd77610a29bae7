/*
 * Creates or updates the AutoReplyStatus record for the current user and targetId in the ObjectBox
 * store, setting its flag to true. Both ids are matched in one query, so each call changes at most
 * one record.
 */
package chat;

import app.core.DatabaseHolder;
import app.util.UserSession;

import com.welvidor.ivp.core.data.AutoReplyStatus;
import com.welvidor.ivp.core.data.AutoReplyStatus_;

import io.objectbox.Box;

/**
 * 自动回复状态：当前用户与某会话对象之间是否已设置自动回复（AutoReplyStatus，每对用户一行）。
 */
public final class AutoReplyStore {

    private AutoReplyStore() {
    }

    /** Records that the current user's auto reply to targetId was saved. */
    public static void notifyChanged(int targetId) {
        long userId = UserSession.getUidOrDefault();
        Box<AutoReplyStatus> box = DatabaseHolder.getDatabase().boxFor(AutoReplyStatus.class);
        // If several records match the pair, findFirst returns only one of them, and only that one
        // is updated.
        AutoReplyStatus status = box.query()
                .equal(AutoReplyStatus_.userId, userId)
                .equal(AutoReplyStatus_.targetId, (long) targetId)
                .build().findFirst();
        if (status == null) {
            // When no record matches, a new one is built, so the next call finds it and updates it
            // instead of adding a second.
            status = new AutoReplyStatus(0, userId, targetId, true);
        } else {
            status.setHasAutoReply(true);
        }
        box.put(status);
    }
}
