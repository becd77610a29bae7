/*
 * Converts RongIM Message objects into MessageUiModel items for the chat list. parseMessages walks
 * a batch and hands each text message, together with the sent time of the entry after it, to
 * parseMessage. parseMessage decodes the content prefix and the extra sender and receiver info,
 * and compares the sender id with the logged-in user from UserDao to decide between peer and own.
 * It then builds one UiModel subtype per prefix. formatTime and formatTimeIfGap produce the time
 * label on each item, and buildUserInfoJson writes the senderInfo and recverInfo JSON for two
 * users.
 */
package app.conversation;

import app.util.UserDao;

import com.google.gson.Gson;

import com.welvidor.ivp.core.api.model.ExtraUserInfo;
import com.welvidor.ivp.core.api.model.IMMessageExtra;
import com.welvidor.ivp.core.api.model.MessagePrefix;
import com.welvidor.ivp.core.data.IMUser;
import com.welvidor.ivp.core.data.User;
import com.welvidor.rongim.conversation.MessageSource;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import chat.ChatMessageFilter;
import chat.IMMessageContent;
import chat.MessageExtraParser;

import app.chat.EmojiHelper;
import app.core.Logger3;

import imuser.UserInfoMapper;

import kotlin.jvm.internal.Intrinsics;

public final class MessageMapper {

    /**
     * Picks a label by comparing the calendar day and year with the device clock in the default
     * locale and time zone. A time today gives "HH:mm", an earlier day this year gives "MM-dd
     * HH:mm", and any earlier year gives the full "yyyy-MM-dd HH:mm".
     */
    public static final String formatTime(long realTime) {
        Date date = new Date(realTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // today: HH:mm, this year: MM-dd HH:mm, earlier years: yyyy-MM-dd HH:mm
        String formatDate = simpleDateFormat.format(date);
        // Days are compared as formatted yyyy-MM-dd strings, so two times on the same calendar day
        // match whatever their hours.
        String currentDate = simpleDateFormat.format(Calendar.getInstance().getTime());
        String dateYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
        // The year is compared as text: the formatted "yyyy" of the date against the current
        // Calendar.YEAR turned into a string.
        String curYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        boolean isToday = formatDate.equals(currentDate);
        boolean isCurrentYear = dateYear.equals(curYear);
        if (isToday) {
            return (new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
        } else if (isCurrentYear) {
            return (new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date));
        } else {
            return (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date));
        }
    }

    @NotNull
    public static final String formatTimeIfGap(@NotNull Message message, long lastTime) {
        // Returns an empty label when the difference is under five minutes (300000 ms), and a
        // negative difference also counts as under. For example, a sent time of 1000000 with a
        // lastTime of 800000 is a 200000 ms difference, so the result is "". A lastTime of 0 makes
        // the difference the whole timestamp, so a label is produced.
        return message.getSentTime() - lastTime < 5 * 60 * 1000 ? "" : formatTime(message.getSentTime());
    }

    @NotNull
    public static final String buildUserInfoJson(@NotNull IMUser sender, @NotNull IMUser receiver) {
        JSONObject jsonObj = new JSONObject();

        Gson jsonParser = new Gson();
        // Each user goes through UserInfoMapper and is serialized with Gson. The result is then
        // re-parsed into a JSONObject below, so it nests as an object rather than as a quoted
        // string.
        String from = jsonParser.toJson(UserInfoMapper.INSTANCE.toUserInfo(sender));
        String to = jsonParser.toJson(UserInfoMapper.INSTANCE.toUserInfo(receiver));

        // A JSONException skips the remaining puts, and the partly filled object is still
        // serialized and returned.
        try {
            jsonObj.put("senderInfo", new JSONObject(from));
            jsonObj.put("recverInfo", new JSONObject(to));
            // In parseMessage, any non-empty version other than "1.0" makes the message content be
            // parsed as a JSON object.
            jsonObj.put("version", "4.0");
        } catch (JSONException ignored) {

        }

        String userInfoJson = jsonObj.toString();

        return userInfoJson;
    }

