/*
 * Handles clicks on the link part of a web message by routing to the in-app web view activity
 * through ARouter. It draws as plain blue text with no underline or shadow.
 */
package chat;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.conversation.MessageUiModel;

import org.jetbrains.annotations.NotNull;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

public final class WebLinkSpan extends ClickableSpan {

    public final MessageUiModel.WebMessage webMessage;

    public WebLinkSpan(MessageUiModel.WebMessage webMessage) {
        this.webMessage = webMessage;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(@NotNull View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // The web_url extra comes from the model's getUrl, not from the displayed link text.
        ARouter.getInstance().build("/sdk/activity/x5webview").withString("web_url", this.webMessage.getUrl()).navigation();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(@NotNull TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Same styling as SweetRoomLinkSpan, so both link kinds look alike.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
        ds.setColor(Color.BLUE);
    }
}
