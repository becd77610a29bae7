/*
 * Shows an HTML alert message with an OK button that dismisses it. HtmlImageGetter resolves image
 * tags to app drawables. Each resulting image span is then rebuilt as an OffsetImageSpan with
 * arguments 0 and 10dp over the same characters.
 */
package app.chatroom.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

import app.core.ScreenUtil;

import app.util2.OffsetImageSpan;

public class LootAlertDialog extends Dialog implements View.OnClickListener {
    public String message;

    public LootAlertDialog(Context context,
                           String message) {
        super(context, R.style.imi_GiftStarDialog);
        this.message = message;
    }

    private void setupContent() {
        // Html.fromHtml()加载后将其中的ImageSpan替换为OffsetImageSpan
        Spanned spanned = Html.fromHtml(message, new HtmlImageGetter(), null);
        // Spans can only be swapped on this mutable type; any other Spanned result is shown with
        // its original image spans.
        if (spanned instanceof SpannableStringBuilder) {
            ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            for (ImageSpan span: spans) {
                // Start and end are read before removal, so the replacement covers the same range.
                int start = spanned.getSpanStart(span), end = spanned.getSpanEnd(span);
                Drawable drawable = span.getDrawable();
                OffsetImageSpan offsetSpan = new OffsetImageSpan(drawable, 0, ScreenUtil.dp2px(getContext(), 10));
                ((SpannableStringBuilder) spanned).setSpan(offsetSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ((SpannableStringBuilder) spanned).removeSpan(span);
            }
        }
        ((TextView) findViewById(R.id.tv_msg)).setText(spanned);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        // The window is sized from fixed dp; for example, 270 by 220 at density 2 becomes 540 by
        // 440 pixels.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (270 * CommonData.screenDensity);
        params.height = (int) (220 * CommonData.screenDensity);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    /**
     * Each img source must be an integer resource id, or Integer.valueOf throws
     * NumberFormatException. Each drawable found is bounded to 50 by 20 dp.
     */
    public class HtmlImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String res) {
            Drawable drawable = getContext().getResources().getDrawable(Integer.valueOf(res));
            if (drawable != null) {
                drawable.setBounds(0, 0, (int) (50 * CommonData.screenDensity),
                        (int) (20 * CommonData.screenDensity));
            }
            return drawable;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_room_loot_alert);
        setupContent();
    }
}
