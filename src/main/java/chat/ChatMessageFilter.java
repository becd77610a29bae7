/*
 * Inspects incoming RongCloud messages by reading the sender block that MessageExtraParser
 * extracts from text messages. It combines that block with the current user's authentication flag,
 * the block list and the local audio_close preference. filterIncomingMessage decides whether a
 * message gets true or false and, on true with a sender block, clears that sender's private unread
 * count. getSenderParams and the like-message checks reuse the same parsed extra for other
 * callers.
 */
package chat;

import com.welvidor.ivp.core.api.model.ExtraUserInfo;
import com.welvidor.ivp.core.api.model.IMMessageExtra;
import com.welvidor.ivp.core.api.model.MessageSection;
import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.common.bean.event.SenderParams;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.jetbrains.annotations.NotNull;

import app.block.BlockList;
import app.core.Logger3;
import app.core.SharedPrefs;
import app.util.UserDao;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处理接收到的消息
 * 将相关信息进行拆包组装
 */
public final class ChatMessageFilter {
    public static final ChatMessageFilter INSTANCE = new ChatMessageFilter();

    /**
     * 清除某id的未读消息数
     *
     * @param targetId 用户id
     * @param type     聊天类型(私聊、群聊) 默认为私聊
     */
    private void clearUnreadStatus(String targetId, Conversation.ConversationType type) {
        // The result is reported through ClearUnreadCallback, which only logs it, so a failure
        // never reaches the caller.
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, new ClearUnreadCallback(targetId));
    }

    public static void clearUnreadStatus$default(ChatMessageFilter chatMessageFilter, String targetId, Conversation.ConversationType conversationType, int mask, Object unused) {
        // Bit 2 of mask replaces the type with PRIVATE; the filter always passes mask 2, so every
        // clear it makes targets a private conversation.
        if ((mask & 2) != 0) {
            conversationType = Conversation.ConversationType.PRIVATE;
        }
        chatMessageFilter.clearUnreadStatus(targetId, conversationType);
    }

    private boolean shouldAutoReply(IMMessageExtra extra) {
        User user = UserDao.getUser();
        boolean isAuthenticated = user.getIsAuthenticated() == 1;
        BlockList blockList = BlockList.INSTANCE;
        ExtraUserInfo senderInfo = extra != null ? extra.getSenderInfo() : null;
        String userId;
        // 根据发送人id判断拉黑用户
        int senderUid = (senderInfo == null || (userId = senderInfo.getUserId()) == null) ? 0 : Integer.parseInt(userId);
        boolean isBlock = blockList.isBlocked(senderUid);
        // All three must hold: the current user's authentication flag is 1, the sender is not
        // blocked, and the message section equals the LIKE value.
        return isAuthenticated && !isBlock && isLikeSection(extra);
    }

    private boolean isLikeSection(IMMessageExtra extra) {
        return Intrinsics.areEqual(extra != null ? extra.getSection() : null, MessageSection.LIKE.getValue());
    }

    /**
     * 当前用户是否认证用户且接收消息为喜欢消息
     */
    public final boolean isAuthenticatedLikeMessage(@NotNull TextMessage textMessage) {
        User user = UserDao.getUser();
        boolean isAuthenticated = user.getIsAuthenticated() == 1;
        // Authentication is checked first, so the extra is parsed only for authenticated users.
        return isAuthenticated && isLikeTextMessage(textMessage);
    }

    private boolean isLikeTextMessage(TextMessage textMessage) {
        IMMessageExtra extra = MessageExtraParser.parseTextMessage(textMessage);
        return Intrinsics.areEqual(extra != null ? extra.getSection() : null, MessageSection.LIKE.getValue());
    }

    /**
     * 拦截融云消息
     *
     * @param message 收到消息
     * @return 抛弃或通过
     */
    public final boolean filterIncomingMessage(@NotNull Message message) {
        MessageContent content = message.getContent();
        // Non-text messages, or text whose extra or sender block is missing, fall through to true
        // without clearing any unread count.
        if (content instanceof TextMessage) {
            TextMessage textMessage = content instanceof TextMessage ? (TextMessage) content : null;
            if (textMessage != null) {
                IMMessageExtra extra = MessageExtraParser.parseTextMessage(textMessage);
                if (extra != null) {
                    ExtraUserInfo senderInfo = extra.getSenderInfo();
                    if (senderInfo != null) {
                        Logger3.i("senderInfo: " + senderInfo);
                        // 消息发送人id
                        String senderUserId = senderInfo.getUserId();
                        // 当前用户
                        User user = UserDao.getUser();
                        // 对方用户alias = 1， 本地设置无语音聊天；
                        boolean isBanAudio = SharedPrefs.getDefault().getBoolean("audio_close") && senderInfo.getAlias() == 1;
                        // 发送人id是否有效
                        boolean isValidSender = senderUserId != null && Integer.parseInt(senderUserId) > 0;
                        // False needs every condition: a positive sender id that differs from the
                        // user's uid, shouldAutoReply false and audio not banned. Because of
                        // short-circuiting, parseInt and shouldAutoReply run only when the earlier
                        // checks pass. Example: sender 42 sends a non-like message while
                        // audio_close is off and gets false. The same message from sender 0 gets
                        // true and clears unread for 0.
                        if (isValidSender && !Intrinsics.areEqual(senderUserId, String.valueOf(user.getUid())) && !shouldAutoReply(extra) && !isBanAudio) {
                            return false;
                        }
                        String targetId = String.valueOf(senderUserId);
                        clearUnreadStatus$default(this, targetId, null, 2, null);
                        return true;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取消息的senderId
     */
    @NotNull
    public final SenderParams getSenderParams(@NotNull Message message) {
        IMMessageExtra extra = MessageExtraParser.parseMessage(message);
        ExtraUserInfo senderInfo = extra != null ? extra.getSenderInfo() : null;
        Logger3.i("senderInfo: " + senderInfo);
        // Defaults are sender 0 and no ban when the extra, sender block or user id is missing.
        // Unlike the filter, alias 1 alone sets the ban flag here, without reading audio_close.
        int senderId = 0;
        boolean isBanAudio = false;
        if (senderInfo != null) {
            String userId = senderInfo.getUserId();
            if (userId != null) {
                senderId = Integer.parseInt(userId);
            }
            if (senderInfo.getAlias() == 1) {
                isBanAudio = true;
            }
        }
        return new SenderParams(senderId, isBanAudio);
    }

    /**
     * 是否为喜欢消息
     */
    public final boolean isLikeMessage(@NotNull Message message) {
        MessageContent content = message.getContent();
        // Only text messages can be like messages; any other content type gives false.
        if (content instanceof TextMessage) {
            TextMessage textMessage = content instanceof TextMessage ? (TextMessage) content : null;
            if (textMessage != null) {
                return isLikeTextMessage(textMessage);
            }
            return false;
        }
        return false;
    }
}