    @NotNull
    public static final ArrayList<MessageUiModel> parseMessages(@NotNull ArrayList<Message> list) {
        ArrayList<MessageUiModel> modelList = new ArrayList<>();

        // An empty input returns a new empty list.
        if (list.size() == 0) {
            return modelList;
        }
        Iterator<Message> iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Message message = iterator.next();
            int next = index + 1;

            MessageContent content = message.getContent();

            if (content instanceof TextMessage) {
                TextMessage textMsg = (TextMessage) content;

                Logger3.info("content: " + textMsg);

                MessageUiModel item = null;
                // lastTime for each message is the sent time of the following list entry, and the
                // last entry gets 0, which forces a label. Non-text entries are skipped but still
                // advance index, so that neighbour can be a non-text message.
                Message nextMsg = index == list.size() - 1 ? null : list.get(next);

                item = parseMessage(message, nextMsg != null ? nextMsg.getSentTime() : 0);

                if (item != null) {
                    modelList.add(item);
                }
            }
            index = next;
        }

        return modelList;
    }

    @Nullable
    public static final MessageUiModel parseMessage(@NotNull Message message, long lastTime) {
        MessageContent messageContent = message.getContent();

        TextMessage textMessage = messageContent instanceof TextMessage ? (TextMessage) messageContent : null;
        if (textMessage != null) {
            // Messages that the filter reports are dropped before any decoding.
            if (ChatMessageFilter.INSTANCE.isAuthenticatedLikeMessage(textMessage)) {
                return null;
            }

            IMMessageContent imMessageContent = MessageExtraParser.parseContent(textMessage);
            IMMessageExtra extra = MessageExtraParser.parseExtra(textMessage);
            MessageUiModel item;
            String prefix = imMessageContent != null ? imMessageContent.getPrefix() : null;

            // Content falls back to "" when parsing yields no content object or no message text.
            String content = (imMessageContent != null ? imMessageContent.getMessage() : null) != null ? imMessageContent.getMessage() : "";

            final User user = UserDao.getUser();

            ExtraUserInfo senderInfo = extra != null ? extra.getSenderInfo() : null;
            ExtraUserInfo recverInfo = extra != null ? extra.getRecverInfo() : null;
            // A missing or non-numeric sender id becomes 0.
            Integer senderId = senderInfo != null ? parseIntOrNull(senderInfo.getUserId()) : null;
            int userId = senderId != null ? senderId : 0;
            String userName = senderInfo != null && senderInfo.getNickname() != null ? senderInfo.getNickname() : "";
            String userAvatar = senderInfo != null && senderInfo.getAvatar() != null ? senderInfo.getAvatar() : "";

            // A message counts as the peer's unless its sender id equals the local uid. For own
            // messages, the id, avatar and name are replaced with the local user's profile.
            boolean isPeerMsg = user.getUid() != userId;
            userId = isPeerMsg ? userId : user.getUid();
            userAvatar = isPeerMsg ? userAvatar : user.getAvatarUrl();
            userName = isPeerMsg ? userName : user.getNickName();

            // The outgoing flag comes from the sender's alias for peer messages and from the
            // receiver's alias otherwise, and only an alias of 1 gives true. It is stored through
            // setOutgoing below.
            boolean own = false;
            if (isPeerMsg) {
                own = senderInfo != null && (senderInfo.getAlias() == 1);
            } else {
                own = recverInfo != null && (recverInfo.getAlias() == 1);
            }

            String version = extra != null ? extra.getVersion() : null;
            JSONObject contentJson = null;
            // A missing, empty or "1.0" version keeps content as plain text and leaves contentJson
            // null. Any other version requires content to be a JSON object: its "msg" field
            // replaces content, and a parse failure drops the whole message.
            if (!(version == null || version.length() == 0)) {
                if (!Intrinsics.areEqual(version, "1.0")) {
                    try {
                        contentJson = new JSONObject(content);
                        Logger3.info("[content] " + content + ", [json] " + contentJson);

                        content = contentJson.optString("msg");
                    } catch (Exception e) {
                        return null;
                    }
                }
            }

            // The prefix selects the item type. The VIDEO, WEB, ROOM and VOICE branches need
            // contentJson, so under no version or version "1.0" they yield null.
            if (Intrinsics.areEqual(prefix, MessagePrefix.SYSTEM.getValue())) {
                // System message.
                item = new MessageUiModel.SystemMessage(content);
            } else if (Intrinsics.areEqual(prefix, MessagePrefix.CHAT.getValue())) {
                // A non-empty URL from EmojiHelper turns the chat text into a GifMessage instead
                // of a plain ChatMessage.
                String vipEmotionUrl = EmojiHelper.getVipEmojiUrl(content);
                if (vipEmotionUrl.length() != 0) {
                    item = new MessageUiModel.GifMessage(
                            isPeerMsg,
                            userId,
                            userAvatar,
                            userName,
                            vipEmotionUrl
                    );
                } else {
                    item = new MessageUiModel.ChatMessage(
                            isPeerMsg,
                            userId,
                            userAvatar,
                            userName,
                            content
                    );
                }
            } else if (Intrinsics.areEqual(prefix, MessagePrefix.GIFT.getValue())) {
                // Gift content is split on "|". For example, "3|icon|Rose" gives the number 3, the
                // icon "icon" and the name "Rose". Fewer than three parts, or a non-numeric first
                // part, drops the item, and any parts after the third are ignored.
                List giftParts = StringsKt.split(content, new String[]{"|"}, false, 0);
                Integer giftNumber = giftParts.size() >= 3 ? parseIntOrNull((String) giftParts.get(0)) : null;
                if (giftNumber != null) {
                    String giftIcon = (String) giftParts.get(1);
                    String giftName = (String) giftParts.get(2);

                    item = new MessageUiModel.GiftMessage(
                            isPeerMsg,
                            userId,
                            userAvatar,
                            userName,
                            giftNumber,
                            giftIcon,
                            giftName
                    );
                } else {
                    item = null;
                }
            } else if (Intrinsics.areEqual(prefix, MessagePrefix.VIDEO.getValue())) {
                JSONObject json = contentJson;
                if (json != null) {
                    String videoUrl = json.optString("url");
                    String coverUrl = json.optString("faceUrl");

                    // The VIDEO, WEB and ROOM branches pass a fixed false as the first argument
                    // where the other branches pass isPeerMsg. The source below is still set from
                    // isPeerMsg.
                    item = new MessageUiModel.VideoMessage(
                            false,
                            userId,
                            userAvatar,
                            userName,
                            videoUrl,
                            coverUrl
                    );
                } else {
                    item = null;
                }
            } else if (Intrinsics.areEqual(prefix, MessagePrefix.WEB.getValue())) {
                JSONObject json = contentJson;
                if (json != null) {
                    String link = json.optString("link");
                    String url = json.optString("url");
                    item = new MessageUiModel.WebMessage(
                            false,
                            userId,
                            userAvatar,
                            userName,
                            content,
                            link,
                            url
                    );
                } else {
                    item = null;
                }
            } else if (Intrinsics.areEqual(prefix, MessagePrefix.ROOM.getValue())) {
                JSONObject json = contentJson;
                if (json != null) {
                    String link = json.optString("link");
                    String roomId = json.optString("roomId");
                    item = new MessageUiModel.RoomMessage(
                            false,
                            userId,
                            userAvatar,
                            userName,
                            content,
                            link,
                            roomId
                    );
                } else {
                    item = null;
                }
            } else if (Intrinsics.areEqual(prefix, MessagePrefix.VOICE.getValue())) {
                JSONObject json = contentJson;
                if (json != null) {
                    String audioUrl = json.optString("url");
                    int duration = json.optInt("duration");
                    item = new MessageUiModel.VoiceMessage(
                            isPeerMsg,
                            userId,
                            userAvatar,
                            userName,
                            audioUrl,
                            duration
                    );
                } else {
                    item = null;
                }
            } else {
                // Invalid message.
                item = null;
            }

            // Source, sent time, time label, raw message and the outgoing flag are applied only to
            // a built item. The label depends on the lastTime the caller passed in.
            if (item != null) {
                item.setSource(isPeerMsg ? MessageSource.PEER : MessageSource.MINE);
            }
            if (item != null) {
                item.setSentTime(message.getSentTime());
            }
            if (item != null) {
                item.setTimeString(formatTimeIfGap(message, lastTime));
            }
            if (item != null) {
                item.setImMessage(message);
            }
            if (item != null) {
                item.setOutgoing(own);
            }

            Logger3.info("model: " + item + ", " +
                    "time: " + (item != null ? item.getTimeString() : null) + ", " +
                    "last: " + lastTime + ", " +
                    "sent: " + (item != null ? Long.valueOf(item.getSentTime()) : null)
            );

            return item;
        } else {
            return null;
        }
    }

    /**
     * Both null and unparseable text give null. For example, "12a" gives null and "-5" gives -5.
     */
    @Nullable
    private static Integer parseIntOrNull(@Nullable String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
