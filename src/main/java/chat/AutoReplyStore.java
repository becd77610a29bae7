package chat;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 已保存自动回复的会话对象：ChatViewModel.saveAutoReply 成功后记下对方 id。
 */
public final class AutoReplyStore {
    private static final Set<Integer> REPLIED_TARGETS = Collections.synchronizedSet(new HashSet<>());

    private AutoReplyStore() {
    }

    public static void notifyChanged(int targetId) {
        REPLIED_TARGETS.add(targetId);
    }
}
