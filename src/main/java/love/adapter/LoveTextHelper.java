/*
 * Static helpers for the love-group screens that build styled text spans and set up views: group
 * name labels, gold cost and refund lines, level-difference text, name-plus-level badges loaded
 * from assets, and top-three rank images. The span builders return a SpanUtils that is not yet
 * finished, so a caller either calls create, as setGroupNameView does, or appends more. The view
 * helpers write straight into the views they are given.
 */
package love.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import java.io.IOException;
import java.io.InputStream;

import app.util2.LevelFormatter;

public class LoveTextHelper {

    public static SpanUtils buildGroupNameSpan(String groupName, boolean isUnsettle) {
        // An unset name is drawn white like the brackets; a real name gets the highlight color.
        int groupNameTextColor = isUnsettle ? Color.WHITE : Color.parseColor("#fc45a9");

        return new SpanUtils()
                .append("团称 【").setForegroundColor(Color.WHITE)
                .append(groupName).setForegroundColor(groupNameTextColor)
                .append("】").setForegroundColor(Color.WHITE);
    }

    /**
     * The total shown is num times 8000, so num 3 shows 24000. Unlike buildCostSpan, this line
     * also appends the end time in the highlight color.
     */
    public static SpanUtils buildRefundSpan(int num, String endTime) {
        int highlightColor = Color.parseColor("#fc45a9");
        int baseColor = Color.WHITE;

        return new SpanUtils()
                .append("共需金豆 ").setFontSize(12, true).setForegroundColor(baseColor)
                .append(String.valueOf(num * 8000)).setFontSize(14, true).setForegroundColor(highlightColor)
                .append(" 开通即返").setFontSize(10, true).setForegroundColor(baseColor)
                .append("30%").setFontSize(10, true).setForegroundColor(highlightColor)
                .append("的金豆    有效期至").setFontSize(10, true).setForegroundColor(baseColor)
                .append(endTime).setFontSize(10, true).setForegroundColor(highlightColor);
    }

    /**
     * Variant with white base text; it is the same as buildCostSpanStyled with isDarkTheme false.
     */
    public static SpanUtils buildCostSpan(int num) {
        return buildCostSpanStyled(num, false);
    }

    public static SpanUtils buildCostSpanStyled(int num, boolean isDarkTheme) {
        // Same rate of 8000 per unit as buildRefundSpan, so num 2 gives 16000.
        int totalGold = num * 8000;
        int highlightColor = Color.parseColor("#fc45a9");
        // The dark theme uses black base text; the highlight color is the same in both themes.
        int baseColor = isDarkTheme ? Color.BLACK : Color.WHITE;

        return new SpanUtils()
                .append("共需金豆 ").setFontSize(12, true).setForegroundColor(baseColor)
                .append(String.valueOf(totalGold)).setFontSize(14, true).setForegroundColor(highlightColor)
                .append(" 开通即返").setFontSize(10, true).setForegroundColor(baseColor)
                .append("30%").setFontSize(10, true).setForegroundColor(highlightColor)
                .append("的金豆").setFontSize(10, true).setForegroundColor(baseColor);
    }

    public static void setLoveDiffText(Context context, TextView textView, int diff, String lvv) {
        // A level string of "1" hides the view; any other value shows the diff through
        // love_diff_format.
        if (lvv.equals("1")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(String.format(context.getString(R.string.love_diff_format), diff));
        }
    }

    public static void setGroupNameView(TextView view, String rawName) {
        // Null or empty names become the placeholder and are drawn white through the isUnsettle
        // flag.
        boolean isNull = TextUtils.isEmpty(rawName);
        String displayName = isNull ? "未设置" : rawName;
        view.setText(buildGroupNameSpan(displayName, isNull).create());
    }

    public static void setLoveNameAndLevel(Context context, TextView textView, String loveName, int loveLv) {
        // An empty name hides the view and skips loading the badge. Otherwise the view is made
        // visible again, which restores a view hidden by an earlier call.
        if (loveName.isEmpty()) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);
        textView.setText(loveName);

        // LevelFormatter gives the asset path for the level, and try-with-resources closes the
        // stream. If the asset cannot be opened, the name is still set but the background is left
        // as it was.
        try (InputStream inputStream = context.getAssets().open(LevelFormatter.getBadgePath(loveLv))) {
            textView.setBackground(Drawable.createFromStream(inputStream, null));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Ranks are compared as strings, so "01" or " 1" fall through to the text branch and are shown
     * as they are.
     */
    public static void setRankBadge(TextView placeText, ImageView placeImage, String rankStr) {
        if (rankStr.equals("1")
                || rankStr.equals("2")
                || rankStr.equals("3")) {
            placeText.setVisibility(View.GONE);
            placeImage.setVisibility(View.VISIBLE);
            if (rankStr.equals("1")) {
                placeImage.setImageResource(R.drawable.love_rank_no1);
            } else if (rankStr.equals("2")) {
                placeImage.setImageResource(R.drawable.love_rank_no2);
            } else {
                placeImage.setImageResource(R.drawable.love_rank_no3);
            }
        } else {
            placeText.setVisibility(View.VISIBLE);
            placeImage.setVisibility(View.GONE);
            placeText.setText(rankStr);
        }
    }

}
