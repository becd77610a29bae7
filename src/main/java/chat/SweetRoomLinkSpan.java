/*
 * Handles clicks on the link part of a room message, opening the referenced room or showing a
 * refusal toast depending on the current user's authentication flag. It draws as plain blue text.
 */
package chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.conversation.MessageUiModel;
import app.core.ToastUtil;
import app.util.UserDao;
import app.util2.RoomNavigator;

import com.welvidor.ivp.core.data.User;
import com.welvidor.rongim.R;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SweetRoomLinkSpan extends ClickableSpan {

    public final Context context;

    public final MessageUiModel.RoomMessage model;

    public SweetRoomLinkSpan(Context context, MessageUiModel.RoomMessage model) {
        this.context = context;
        this.model = model;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(@NotNull View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        User user = UserDao.getUser();
        Intrinsics.checkNotNullExpressionValue(user, "UserDao.getUser()");
        // Only a flag of exactly 0 lets the click through. It logs an analytics event first, then
        // opens the model's room through the throttled navigator.
        if (user.getIsAuthenticated() == 0) {
            MobclickAgent.onEvent(this.context, "sweet_room_link_clicked");
            RoomNavigator.openRoomThrottled(this.model.getRoomId());
        } else {
            // Any nonzero flag shows the localized not-allowed message and does not navigate.
            ToastUtil.show(this.context.getString(R.string.imi_hall_not_allowed_to_enter));
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(@NotNull TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Overriding the default drawing drops ClickableSpan's underline and link color, so the
        // text is blue whatever the theme.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
        ds.setColor(Color.BLUE);
    }
}
