/*
 * Builds one row of a settings-style list from XML attributes: the three-argument constructor
 * reads the styleable values, inflates the row layout into itself, keeps references to the child
 * views and shows optional parts only when their attribute text is non-empty. After that, callers
 * read or change the row through the getters and setters, and each setter also makes its target
 * view visible.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

public class FindItemLayout extends FrameLayout {

    /**
     * Kept for the string lookups in setAristocratAuthState and setFoundGiftVisible; only the
     * constructors taking attributes assign it.
     */
    public Context context;
    public TextView detailTv;
    public TextView rightTv;
    public EditText detailEt;
    public TextView countTv;
    public TextView aristocratTv;
    public View arrowIv;

    public FindItemLayout(Context context) {
        super(context);
    }

    public FindItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // defStyle is passed as the default style attribute and 0 as the default style resource,
        // so values come from the XML tag or the theme.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.imi_FindItemLayout, defStyle, 0);

        String str = a.getString(R.styleable.imi_FindItemLayout_imi_find9Text);
        String strRight = a.getString(R.styleable.imi_FindItemLayout_imi_find4RightText);
        String strDetailEt = a.getString(R.styleable.imi_FindItemLayout_imi_find0DetailEt);
        String strDetailTv = a.getString(R.styleable.imi_FindItemLayout_imi_find1DetailTv);

        Drawable icon = a.getDrawable(R.styleable.imi_FindItemLayout_imi_find3Icon);
        Boolean topLineFlag = a.getBoolean(R.styleable.imi_FindItemLayout_imi_find8TopLine, false);
        Boolean arrowFlag = a.getBoolean(R.styleable.imi_FindItemLayout_imi_find2Arrow, false);
        Boolean bottomLineFlag = a.getBoolean(R.styleable.imi_FindItemLayout_imi_find5BottomLine, false);

        // Inflating with this as root attaches the layout's children under this FrameLayout, so
        // every findViewById below searches the inflated tree.
        View view = inflate(context, R.layout.ivp_main_activity_find_item, this);
        TextView infoTv = (TextView) view.findViewById(R.id.item_text);
        detailTv = (TextView) view.findViewById(R.id.imi_tv_detail);
        rightTv = (TextView) view.findViewById(R.id.imi_right_tv);
        detailEt = (EditText) view.findViewById(R.id.imi_et_detail);
        countTv = (TextView) view.findViewById(R.id.tab_tv_count);
        arrowIv = view.findViewById(R.id.imi_found_iv_arrow);
        aristocratTv = (TextView) view.findViewById(R.id.imi_tv_name);

        View topLine = view.findViewById(R.id.top_line);
        View bottomLineLong = view.findViewById(R.id.bottom_line_long);

        infoTv.setText(str);
        // An empty or missing attribute leaves the edit field as the layout defines it; otherwise
        // the text becomes its hint, not its content.
        if (!TextUtils.isEmpty(strDetailEt)) {
            detailEt.setVisibility(View.VISIBLE);
            detailEt.setHint(strDetailEt);
        }
        if (!TextUtils.isEmpty(strRight)) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(strRight);
        }
        // This attribute is also applied as a hint, so getDetailTvString returns the view's text
        // rather than this hint.
        if (!TextUtils.isEmpty(strDetailTv)) {
            detailTv.setVisibility(View.VISIBLE);
            detailTv.setHint(strDetailTv);
        }
        infoTv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        topLine.setVisibility(topLineFlag ? View.VISIBLE : View.GONE);
        // The arrow flag works in reverse: true hides the arrow, and the default false leaves it
        // visible.
        arrowIv.setVisibility(arrowFlag ? View.GONE : View.VISIBLE);
        bottomLineLong.setVisibility(bottomLineFlag ? View.VISIBLE : View.GONE);
        // Recycled only after the last attribute read above, since the TypedArray must not be used
        // afterwards.
        a.recycle();

    }

    public EditText getDetailEt() {
        return detailEt;
    }

    public String getDetailEtString() {
        return detailEt.getText().toString();
    }

    public String getDetailTvString() {
        return detailTv.getText().toString();
    }

    public String getRightTvString() {
        return rightTv.getText().toString();
    }

    public void setDetailTv(String detail) {
        detailTv.setVisibility(View.VISIBLE);
        detailTv.setText(detail);
    }

    public void setRightTvString(String str) {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(str);
    }

    public void setDetailEt(String detail) {
        detailEt.setVisibility(View.VISIBLE);
        detailEt.setText(detail);
        // Puts the cursor after the new text; detail must be non-null because its length is read.
        detailEt.setSelection(detail.length());
    }

    /**
     * A state above 0 shows the tip, and only state 1 also shows the count view; for example 2
     * shows the tip with the count hidden, while 0 or less hides both. Hidden views become
     * INVISIBLE, so they keep their space in the row.
     */
    public void setAristocratAuthState(int state) {
        if (state > 0) {
            aristocratTv.setVisibility(View.VISIBLE);
        } else {
            aristocratTv.setVisibility(View.INVISIBLE);
        }

        if (state == 1) {
            countTv.setVisibility(View.VISIBLE);
        } else {
            countTv.setVisibility(View.INVISIBLE);
        }

        aristocratTv.setText(context.getResources().getString(R.string.imi_found_aristocrat_auth_tip));
    }

    /**
     * 礼物提示的显示状态
     * @param state 直接作为 View 的 visibility 使用
     */
    public void setFoundGiftVisible(int state) {
        // Both views take the same visibility value, and the tip text is switched to the gift
        // string, replacing any authentication tip set earlier.
        countTv.setVisibility(state);
        aristocratTv.setVisibility(state);
        aristocratTv.setText(context.getResources().getString(R.string.find_item_gift));
    }

}
