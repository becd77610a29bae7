package chat;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.conversation.MessageUiModel;

import org.jetbrains.annotations.NotNull;

import p4.Router;

import ul.e0_2;

public final class WebLinkSpan extends ClickableSpan {

    public final MessageUiModel.WebMessage webMessage;

    public WebLinkSpan(MessageUiModel.WebMessage webMessage) {
        this.webMessage = webMessage;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(@NotNull View widget) {
        e0_2.q(widget, "widget");
        // Opens getUrl(), which may differ from the link text shown in the message.
        Router.getInstance().build("/sdk/activity/x5webview").withString("web_url", this.webMessage.getUrl()).navigation();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(@NotNull TextPaint ds) {
        e0_2.q(ds, "ds");
        // Same look as SweetRoomLinkSpan: no underline, no shadow, plain blue.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
        ds.setColor(Color.BLUE);
    }
}
