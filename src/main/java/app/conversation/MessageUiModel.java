/*
 * Defines the display models for conversation entries. The abstract base holds the fields every
 * entry shares: the underlying message, a formatted time string, the send time, a source value and
 * an outgoing flag. Nested final subtypes add the content of each kind: system notice, text chat,
 * GIF emotion, video, web link, room link, gift, voice and auto-reply list. Each subtype builds
 * its base through the masking constructor with mask 31, so the shared fields start at their
 * defaults and must be filled in through the setters afterwards. Each subtype's equals, hashCode,
 * toString, componentN and copy cover only its own fields, so a copy starts again from the base
 * defaults.
 */
package app.conversation;

import com.welvidor.ivp.core.api.model.IMAutoReply;
import com.welvidor.rongim.conversation.MessageSource;

import io.rong.imlib.model.Message;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base type for every conversation entry. The public fields also have accessors, and each subtype
 * reaches this class only through the masking constructor below. The shared fields are therefore
 * filled in after construction, not through the subtype constructors.
 */
public abstract class MessageUiModel {
    /**
     * Starts false for every subtype built in this file. None of the equals, hashCode or toString
     * methods here read it, so toggling it never changes equality or hashing.
     */
    public boolean outgoing;
    /**
     * Starts as MessageSource.LOCALE for every subtype here. The setter rejects null, but direct
     * field writes and the five-argument constructor do not check it.
     */
    public @NotNull MessageSource source;
    public final boolean isOutgoing() {
        return this.outgoing;
    }

    public final void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    @NotNull
    public final MessageSource getSource() {
        return this.source;
    }

    public final void setSource(@NotNull MessageSource source) {
        // The check throws before the assignment, so a failed call leaves the previous source in
        // place.
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        this.source = source;
    }

    @Nullable
    public Message imMessage;
    @Nullable
    public final Message getImMessage() {
        return this.imMessage;
    }

    public final void setImMessage(@Nullable Message imMessage) {
        this.imMessage = imMessage;
    }

    /**
     * Starts at 0 for every subtype and is left out of all the subtype equals and hashCode
     * methods. Two entries that differ only in send time therefore compare equal.
     */
    public long sentTime;
    public final long getSentTime() {
        return this.sentTime;
    }

    public final void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    /**
     * Starts as an empty string for every subtype. The base toString prints it, but each subtype
     * replaces that toString with its own.
     */
    public @NotNull String timeString;
    @NotNull
    public final String getTimeString() {
        return this.timeString;
    }

    public final void setTimeString(@NotNull String timeString) {
        // The null check runs before the write, so a rejected call keeps the current text.
        Intrinsics.checkNotNullParameter(timeString, "<set-?>");
        this.timeString = timeString;
    }

    /**
     * Assigns all five values as given, with no null checks. Unlike the setters, this path can
     * store a null timeString or source.
     */
    public MessageUiModel(Message imMessage, String timeString, long sentTime, MessageSource source, boolean outgoing) {
        this.imMessage = imMessage;
        this.timeString = timeString;
        this.sentTime = sentTime;
        this.source = source;
        this.outgoing = outgoing;
    }

