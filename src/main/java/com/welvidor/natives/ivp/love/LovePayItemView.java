/*
 * A selectable option box that shows a month count and a selected or unselected look. The shorter
 * constructors chain to the three-argument one. That constructor inflates item_love_pay into this
 * frame, binds the text and image views, and applies the length and checked values from XML
 * attributes. setChecked switches between a gradient background with the image shown and a flat
 * colour with the image gone.
 */
package com.welvidor.natives.ivp.love;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import java.util.Locale;

/**
 * Desc: 支付时长选项
 */

public class LovePayItemView extends FrameLayout {
    @BindView(R2.id.tv_love_pay_item)
    public TextView mTvLength;
    @BindView(R2.id.iv_love_pay_item)
    public ImageView mIvSelected;
    /**
     * inflate with a parent and attach=true returns the parent, so this is the item itself, and
     * setChecked restyles the whole item.
     */
    public View rootView;

    public LovePayItemView(@NonNull Context context) {
        this(context, null);
    }

    public LovePayItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LovePayItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(context).inflate(R.layout.item_love_pay, this);
        ButterKnife.bind(this, rootView);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LovePayItemView);
        // Defaults to 1. For example, length 3 renders as "3个月".
        int length = typedArray.getInt(R.styleable.LovePayItemView_length, 1);
        mTvLength.setText(String.format(Locale.getDefault(), "%1$d个月", length));
        // Defaults to false, so an item starts unselected unless its XML sets checked.
        boolean checked = typedArray.getBoolean(R.styleable.LovePayItemView_checked, false);
        setChecked(checked);

        // The TypedArray must not be read after recycle, so both attributes are read before this
        // call.
        typedArray.recycle();
    }

    public void setChecked(boolean isChecked) {
        if (isChecked) {
            rootView.setBackgroundResource(R.drawable.gradient_button_bg);
            mIvSelected.setVisibility(View.VISIBLE);
        } else {
            rootView.setBackgroundColor(Color.parseColor("#bdbdd9"));
            mIvSelected.setVisibility(View.GONE);
        }
    }
}
