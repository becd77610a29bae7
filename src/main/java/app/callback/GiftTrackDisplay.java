/*
 * Display callbacks for gift output: three styled-text channels, one spannable message, a gift
 * track to show or clear, a banner built from colour, headline text, headline url and avatar, and
 * a typed event with an untyped payload.
 */
package app.callback;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.welvidor.natives.ivp.common.bean.GiftTrackBean;

public interface GiftTrackDisplay {
    void showStyledAlert(SpannableStringBuilder message);

    void showStyledMessage(SpannableStringBuilder message);

    void showStyledNotice(SpannableStringBuilder message);

    void showSpannableMessage(SpannableString message);

    void showGiftTrack(GiftTrackBean track);

    void showGiftBanner(String color, String headlineText, String headlineUrl, String avatar);

    void clearGiftTrack();

    void notifyGiftEvent(int type, Object object);
}
