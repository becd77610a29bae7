// Stand-in for the ShanYan one-key-login SDK's page style (SDK not served): holds the values set on its builder.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {
    /**
     * The builder's values are copied here but nothing reads them back, so none of them styles any
     * page, unlike the SDK, which applies them to its auth page.
     */
    private final Map<String, Object> values;
    private final List<View> customViews;

    private ShanYanUIConfig(Builder builder) {
        values = new HashMap<>(builder.values);
        customViews = new ArrayList<>(builder.customViews);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setAuthBGImgPath(Drawable d) { return put("authBGImg", d); }
        public Builder setNavColor(int v) { return put("navColor", v); }
        public Builder setNavText(String v) { return put("navText", v); }
        public Builder setNavTextColor(int v) { return put("navTextColor", v); }
        public Builder setNavTextSize(int v) { return put("navTextSize", v); }
        public Builder setNavReturnImgPath(Drawable d) { return put("navReturnImg", d); }
        public Builder setNavReturnImgHidden(boolean v) { return put("navReturnImgHidden", v); }
        public Builder setAuthNavHidden(boolean v) { return put("authNavHidden", v); }
        public Builder setSloganTextColor(int v) { return put("sloganTextColor", v); }
        public Builder setSloganOffsetBottomY(int v) { return put("sloganOffsetBottomY", v); }
        public Builder setSloganTextSize(int v) { return put("sloganTextSize", v); }
        public Builder setLogoImgPath(Drawable d) { return put("logoImg", d); }
        public Builder setLogoWidth(int v) { return put("logoWidth", v); }
        public Builder setLogoHeight(int v) { return put("logoHeight", v); }
        public Builder setLogoOffsetY(int v) { return put("logoOffsetY", v); }
        public Builder setLogoHidden(boolean v) { return put("logoHidden", v); }
        public Builder setNumberColor(int v) { return put("numberColor", v); }
        public Builder setNumFieldOffsetBottomY(int v) { return put("numFieldOffsetBottomY", v); }
        public Builder setNumberSize(int v) { return put("numberSize", v); }
        public Builder setLogBtnText(String v) { return put("logBtnText", v); }
        public Builder setLogBtnTextColor(int v) { return put("logBtnTextColor", v); }
        public Builder setLogBtnImgPath(Drawable d) { return put("logBtnImg", d); }
        public Builder setLogBtnOffsetBottomY(int v) { return put("logBtnOffsetBottomY", v); }
        public Builder setLogBtnTextSize(int v) { return put("logBtnTextSize", v); }
        public Builder setLogBtnWidth(int v) { return put("logBtnWidth", v); }
        public Builder setLogBtnHeight(int v) { return put("logBtnHeight", v); }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) {
            return put("privacyText", new String[]{a, b, c, d, e});
        }
        public Builder setAppPrivacyColor(int base, int link) { return put("appPrivacyColor", new int[]{base, link}); }
        public Builder setPrivacyOffsetBottomY(int v) { return put("privacyOffsetBottomY", v); }
        public Builder setPrivacyTextSize(int v) { return put("privacyTextSize", v); }
        public Builder setPrivacySmhHidden(boolean v) { return put("privacySmhHidden", v); }
        public Builder setCheckBoxWH(int w, int h) { return put("checkBoxWH", new int[]{w, h}); }
        public Builder setCheckBoxMargin(int l, int t, int r, int b) { return put("checkBoxMargin", new int[]{l, t, r, b}); }
        public Builder setUncheckedImgPath(Drawable d) { return put("uncheckedImg", d); }
        public Builder setCheckedImgPath(Drawable d) { return put("checkedImg", d); }
        public Builder setPrivacyNameUnderline(boolean v) { return put("privacyNameUnderline", v); }
        public Builder setShanYanSloganHidden(boolean v) { return put("shanYanSloganHidden", v); }

        /**
         * Only the view is kept: finishOnClick, ownLayout and listener are ignored, so a click
         * never reaches the ShanYanCustomInterface, unlike the SDK, which calls the listener when
         * the custom view is tapped.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean ownLayout, ShanYanCustomInterface listener) {
            customViews.add(view);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
