/*
 * Holds one conversation row: its type, the peer user, whether the peer sent the last message, the
 * content, send time, unread count, shield flag, display time and section. It behaves as a value
 * object. equals and hashCode cover all nine fields, copy and copy$default build modified copies,
 * and the componentN methods return the fields in constructor order. The mask constructor fills
 * omitted fields with defaults and derives formatTime from sentTime through TimeFormatter. Every
 * field except peerIsSender can change after construction, either through the public fields or
 * through setters.
 */
package app.conversation2;

import com.welvidor.ivp.core.api.model.MessageSection;
import com.welvidor.ivp.core.data.IMUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationInfo {

    public int type;
    @NotNull
    public IMUser peer;
    /**
     * The only field with no setter, so it is fixed once the object is built.
     */
    public final boolean peerIsSender;
    @NotNull
    public String content;
    // millis
    public long sentTime;
    public int unreadCount;
    public boolean shield;
    @NotNull
    public String formatTime;

    @NotNull
    public String section;

    /**
     * Stores the arguments as given, without the null checks that copy applies.
     */
    public ConversationInfo(
            int type,
            @NotNull IMUser peer,
            boolean peerIsSender,
            @NotNull String content,
            long sentTime,
            int unreadCount,
            boolean shield,
            @NotNull String formatTime,
            @NotNull String section
    ) {
        this.type = type;
        this.peer = peer;
        this.peerIsSender = peerIsSender;
        this.content = content;
        this.sentTime = sentTime;
        this.unreadCount = unreadCount;
        this.shield = shield;
        this.formatTime = formatTime;
        this.section = section;
    }

    /**
     * Each set bit in mask swaps an argument for its default: 1 sets type to 0, 4 sets
     * peerIsSender to false, 8 sets content to an empty string, 16 sets sentTime to 0, 32 sets
     * unreadCount to 0, 64 sets shield to false, 128 computes formatTime, and 256 sets section to
     * MessageSection.NORMAL's value. Bit 2 has no default, so peer always comes from the argument.
     * With mask 16|128 the time is 0, and formatTime is TimeFormatter's result for 0, an empty
     * string.
     */
    public ConversationInfo(int type, IMUser peer, boolean peerIsSender, String content, long sentTime, int unreadCount, boolean shield, String formatTime, String section, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : type, peer, (mask & 4) != 0 ? false : peerIsSender, (mask & 8) != 0 ? "" : content, (mask & 16) != 0 ? 0L : sentTime, (mask & 32) != 0 ? 0 : unreadCount, (mask & 64) == 0 ? shield : false, (mask & 128) != 0 ? TimeFormatter.formatTime((mask & 16) != 0 ? 0L : sentTime) : formatTime, (mask & 256) != 0 ? MessageSection.NORMAL.getValue() : section);
    }

    /**
     * Here a set bit keeps this instance's field and a clear bit takes the argument. The bits
     * follow constructor order, from 1 (type) to 256 (section). For example, mask 479 has every
     * bit set except 32, so it yields a copy that differs only in unreadCount.
     */
    public static ConversationInfo copy$default(ConversationInfo conversationInfo, int type, IMUser peer, boolean peerIsSender, String content, long sentTime, int unreadCount, boolean shield, String formatTime, String section, int mask, Object marker) {
        return conversationInfo.copy((mask & 1) != 0 ? conversationInfo.type : type, (mask & 2) != 0 ? conversationInfo.peer : peer, (mask & 4) != 0 ? conversationInfo.peerIsSender : peerIsSender, (mask & 8) != 0 ? conversationInfo.content : content, (mask & 16) != 0 ? conversationInfo.sentTime : sentTime, (mask & 32) != 0 ? conversationInfo.unreadCount : unreadCount, (mask & 64) != 0 ? conversationInfo.shield : shield, (mask & 128) != 0 ? conversationInfo.formatTime : formatTime, (mask & 256) != 0 ? conversationInfo.section : section);
    }

    /**
     * The componentN methods return the fields in constructor order, with N running from 1 to 9.
     */
    public final int component1() {
        return this.type;
    }

    @NotNull
    public final IMUser component2() {
        return this.peer;
    }

    public final boolean component3() {
        return this.peerIsSender;
    }

    @NotNull
    public final String component4() {
        return this.content;
    }

    public final long component5() {
        return this.sentTime;
    }

    public final int component6() {
        return this.unreadCount;
    }

    public final boolean component7() {
        return this.shield;
    }

    @NotNull
    public final String component8() {
        return this.formatTime;
    }

    @NotNull
    public final String component9() {
        return this.section;
    }

    /**
     * Unlike the constructor, rejects a null peer, content, formatTime or section before building
     * the new instance.
     */
    @NotNull
    public final ConversationInfo copy(
            int type,
            @NotNull IMUser peer,
            boolean peerIsSender,
            @NotNull String content,
            long sentTime,
            int unreadCount,
            boolean shield,
            @NotNull String formatTime,
            @NotNull String section
    ) {
        Intrinsics.checkNotNullParameter(peer, "peer");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(formatTime, "formatTime");
        Intrinsics.checkNotNullParameter(section, "section");
        return new ConversationInfo(type, peer, peerIsSender, content, sentTime, unreadCount, shield, formatTime, section);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once. Otherwise the other object must be a
        // ConversationInfo that matches in all nine fields, with reference fields compared by
        // areEqual.
        if (this != other) {
            if (other instanceof ConversationInfo) {
                ConversationInfo conversationInfo = (ConversationInfo) other;
                if (this.type == conversationInfo.type && Intrinsics.areEqual(this.peer, conversationInfo.peer) && this.peerIsSender == conversationInfo.peerIsSender && Intrinsics.areEqual(this.content, conversationInfo.content) && this.sentTime == conversationInfo.sentTime && this.unreadCount == conversationInfo.unreadCount && this.shield == conversationInfo.shield && Intrinsics.areEqual(this.formatTime, conversationInfo.formatTime) && Intrinsics.areEqual(this.section, conversationInfo.section)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order as hash = hash * 31 + fieldHash, with null as 0
        // and booleans as 1 or 0. Objects that are equal under equals therefore hash alike.
        int typeHash = this.type * 31;
        IMUser peer = this.peer;
        int peerHash = (typeHash + (peer != null ? peer.hashCode() : 0)) * 31;
        boolean peerIsSender = this.peerIsSender;
        // Starts at 1 and is cleared only when shield is false, so it ends up as 1 for true and 0
        // for false.
        int shieldBit = 1;
        int senderHash = (peerHash + (peerIsSender ? 1 : 0)) * 31;
        String content = this.content;
        // Long.hashCode folds the high and low halves of sentTime into one int.
        int countHash = (((((senderHash + (content != null ? content.hashCode() : 0)) * 31) + Long.hashCode(this.sentTime)) * 31) + this.unreadCount) * 31;
        boolean shield = this.shield;
        if (!shield) {
            shieldBit = shield ? 1 : 0;
        }
        int shieldHash = (countHash + shieldBit) * 31;
        String formatTime = this.formatTime;
        int formatTimeHash = (shieldHash + (formatTime != null ? formatTime.hashCode() : 0)) * 31;
        String section = this.section;
        return formatTimeHash + (section != null ? section.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints every field as name=value, in constructor order.
        StringBuilder sb = new StringBuilder();
        sb.append("ConversationInfo(type=");
        sb.append(this.type);
        sb.append(", peer=");
        sb.append(this.peer);
        sb.append(", peerIsSender=");
        sb.append(this.peerIsSender);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", sentTime=");
        sb.append(this.sentTime);
        sb.append(", unreadCount=");
        sb.append(this.unreadCount);
        sb.append(", shield=");
        sb.append(this.shield);
        sb.append(", formatTime=");
        sb.append(this.formatTime);
        sb.append(", section=");
        sb.append(this.section);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The setters change fields that equals and hashCode read, so a row's hash changes with every
     * set.
     */
    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public final int getType() {
        return this.type;
    }

    @NotNull
    public final IMUser getPeer() {
        return this.peer;
    }

    public final boolean getPeerIsSender() {
        return this.peerIsSender;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final long getSentTime() {
        return this.sentTime;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    public final boolean getShield() {
        return this.shield;
    }

    @NotNull
    public final String getFormatTime() {
        return this.formatTime;
    }

    @NotNull
    public final String getSection() {
        return this.section;
    }

    public final void setContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setFormatTime(@NotNull String formatTime) {
        Intrinsics.checkNotNullParameter(formatTime, "<set-?>");
        this.formatTime = formatTime;
    }

    public final void setPeer(@NotNull IMUser peer) {
        Intrinsics.checkNotNullParameter(peer, "<set-?>");
        this.peer = peer;
    }

    public final void setSection(@NotNull String section) {
        Intrinsics.checkNotNullParameter(section, "<set-?>");
        this.section = section;
    }

    public final void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public final void setShield(boolean shield) {
        this.shield = shield;
    }
}
