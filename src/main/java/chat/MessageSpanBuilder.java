/*
 * Turns chat message data into styled SpanUtils text for the message list: fixed hints in red and
 * black, and link messages whose link part is clickable. For the link messages, the text is split
 * around the first occurrence of the link, and a SweetRoomLinkSpan or WebLinkSpan is attached to
 * the link part, so click handling lives in those span classes. The builder keeps no state, so its
 * methods can be called in any order.
 */
package chat;

import android.content.Context;
import android.graphics.Color;

import app.conversation.MessageUiModel;
import app.core.Logger3;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.rongim.R;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class MessageSpanBuilder {
    public static final MessageSpanBuilder INSTANCE = new MessageSpanBuilder();

    @NotNull
    public final SpanUtils buildGiftText(@NotNull String giftName) {
        Intrinsics.checkNotNullParameter(giftName, "giftName");
        // Red marks the gift name and the count, and black marks the connecting text.
        int red = Color.parseColor("#ff4c19");
        // The count shown is always the literal "1", whatever the gift.
        SpanUtils spans = new SpanUtils().append("赠送").setForegroundColor(Color.BLACK).append(giftName).setForegroundColor(red).append("x").setForegroundColor(Color.BLACK).append("1").setForegroundColor(red);
        Intrinsics.checkNotNullExpressionValue(spans, "SpanUtils().append(\"赠送\")… .setForegroundColor(red)");
        return spans;
    }

    @NotNull
    public final SpanUtils buildSweetRoomLinkText(@NotNull Context context, @NotNull MessageUiModel.RoomMessage model) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(model, "model");
        String message = model.getMessage();
        String link = model.getLink();
        // Logs the same before and after pieces that the next line builds.
        Logger3.info("message: " + message + ", link: " + link + ", before: " + StringsKt.substringBefore(message, link, message) + ", after: " + StringsKt.substringAfter(message, link, message));
        // For message "join my room now" with link "room", the before part is "join my " and the
        // after part is " now". If the link does not occur in the message, both calls return the
        // whole message, so the text appears on both sides of the link. Only the link segment gets
        // the click span.
        SpanUtils spans = new SpanUtils().append(StringsKt.substringBefore(message, link, message)).append(link).setClickSpan(new SweetRoomLinkSpan(context, model)).append(StringsKt.substringAfter(message, link, message));
        Intrinsics.checkNotNullExpressionValue(spans, "SpanUtils()\n            …age.substringAfter(link))");
        return spans;
    }

    @NotNull
    public final SpanUtils buildVideoMessageHint() {
        // Takes no input, so the text is always the same, with only the "1" in red and the video
        // icon at the end.
        SpanUtils spans = new SpanUtils().append("发来").append("1").setForegroundColor(Color.parseColor("#ff4c19")).append("条视频消息").appendImage(R.drawable.im_video_message_icon);
        Intrinsics.checkNotNullExpressionValue(spans, "SpanUtils().append(\"发来\")…le.im_video_message_icon)");
        return spans;
    }

    @NotNull
    public final SpanUtils buildWebLinkText(@NotNull MessageUiModel.WebMessage model) {
        Intrinsics.checkNotNullParameter(model, "model");
        String message = model.getMessage();
        String link = model.getLink();
        // Splits the message the same way as the room link. The click target is the model's URL,
        // which is held apart from the link text shown here.
        SpanUtils spans = new SpanUtils().append(StringsKt.substringBefore(message, link, message)).append(link).setClickSpan(new WebLinkSpan(model)).append(StringsKt.substringAfter(message, link, message));
        Intrinsics.checkNotNullExpressionValue(spans, "SpanUtils()\n            …age.substringAfter(link))");
        return spans;
    }
}