    /**
     * Shows only timeString, sentTime and source, leaving out imMessage and outgoing. Every
     * subtype in this file overrides it.
     */
    public @NotNull String toString() {
        return "MessageUiModel(timeString='" + this.timeString + "', sentTime=" + this.sentTime + ", from=" + this.source + ")";
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public MessageUiModel(Message imMessage, String timeString, long sentTime, MessageSource source, boolean outgoing, int mask, DefaultConstructorMarker marker) {
        // Bit values are 1 for imMessage, 2 for timeString, 4 for sentTime, 8 for source and 16
        // for outgoing. Mask 31 (1+2+4+8+16) defaults all five, which is what every subtype
        // passes. Mask 6 would default only timeString and sentTime and pass the other three
        // through. The marker argument is never read.
        this((mask & 1) != 0 ? null : imMessage, (mask & 2) != 0 ? "" : timeString, (mask & 4) != 0 ? 0L : sentTime, (mask & 8) != 0 ? MessageSource.LOCALE : source, (mask & 16) != 0 ? false : outgoing);
    }

    /**
     * Entry that carries only a line of text. Its value semantics cover that one field.
     */
    public static final class SystemMessage extends MessageUiModel {
        @NotNull
        public String message;
        @NotNull
        public final String getMessage() {
            return this.message;
        }
        public final void setMessage(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "<set-?>");
            this.message = message;
        }
        public SystemMessage(@NotNull String message) {
            // With mask 31, every argument before it is ignored and the base gets a null message,
            // an empty time string, a send time of 0, MessageSource.LOCALE and false.
            super(null, null, 0L, null, false, 31, null);
            // Arguments are checked right after the base constructor, so a null message fails
            // before any field of this class is assigned.
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @NotNull
        public final String component1() {
            // Lets Kotlin destructuring read the message as the first and only component.
            return this.message;
        }

        @NotNull
        public final SystemMessage copy(@NotNull String message) {
            // The result comes from the constructor, so its base fields are the defaults, not this
            // model's time, source or backing message.
            Intrinsics.checkNotNullParameter(message, "message");
            return new SystemMessage(message);
        }

        // Each set bit in mask keeps the model's current value for that argument.
        public static SystemMessage copy$default(SystemMessage model, String message, int mask, Object ignored) {
            // With mask 0 the passed message is used as is, and copy then rejects a null. The last
            // parameter is never read.
            if ((mask & 1) != 0) {
                message = model.message;
            }
            return model.copy(message);
        }

        public @NotNull String toString() {
            // Prints only the subtype field, for example System(message=hi), with no time or
            // source.
            return "System(message=" + this.message + ")";
        }

        public int hashCode() {

            // The hash is the message's own hash, or 0 for null. It agrees with equals because
            // both look at the message alone.
            String value = this.message;
            return value != null ? value.hashCode() : 0;
        }

        public boolean equals(@Nullable Object other) {
            // Returns true at once for the same instance. Otherwise the other object must be a
            // SystemMessage whose message matches under Intrinsics.areEqual, which also treats two
            // nulls as equal. Any other subtype with the same text is never equal.
            if (this != other) {
                if (other instanceof SystemMessage) {
                    SystemMessage that = (SystemMessage)other;
                    if (Intrinsics.areEqual(this.message, that.message)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    /**
     * Text chat entry with the sender's id, avatar and nickname. All five fields, peer included,
     * can be changed through setters after construction.
     */
    public static final class ChatMessage extends MessageUiModel {
        /**
         * Mutable here, unlike the video, web, room and voice entries, where it is final.
         */
        public boolean peer;
        public int userId;
        @NotNull
        public String avatar;
        @NotNull
        public String nickname;
        @NotNull
        public String message;

        public final boolean isPeer() {
            return peer;
        }

        public final void setPeer(boolean peer) {
            this.peer = peer;
        }

        public final int getUserId() {
            return userId;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

        @NotNull
        public final String getAvatar() {
            return avatar;
        }

        public final void setAvatar(@NotNull String avatar) {
            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
            this.avatar = avatar;
        }

        @NotNull
        public final String getNickname() {
            return nickname;
        }

        public final void setNickname(@NotNull String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final void setMessage(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "<set-?>");
            this.message = message;
        }

        /**
         * All three string arguments are checked right after the base constructor, so a null fails
         * before any state of this class is set.
         */
        public ChatMessage(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String message) {
            // Base fields take their defaults (mask 31), so sentTime, timeString and source must
            // be set separately after construction.
            super(null, null, 0L, null, false, 31, null);
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(message, "message");
            // Fields are written only after all three checks pass, so a rejected call never leaves
            // a half-filled object behind.
            this.peer = peer;
            this.userId = userId;
            this.avatar = avatar;
            this.nickname = nickname;
            this.message = message;
        }

        public final boolean component1() {
            // component1 to component5 follow the constructor parameter order (peer, userId,
            // avatar, nickname, message), which is what Kotlin destructuring relies on.
            return this.peer;
        }

        public final int component2() {
            return this.userId;
        }

        @NotNull
        public final String component3() {
            return this.avatar;
        }

        @NotNull
        public final String component4() {
            return this.nickname;
        }

        @NotNull
        public final String component5() {
            return this.message;
        }

        @NotNull
        public final ChatMessage copy(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String message) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(message, "message");
            return new ChatMessage(peer, userId, avatar, nickname, message);
        }

        /**
         * Each set bit keeps the model's value: 1 peer, 2 userId, 4 avatar, 8 nickname, 16
         * message. Mask 30 (2+4+8+16) keeps everything except peer, which comes from the argument.
         * A clear bit on a null string argument fails in copy. The last parameter is never read.
         */
        public static ChatMessage copy$default(ChatMessage model, boolean peer, int userId, String avatar, String nickname, String message, int mask, Object ignored) {
            if ((mask & 1) != 0) {
                peer = model.peer;
            }

            if ((mask & 2) != 0) {
                userId = model.userId;
            }

            if ((mask & 4) != 0) {
                avatar = model.avatar;
            }

            if ((mask & 8) != 0) {
                nickname = model.nickname;
            }

            if ((mask & 16) != 0) {
                message = model.message;
            }

            // Goes through copy and so through the constructor, which means the null checks run
            // again on the final values.
            return model.copy(peer, userId, avatar, nickname, message);
        }

        public @NotNull String toString() {
            // Produces text such as Chat(peer=true, userId=5, avatar=a, nickname=b, message=c).
            // Base fields are not included.
            StringBuilder builder = new StringBuilder();
            builder.append("Chat(peer=");
            builder.append(this.peer).append(", userId=");
            builder.append(this.userId).append(", avatar=");
            builder.append(this.avatar).append(", nickname=");
            builder.append(this.nickname).append(", message=");
            builder.append(this.message);
            builder.append(")");
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Seeds the hash with 1 for a peer and 0 otherwise. Each later field is folded in as
            // result * 31 + fieldHash, in declaration order.
            boolean peerValue = this.peer;
            int result = peerValue ? 1 : 0;
            if (peerValue) {
                result = 1;
            }

            // Worked example: with peer true and userId 5, the result is (1 * 31 + 5) * 31 = 1116,
            // and the avatar hash is added to that. Larger values wrap around on int overflow,
            // which still gives a consistent hash.
            result = (result * 31 + this.userId) * 31;
            int fieldHash = 0;
            String field = this.avatar;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.nickname;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.message;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            // The message hash is added last, without a final multiplication by 31.
            return result + fieldHash;
        }

        public boolean equals(Object other) {
            // Compares all five subtype fields, the ints with == and the strings with
            // Intrinsics.areEqual. A GifMessage with identical values is still not equal because
            // the type check fails.
            if (this != other) {
                if (other instanceof ChatMessage) {
                    ChatMessage that = (ChatMessage)other;
                    if (this.peer == that.peer && this.userId == that.userId && Intrinsics.areEqual(this.avatar, that.avatar) && Intrinsics.areEqual(this.nickname, that.nickname) && Intrinsics.areEqual(this.message, that.message)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    /**
     * GIF emotion entry. It has the same sender fields and hashing scheme as the chat entry, with
     * an emotion URL in place of the message text.
     */
    public static final class GifMessage extends MessageUiModel {
        public boolean peer;
        public int userId;
        @NotNull
        public String avatar;
        @NotNull
        public String nickname;
        @NotNull
        public String vipEmotionUrl;

        public final boolean isPeer() {
            return peer;
        }

        public final void setPeer(boolean peer) {
            this.peer = peer;
        }

        public final int getUserId() {
            return userId;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

        @NotNull
        public final String getAvatar() {
            return avatar;
        }

        public final void setAvatar(@NotNull String avatar) {
            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
            this.avatar = avatar;
        }

        @NotNull
        public final String getNickname() {
            return nickname;
        }

        public final void setNickname(@NotNull String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        @NotNull
        public final String getVipEmotionUrl() {
            return vipEmotionUrl;
        }

        public final void setVipEmotionUrl(@NotNull String vipEmotionUrl) {
            Intrinsics.checkNotNullParameter(vipEmotionUrl, "<set-?>");
            this.vipEmotionUrl = vipEmotionUrl;
        }

        public GifMessage(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String vipEmotionUrl) {
            // Mask 31 gives the base its defaults, as in every other subtype.
            super(null, null, 0L, null, false, 31, null);
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(vipEmotionUrl, "vipEmotionUrl");
            this.peer = peer;
            this.userId = userId;
            this.avatar = avatar;
            this.nickname = nickname;
            this.vipEmotionUrl = vipEmotionUrl;
        }

        // vipEmotionUrl defaults to an empty string when bit 16 of mask is set.
        public GifMessage(boolean peer, int userId, String avatar, String nickname, String vipEmotionUrl, int mask, DefaultConstructorMarker marker) {
            // Only bit 16 has an effect. With mask 8 the nickname is still passed through
            // unchanged, and the primary constructor rejects it if null.
            this(peer, userId, avatar, nickname, (mask & 16) != 0 ? "" : vipEmotionUrl);
        }

        public final boolean component1() {
            return this.peer;
        }

        public final int component2() {
            return this.userId;
        }

        @NotNull
        public final String component3() {
            return this.avatar;
        }

        @NotNull
        public final String component4() {
            return this.nickname;
        }

        @NotNull
        public final String component5() {
            return this.vipEmotionUrl;
        }

        @NotNull
        public final GifMessage copy(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String vipEmotionUrl) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(vipEmotionUrl, "vipEmotionUrl");
            return new GifMessage(peer, userId, avatar, nickname, vipEmotionUrl);
        }

        public static GifMessage copy$default(GifMessage model, boolean peer, int userId, String avatar, String nickname, String vipEmotionUrl, int mask, Object ignored) {
            // Mask 31 keeps all five values from the model, giving an equal object with a reset
            // base. Bit 16 here keeps the model's URL rather than using the empty default of the
            // masking constructor.
            if ((mask & 1) != 0) {
                peer = model.peer;
            }

            if ((mask & 2) != 0) {
                userId = model.userId;
            }

            if ((mask & 4) != 0) {
                avatar = model.avatar;
            }

            if ((mask & 8) != 0) {
                nickname = model.nickname;
            }

            if ((mask & 16) != 0) {
                vipEmotionUrl = model.vipEmotionUrl;
            }

            return model.copy(peer, userId, avatar, nickname, vipEmotionUrl);
        }

        public @NotNull String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Gif(peer=");
            builder.append(this.peer).append(", userId=");
            builder.append(this.userId).append(", avatar=");
            builder.append(this.avatar).append(", nickname=");
            builder.append(this.nickname).append(", vipEmotionUrl=");
            builder.append(this.vipEmotionUrl);
            builder.append(")");
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Same folding as the chat entry: peer seeds 1 or 0, then userId, avatar, nickname and
            // the emotion URL each add in after a multiplication by 31.
            boolean peerValue = this.peer;
            int result = peerValue ? 1 : 0;
            if (peerValue) {
                result = 1;
            }

            result = (result * 31 + this.userId) * 31;
            int fieldHash = 0;
            String field = this.avatar;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.nickname;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.vipEmotionUrl;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            return result + fieldHash;
        }

        public boolean equals(Object other) {
            // Requires a GifMessage whose five fields all match. Equal values in a different
            // subtype never match.
            if (this != other) {
                if (other instanceof GifMessage) {
                    GifMessage that = (GifMessage)other;
                    if (this.peer == that.peer && this.userId == that.userId && Intrinsics.areEqual(this.avatar, that.avatar) && Intrinsics.areEqual(this.nickname, that.nickname) && Intrinsics.areEqual(this.vipEmotionUrl, that.vipEmotionUrl)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    /**
     * Video entry with a cover image. Its peer flag is final and has no setter, so a different
     * value needs copy or a new instance.
     */
    public static final class VideoMessage extends MessageUiModel {
        /**
         * Set once in the constructor. Through the masking constructor it defaults to true, not
         * false.
         */
        public final boolean peer;
        public int userId;
        @NotNull
        public String avatar;
        @NotNull
        public String nickname;
        @NotNull
        public String videoUrl;
        @NotNull
        public String cover;

        public final boolean isPeer() {
            return peer;
        }

        public final int getUserId() {
            return userId;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

        @NotNull
        public final String getAvatar() {
            return avatar;
        }

        public final void setAvatar(@NotNull String avatar) {
            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
            this.avatar = avatar;
        }

        @NotNull
        public final String getNickname() {
            return nickname;
        }

        public final void setNickname(@NotNull String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        @NotNull
        public final String getVideoUrl() {
            return videoUrl;
        }

        public final void setVideoUrl(@NotNull String videoUrl) {
            Intrinsics.checkNotNullParameter(videoUrl, "<set-?>");
            this.videoUrl = videoUrl;
        }

        @NotNull
        public final String getCover() {
            return cover;
        }

        public final void setCover(@NotNull String cover) {
            Intrinsics.checkNotNullParameter(cover, "<set-?>");
            this.cover = cover;
        }

        public VideoMessage(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String videoUrl, @NotNull String cover) {
            // Base fields start at their defaults through mask 31, before any of the four string
            // checks run.
            super(null, null, 0L, null, false, 31, null);
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
            Intrinsics.checkNotNullParameter(cover, "cover");
            // Assignments follow all four null checks, so a rejected call leaves no partly filled
            // instance.
            this.peer = peer;
            this.userId = userId;
            this.avatar = avatar;
            this.nickname = nickname;
            this.videoUrl = videoUrl;
            this.cover = cover;
        }

        // peer defaults to true and cover to an empty string when their mask bits are set.
        public VideoMessage(boolean peer, int userId, String avatar, String nickname, String videoUrl, String cover, int mask, DefaultConstructorMarker marker) {
            // Mask 33 (1+32) gives peer true and an empty cover while the other arguments pass
            // through. Bits 2 to 16 have no effect here, so a null avatar, nickname or videoUrl is
            // still rejected by the primary constructor.
            this((mask & 1) != 0 ? true : peer, userId, avatar, nickname, videoUrl, (mask & 32) != 0 ? "" : cover);
        }

        public final boolean component1() {
            return this.peer;
        }

        public final int component2() {
            return this.userId;
        }

        @NotNull
        public final String component3() {
            return this.avatar;
        }

        @NotNull
        public final String component4() {
            return this.nickname;
        }

        @NotNull
        public final String component5() {
            return this.videoUrl;
        }

        @NotNull
        public final String component6() {
            return this.cover;
        }

        @NotNull
        public final VideoMessage copy(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String videoUrl, @NotNull String cover) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
            Intrinsics.checkNotNullParameter(cover, "cover");
            return new VideoMessage(peer, userId, avatar, nickname, videoUrl, cover);
        }

        public static VideoMessage copy$default(VideoMessage model, boolean peer, int userId, String avatar, String nickname, String videoUrl, String cover, int mask, Object ignored) {
            // Bit 1 keeps the model's own peer value, which may be false. That differs from the
            // masking constructor, where bit 1 means true. Bits run 1 to 32 for the six fields,
            // and the last parameter is never read.
            if ((mask & 1) != 0) {
                peer = model.peer;
            }

            if ((mask & 2) != 0) {
                userId = model.userId;
            }

            if ((mask & 4) != 0) {
                avatar = model.avatar;
            }

            if ((mask & 8) != 0) {
                nickname = model.nickname;
            }

            if ((mask & 16) != 0) {
                videoUrl = model.videoUrl;
            }

            if ((mask & 32) != 0) {
                cover = model.cover;
            }

            return model.copy(peer, userId, avatar, nickname, videoUrl, cover);
        }

        public @NotNull String toString() {
            // Prints all six subtype fields in constructor order, ending with cover.
            StringBuilder builder = new StringBuilder();
            builder.append("Video(peer=");
            builder.append(this.peer).append(", userId=");
            builder.append(this.userId).append(", avatar=");
            builder.append(this.avatar).append(", nickname=");
            builder.append(this.nickname).append(", videoUrl=");
            builder.append(this.videoUrl).append(", cover=");
            builder.append(this.cover);
            builder.append(")");
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Six fields are folded in, with cover last and added without a final multiplication,
            // so two entries that differ only in cover differ in hash by the difference of the
            // cover hashes.
            boolean peerValue = this.peer;
            int result = peerValue ? 1 : 0;
            if (peerValue) {
                result = 1;
            }

            result = (result * 31 + this.userId) * 31;
            int fieldHash = 0;
            String field = this.avatar;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.nickname;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.videoUrl;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.cover;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            return result + fieldHash;
        }

        public boolean equals(Object other) {
            // All six fields must match, videoUrl and cover included. Base time and source are not
            // compared.
            if (this != other) {
                if (other instanceof VideoMessage) {
                    VideoMessage that = (VideoMessage)other;
                    if (this.peer == that.peer && this.userId == that.userId && Intrinsics.areEqual(this.avatar, that.avatar) && Intrinsics.areEqual(this.nickname, that.nickname) && Intrinsics.areEqual(this.videoUrl, that.videoUrl) && Intrinsics.areEqual(this.cover, that.cover)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    /**
     * Web link entry with text, a link and a URL. Its peer flag is final.
     */
    public static final class WebMessage extends MessageUiModel {
        /**
         * Final, with only a getter. It defaults to true when built through the masking
         * constructor with bit 1.
         */
        public final boolean peer;
        public int userId;
        @NotNull
        public String avatar;
        @NotNull
        public String nickname;
        @NotNull
        public String message;
        @NotNull
        public String link;
        @NotNull
        public String url;

        public final boolean isPeer() {
            return peer;
        }

        public final int getUserId() {
            return userId;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

        @NotNull
        public final String getAvatar() {
            return avatar;
        }

        public final void setAvatar(@NotNull String avatar) {
            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
            this.avatar = avatar;
        }

        @NotNull
        public final String getNickname() {
            return nickname;
        }

        public final void setNickname(@NotNull String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final void setMessage(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "<set-?>");
            this.message = message;
        }

        @NotNull
        public final String getLink() {
            return link;
        }

        public final void setLink(@NotNull String link) {
            Intrinsics.checkNotNullParameter(link, "<set-?>");
            this.link = link;
        }

        @NotNull
        public final String getUrl() {
            return url;
        }

        public final void setUrl(@NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "<set-?>");
            this.url = url;
        }

        public WebMessage(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String message, @NotNull String link, @NotNull String url) {
            // Base fields take their defaults, so a web entry has no backing message until
            // setImMessage is called.
            super(null, null, 0L, null, false, 31, null);
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(link, "link");
            Intrinsics.checkNotNullParameter(url, "url");
            // Written only after all five string checks succeed.
            this.peer = peer;
            this.userId = userId;
            this.avatar = avatar;
            this.nickname = nickname;
            this.message = message;
            this.link = link;
            this.url = url;
        }

        // peer defaults to true when bit 1 of mask is set.
        public WebMessage(boolean peer, int userId, String avatar, String nickname, String message, String link, String url, int mask, DefaultConstructorMarker marker) {
            // Mask 1 forces peer to true whatever the argument is. Every other argument passes
            // through unchanged, and a null string among them is rejected by the primary
            // constructor.
            this((mask & 1) != 0 ? true : peer, userId, avatar, nickname, message, link, url);
        }

        public final boolean component1() {
            return this.peer;
        }

        public final int component2() {
            return this.userId;
        }

        @NotNull
        public final String component3() {
            return this.avatar;
        }

        @NotNull
        public final String component4() {
            return this.nickname;
        }

        @NotNull
        public final String component5() {
            return this.message;
        }

        @NotNull
        public final String component6() {
            return this.link;
        }

        @NotNull
        public final String component7() {
            return this.url;
        }

        @NotNull
        public final WebMessage copy(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String message, @NotNull String link, @NotNull String url) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(link, "link");
            Intrinsics.checkNotNullParameter(url, "url");
            return new WebMessage(peer, userId, avatar, nickname, message, link, url);
        }

        public static WebMessage copy$default(WebMessage model, boolean peer, int userId, String avatar, String nickname, String message, String link, String url, int mask, Object ignored) {
            // Bits 1 to 64 map in order to peer, userId, avatar, nickname, message, link and url.
            // Mask 96 (32+64) keeps the model's link and url and takes the rest from the
            // arguments. The last parameter is never read.
            if ((mask & 1) != 0) {
                peer = model.peer;
            }

            if ((mask & 2) != 0) {
                userId = model.userId;
            }

            if ((mask & 4) != 0) {
                avatar = model.avatar;
            }

            if ((mask & 8) != 0) {
                nickname = model.nickname;
            }

            if ((mask & 16) != 0) {
                message = model.message;
            }

            if ((mask & 32) != 0) {
                link = model.link;
            }

            if ((mask & 64) != 0) {
                url = model.url;
            }

            return model.copy(peer, userId, avatar, nickname, message, link, url);
        }

        public @NotNull String toString() {
            // Example output: Web(peer=true, userId=5, avatar=a, nickname=b, message=c, link=d,
            // url=e).
            StringBuilder builder = new StringBuilder();
            builder.append("Web(peer=");
            builder.append(this.peer).append(", userId=");
            builder.append(this.userId).append(", avatar=");
            builder.append(this.avatar).append(", nickname=");
            builder.append(this.nickname).append(", message=");
            builder.append(this.message).append(", link=");
            builder.append(this.link).append(", url=");
            builder.append(this.url);
            builder.append(")");
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Seven fields are folded in, in the order peer, userId, avatar, nickname, message,
            // link and url, with a multiplication by 31 between each pair.
            boolean peerValue = this.peer;
            int result = peerValue ? 1 : 0;
            if (peerValue) {
                result = 1;
            }

            result = (result * 31 + this.userId) * 31;
            int fieldHash = 0;
            String field = this.avatar;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.nickname;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.message;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.link;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.url;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            return result + fieldHash;
        }

        public boolean equals(Object other) {
            // Compares all seven subtype fields. A RoomMessage with the same values fails the type
            // check even though the layouts differ only in the last field.
            if (this != other) {
                if (other instanceof WebMessage) {
                    WebMessage that = (WebMessage)other;
                    if (this.peer == that.peer && this.userId == that.userId && Intrinsics.areEqual(this.avatar, that.avatar) && Intrinsics.areEqual(this.nickname, that.nickname) && Intrinsics.areEqual(this.message, that.message) && Intrinsics.areEqual(this.link, that.link) && Intrinsics.areEqual(this.url, that.url)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    /**
     * Room link entry. It has the same layout as the web entry, except that the last field is a
     * room id instead of a URL.
     */
    public static final class RoomMessage extends MessageUiModel {
        /**
         * Final, and true by default when built through the masking constructor with bit 1.
         */
        public final boolean peer;
        public int userId;
        @NotNull
        public String avatar;
        @NotNull
        public String nickname;
        @NotNull
        public String message;
        @NotNull
        public String link;
        @NotNull
        public String roomId;

        public final boolean isPeer() {
            return peer;
        }

        public final int getUserId() {
            return userId;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

        @NotNull
        public final String getAvatar() {
            return avatar;
        }

        public final void setAvatar(@NotNull String avatar) {
            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
            this.avatar = avatar;
        }

        @NotNull
        public final String getNickname() {
            return nickname;
        }

        public final void setNickname(@NotNull String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        @NotNull
        public final String getMessage() {
            return message;
        }

        public final void setMessage(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "<set-?>");
            this.message = message;
        }

        @NotNull
        public final String getLink() {
            return link;
        }

        public final void setLink(@NotNull String link) {
            Intrinsics.checkNotNullParameter(link, "<set-?>");
            this.link = link;
        }

        @NotNull
        public final String getRoomId() {
            return roomId;
        }

        public final void setRoomId(@NotNull String roomId) {
            Intrinsics.checkNotNullParameter(roomId, "<set-?>");
            this.roomId = roomId;
        }

        public RoomMessage(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String message, @NotNull String link, @NotNull String roomId) {
            // Base defaults through mask 31, then the five string checks, then the assignments.
            super(null, null, 0L, null, false, 31, null);
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(link, "link");
            Intrinsics.checkNotNullParameter(roomId, "roomId");
            this.peer = peer;
            this.userId = userId;
            this.avatar = avatar;
            this.nickname = nickname;
            this.message = message;
            this.link = link;
            this.roomId = roomId;
        }

        // peer defaults to true when bit 1 of mask is set.
        public RoomMessage(boolean peer, int userId, String avatar, String nickname, String message, String link, String roomId, int mask, DefaultConstructorMarker marker) {
            // Only bit 1 matters here. Mask 65 (1+64) still passes roomId through unchanged and
            // only forces peer to true.
            this((mask & 1) != 0 ? true : peer, userId, avatar, nickname, message, link, roomId);
        }

        public final boolean component1() {
            return this.peer;
        }

        public final int component2() {
            return this.userId;
        }

        @NotNull
        public final String component3() {
            return this.avatar;
        }

        @NotNull
        public final String component4() {
            return this.nickname;
        }

        @NotNull
        public final String component5() {
            return this.message;
        }

        @NotNull
        public final String component6() {
            return this.link;
        }

        @NotNull
        public final String component7() {
            return this.roomId;
        }

        @NotNull
        public final RoomMessage copy(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String message, @NotNull String link, @NotNull String roomId) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(link, "link");
            Intrinsics.checkNotNullParameter(roomId, "roomId");
            return new RoomMessage(peer, userId, avatar, nickname, message, link, roomId);
        }

        public static RoomMessage copy$default(RoomMessage model, boolean peer, int userId, String avatar, String nickname, String message, String link, String roomId, int mask, Object ignored) {
            // Bit 64 keeps the model's roomId. Mask 127 keeps all seven fields and yields an equal
            // instance with a reset base. The last parameter is never read.
            if ((mask & 1) != 0) {
                peer = model.peer;
            }

            if ((mask & 2) != 0) {
                userId = model.userId;
            }

            if ((mask & 4) != 0) {
                avatar = model.avatar;
            }

            if ((mask & 8) != 0) {
                nickname = model.nickname;
            }

            if ((mask & 16) != 0) {
                message = model.message;
            }

            if ((mask & 32) != 0) {
                link = model.link;
            }

            if ((mask & 64) != 0) {
                roomId = model.roomId;
            }

            return model.copy(peer, userId, avatar, nickname, message, link, roomId);
        }

        public @NotNull String toString() {
            // Prints all seven subtype fields, ending with roomId.
            StringBuilder builder = new StringBuilder();
            builder.append("Room(peer=");
            builder.append(this.peer).append(", userId=");
            builder.append(this.userId).append(", avatar=");
            builder.append(this.avatar).append(", nickname=");
            builder.append(this.nickname).append(", message=");
            builder.append(this.message).append(", link=");
            builder.append(this.link).append(", roomId=");
            builder.append(this.roomId);
            builder.append(")");
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Folds peer, userId and the five strings in declaration order. roomId is added last
            // without a multiplication.
            boolean peerValue = this.peer;
            int result = peerValue ? 1 : 0;
            if (peerValue) {
                result = 1;
            }

            result = (result * 31 + this.userId) * 31;
            int fieldHash = 0;
            String field = this.avatar;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.nickname;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.message;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.link;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.roomId;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            return result + fieldHash;
        }

        public boolean equals(Object other) {
            // Requires a RoomMessage with all seven fields matching, roomId included.
            if (this != other) {
                if (other instanceof RoomMessage) {
                    RoomMessage that = (RoomMessage)other;
                    if (this.peer == that.peer && this.userId == that.userId && Intrinsics.areEqual(this.avatar, that.avatar) && Intrinsics.areEqual(this.nickname, that.nickname) && Intrinsics.areEqual(this.message, that.message) && Intrinsics.areEqual(this.link, that.link) && Intrinsics.areEqual(this.roomId, that.roomId)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    /**
     * Gift entry with a numeric gift id and two gift strings. Every field, peer included, has a
     * setter.
     */
    public static final class GiftMessage extends MessageUiModel {
        public boolean peer;
        public int userId;
        @NotNull
        public String avatar;
        @NotNull
        public String nickname;
        /**
         * An int, so it defaults to nothing and is compared with == in equals. Any value, zero or
         * negative, is accepted.
         */
        public int giftId;
        @NotNull
        public String giftName;
        @NotNull
        public String giftUsn;

        public final boolean isPeer() {
            return peer;
        }

        public final void setPeer(boolean peer) {
            this.peer = peer;
        }

        public final int getUserId() {
            return userId;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

        @NotNull
        public final String getAvatar() {
            return avatar;
        }

        public final void setAvatar(@NotNull String avatar) {
            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
            this.avatar = avatar;
        }

        @NotNull
        public final String getNickname() {
            return nickname;
        }

        public final void setNickname(@NotNull String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        public final int getGiftId() {
            return giftId;
        }

        public final void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        @NotNull
        public final String getGiftName() {
            return giftName;
        }

        public final void setGiftName(@NotNull String giftName) {
            Intrinsics.checkNotNullParameter(giftName, "<set-?>");
            this.giftName = giftName;
        }

        @NotNull
        public final String getGiftUsn() {
            return giftUsn;
        }

        public final void setGiftUsn(@NotNull String giftUsn) {
            Intrinsics.checkNotNullParameter(giftUsn, "<set-?>");
            this.giftUsn = giftUsn;
        }

        /**
         * giftId is an int and so has no null check. Only the three string arguments are checked,
         * right after the base constructor runs.
         */
        public GiftMessage(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, int giftId, @NotNull String giftName, @NotNull String giftUsn) {
            // The base gets its defaults through mask 31 before the four string checks.
            super(null, null, 0L, null, false, 31, null);
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(giftName, "giftName");
            Intrinsics.checkNotNullParameter(giftUsn, "giftUsn");
            // All seven fields are written only after the checks pass.
            this.peer = peer;
            this.userId = userId;
            this.avatar = avatar;
            this.nickname = nickname;
            this.giftId = giftId;
            this.giftName = giftName;
            this.giftUsn = giftUsn;
        }

        public final boolean component1() {
            return this.peer;
        }

        public final int component2() {
            return this.userId;
        }

        @NotNull
        public final String component3() {
            return this.avatar;
        }

        @NotNull
        public final String component4() {
            return this.nickname;
        }


        public final int component5() {
            return this.giftId;
        }

        @NotNull
        public final String component6() {
            return this.giftName;
        }

        @NotNull
        public final String component7() {
            return this.giftUsn;
        }

        @NotNull
        public final GiftMessage copy(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, int giftId, @NotNull String giftName, @NotNull String giftUsn) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(giftName, "giftName");
            Intrinsics.checkNotNullParameter(giftUsn, "giftUsn");
            return new GiftMessage(peer, userId, avatar, nickname, giftId, giftName, giftUsn);
        }

        public static GiftMessage copy$default(GiftMessage model, boolean peer, int userId, String avatar, String nickname, int giftId, String giftName, String giftUsn, int mask, Object ignored) {
            // Bit 16 keeps the model's giftId, and bits 32 and 64 keep giftName and giftUsn. Mask
            // 16 alone gives a copy with the same gift id and everything else from the arguments.
            // The last parameter is never read.
            if ((mask & 1) != 0) {
                peer = model.peer;
            }

            if ((mask & 2) != 0) {
                userId = model.userId;
            }

            if ((mask & 4) != 0) {
                avatar = model.avatar;
            }

            if ((mask & 8) != 0) {
                nickname = model.nickname;
            }

            if ((mask & 16) != 0) {
                giftId = model.giftId;
            }

            if ((mask & 32) != 0) {
                giftName = model.giftName;
            }

            if ((mask & 64) != 0) {
                giftUsn = model.giftUsn;
            }

            return model.copy(peer, userId, avatar, nickname, giftId, giftName, giftUsn);
        }

        public @NotNull String toString() {
            // Example output: Gift(peer=false, userId=5, avatar=a, nickname=b, giftId=7,
            // giftName=c, giftUsn=d).
            StringBuilder builder = new StringBuilder();
            builder.append("Gift(peer=");
            builder.append(this.peer).append(", userId=");
            builder.append(this.userId).append(", avatar=");
            builder.append(this.avatar).append(", nickname=");
            builder.append(this.nickname).append(", giftId=");
            builder.append(this.giftId).append(", giftName=");
            builder.append(this.giftName).append(", giftUsn=");
            builder.append(this.giftUsn);
            builder.append(")");
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Same seeding as the other entries: 1 for a peer and 0 otherwise, then userId folded
            // in.
            boolean peerValue = this.peer;
            int result = peerValue ? 1 : 0;
            if (peerValue) {
                result = 1;
            }

            result = (result * 31 + this.userId) * 31;
            int fieldHash = 0;
            String field = this.avatar;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.nickname;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            // The int giftId is folded in directly between nickname and giftName. For example,
            // with nickname hash h and giftId 7, this step yields ((r + h) * 31 + 7) * 31.
            result = ((result + fieldHash) * 31 + this.giftId) * 31;
            fieldHash = 0;
            field = this.giftName;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.giftUsn;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            return result + fieldHash;
        }

        public boolean equals(Object other) {
            // The int fields are compared with ==, the strings with Intrinsics.areEqual. All seven
            // must match.
            if (this != other) {
                if (other instanceof GiftMessage) {
                    GiftMessage that = (GiftMessage)other;
                    if (this.peer == that.peer && this.userId == that.userId && Intrinsics.areEqual(this.avatar, that.avatar) && Intrinsics.areEqual(this.nickname, that.nickname) && this.giftId == that.giftId && Intrinsics.areEqual(this.giftName, that.giftName) && Intrinsics.areEqual(this.giftUsn, that.giftUsn)) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    /**
     * Voice entry with an audio URL and an int duration. Its peer flag is final.
     */
    public static final class VoiceMessage extends MessageUiModel {
        public final boolean peer;
        public int userId;
        @NotNull
        public String avatar;
        @NotNull
        public String nickname;
        @NotNull
        public String url;
        /**
         * The constructor and setter store it with no range check, so zero or negative values are
         * accepted.
         */
        public int duration;

        public final boolean isPeer() {
            return peer;
        }

        public final int getUserId() {
            return userId;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

        @NotNull
        public final String getAvatar() {
            return avatar;
        }

        public final void setAvatar(@NotNull String avatar) {
            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
            this.avatar = avatar;
        }

        @NotNull
        public final String getNickname() {
            return nickname;
        }

        public final void setNickname(@NotNull String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        @NotNull
        public final String getUrl() {
            return url;
        }

        public final void setUrl(@NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "<set-?>");
            this.url = url;
        }

        public final int getDuration() {
            return duration;
        }

        public final void setDuration(int duration) {
            this.duration = duration;
        }

        public VoiceMessage(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String url, int duration) {
            // Base defaults via mask 31, then three string checks. duration and userId are ints
            // and are not checked.
            super(null, null, 0L, null, false, 31, null);
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(url, "url");
            // Fields are set only after all three checks pass.
            this.peer = peer;
            this.userId = userId;
            this.avatar = avatar;
            this.nickname = nickname;
            this.url = url;
            this.duration = duration;
        }

        public final boolean component1() {
            return this.peer;
        }

        public final int component2() {
            return this.userId;
        }

        @NotNull
        public final String component3() {
            return this.avatar;
        }

        @NotNull
        public final String component4() {
            return this.nickname;
        }

        @NotNull
        public final String component5() {
            return this.url;
        }

        public final int component6() {
            return this.duration;
        }

        @NotNull
        public final VoiceMessage copy(boolean peer, int userId, @NotNull String avatar, @NotNull String nickname, @NotNull String url, int duration) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(url, "url");
            return new VoiceMessage(peer, userId, avatar, nickname, url, duration);
        }

        public static VoiceMessage copy$default(VoiceMessage model, boolean peer, int userId, String avatar, String nickname, String url, int duration, int mask, Object ignored) {
            // Bit 32 keeps the model's duration. Mask 31 takes only duration from the argument,
            // for example to change a clip length while keeping every other field. The last
            // parameter is never read.
            if ((mask & 1) != 0) {
                peer = model.peer;
            }

            if ((mask & 2) != 0) {
                userId = model.userId;
            }

            if ((mask & 4) != 0) {
                avatar = model.avatar;
            }

            if ((mask & 8) != 0) {
                nickname = model.nickname;
            }

            if ((mask & 16) != 0) {
                url = model.url;
            }

            if ((mask & 32) != 0) {
                duration = model.duration;
            }

            return model.copy(peer, userId, avatar, nickname, url, duration);
        }

        public @NotNull String toString() {
            // Example output: Voice(peer=true, userId=5, avatar=a, nickname=b, url=c,
            // duration=12).
            StringBuilder builder = new StringBuilder();
            builder.append("Voice(peer=");
            builder.append(this.peer).append(", userId=");
            builder.append(this.userId).append(", avatar=");
            builder.append(this.avatar).append(", nickname=");
            builder.append(this.nickname).append(", url=");
            builder.append(this.url).append(", duration=");
            builder.append(this.duration);
            builder.append(")");
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Folds peer, userId, avatar, nickname and url as in the other entries. The int
            // duration comes last.
            boolean peerValue = this.peer;
            int result = peerValue ? 1 : 0;
            if (peerValue) {
                result = 1;
            }

            result = (result * 31 + this.userId) * 31;
            int fieldHash = 0;
            String field = this.avatar;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.nickname;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            result = (result + fieldHash) * 31;
            fieldHash = 0;
            field = this.url;
            if (field != null) {
                fieldHash = field.hashCode();
            }

            // duration is added after the final multiplication. Two entries that differ only by a
            // duration of 12 versus 13 therefore have hashes exactly 1 apart.
            return (result + fieldHash) * 31 + this.duration;
        }

        public boolean equals(Object other) {
            // All six fields must match, duration included, and the other object must be a
            // VoiceMessage.
            if (this != other) {
                if (other instanceof VoiceMessage) {
                    VoiceMessage that = (VoiceMessage)other;
                    if (this.peer == that.peer && this.userId == that.userId && Intrinsics.areEqual(this.avatar, that.avatar) && Intrinsics.areEqual(this.nickname, that.nickname) && Intrinsics.areEqual(this.url, that.url) && this.duration == that.duration) {
                        return true;
                    }
                }

                return false;
            }
            return true;
        }
    }

    /**
     * Entry that wraps a list of auto-reply items. Its value semantics rest on the list's own
     * equals and hashCode.
     */
    public static final class AutoReplyMessage extends MessageUiModel {
        /**
         * Final with no setter. It holds the very list passed in, so later changes made through
         * that list reference show up here.
         */
        @NotNull
        public final List<IMAutoReply> autoReplies;

        @NotNull
        public final List<IMAutoReply> getAutoReplies() {
            return autoReplies;
        }

        public AutoReplyMessage(@NotNull List<IMAutoReply> list) {
            super(null, null, 0L, null, false, 31, null);
            // The list is checked for null and then stored directly, with no defensive copy taken
            // here.
            Intrinsics.checkNotNullParameter(list, "list");
            this.autoReplies = list;
        }

        @NotNull
        public final List<IMAutoReply> component1() {
            return this.autoReplies;
        }

        @NotNull
        public final AutoReplyMessage copy(@NotNull List<IMAutoReply> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            return new AutoReplyMessage(list);
        }

        public static AutoReplyMessage copy$default(AutoReplyMessage model, List list, int mask, Object ignored) {
            // With bit 1 set, the new instance shares the model's list object, not a duplicate of
            // it. The parameter is an untyped List here, and the last parameter is never read.
            if ((mask & 1) != 0) {
                list = model.autoReplies;
            }

            return model.copy(list);
        }

        @NotNull
        public String toString() {
            return "AutoReply(list=" + this.autoReplies + ")";
        }

        @Override
        public int hashCode() {
            List<IMAutoReply> value = this.autoReplies;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof AutoReplyMessage) {
                    AutoReplyMessage that = (AutoReplyMessage)obj;
                    if (Intrinsics.areEqual(this.autoReplies, that.autoReplies)) {
                        return true;
                    }

                    return false;
                }
                return false;
            }

            return true;
        }
    }
}
