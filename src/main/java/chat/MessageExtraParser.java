/*
 * Reads the type prefix and body, and the JSON extra, of RongCloud text messages. The Message
 * overloads unwrap the content through textOf, which gives null for any content that is not a
 * TextMessage, so every public method returns null rather than throwing on null or other message
 * kinds. parseTextMessage, parseMessage and parse simply delegate to parseExtra.
 */
package chat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welvidor.ivp.core.api.model.IMMessageExtra;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.jetbrains.annotations.Nullable;

/**
 * 解析文本消息：content 为 6 个字符的类型前缀（MessagePrefix）加消息体，
 * extra 为 JSON（senderInfo、recverInfo、version、section），见 MessageMapper.buildUserInfoJson。
 */
public final class MessageExtraParser {
    private static final int PREFIX_LENGTH = 6;
    /**
     * One shared instance is enough, because Gson can be reused across calls and threads.
     */
    private static final Gson GSON = new Gson();

    private MessageExtraParser() {
    }

    /** Prefix and body of a text message; null for other messages or content shorter than a prefix. */
    @Nullable
    public static IMMessageContent parseContent(@Nullable Message message) {
        return parseContent(textOf(message));
    }

    @Nullable
    public static IMMessageContent parseContent(@Nullable TextMessage textMessage) {
        String content = textMessage != null ? textMessage.getContent() : null;
        if (content == null || content.length() < PREFIX_LENGTH) {
            return null;
        }
        // The split is by UTF-16 units: "abcdefhi" gives prefix "abcdef" and body "hi", and
        // content of exactly six characters gives an empty body.
        return new IMMessageContent(content.substring(0, PREFIX_LENGTH), content.substring(PREFIX_LENGTH));
    }

    /** The extra of a text message; null for other messages, no extra or an extra that is not valid JSON. */
    @Nullable
    public static IMMessageExtra parseExtra(@Nullable Message message) {
        return parseExtra(textOf(message));
    }

    @Nullable
    public static IMMessageExtra parseExtra(@Nullable TextMessage textMessage) {
        String extra = textMessage != null ? textMessage.getExtra() : null;
        if (extra == null || extra.isEmpty()) {
            return null;
        }
        try {
            // Malformed JSON makes Gson throw a JsonSyntaxException, a subclass of
            // JsonParseException, so it is caught here and the method returns null.
            return GSON.fromJson(extra, IMMessageExtra.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Nullable
    public static IMMessageExtra parseTextMessage(@Nullable TextMessage textMessage) {
        return parseExtra(textMessage);
    }

    @Nullable
    public static IMMessageExtra parseMessage(@Nullable Message message) {
        return parseExtra(message);
    }

    @Nullable
    public static IMMessageExtra parse(@Nullable Message message) {
        return parseExtra(message);
    }

    @Nullable
    private static TextMessage textOf(@Nullable Message message) {
        MessageContent content = message != null ? message.getContent() : null;
        // instanceof is false for null, which covers a null message and null content.
        return content instanceof TextMessage ? (TextMessage) content : null;
    }
}
