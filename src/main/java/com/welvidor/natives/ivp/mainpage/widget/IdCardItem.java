/*
 * Shows one identity-card upload slot. The constructor reads a title and a warning text from XML
 * attributes, inflates the card layout into itself and colors the first character of the warning
 * red. It then exposes the image and the delete button, so the caller can attach listeners and
 * swap the picture.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

public class IdCardItem extends FrameLayout implements View.OnClickListener {

    public Context context;
    public ImageView idIv;
    public Button deleteBtn;
    public TextView titleTv;

    public IdCardItem(Context context) {
        super(context);
    }

    public IdCardItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdCardItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.imi_IdCardItem, defStyle, 0);
        String titleStr = a.getString(R.styleable.imi_IdCardItem_imi_idCard1Title);
        String warningStr = a.getString(R.styleable.imi_IdCardItem_imi_idCard2Warning);
        // Both strings are already copied out, so the attributes can be recycled before inflating.
        a.recycle();

        View rootView = inflate(context, R.layout.ivp_id_card, this);
        TextView titleTv = (TextView) rootView.findViewById(R.id.id_card_title);
        TextView warningTv = (TextView) rootView.findViewById(R.id.id_card_warning);
        idIv = (ImageView) rootView.findViewById(R.id.id_card_img);
        deleteBtn = (Button) rootView.findViewById(R.id.imi_btn_delete);

        titleTv.setText(titleStr);
        // The warning attribute must be present and at least one character long, because
        // SpannableString needs non-null text and the span covers index 0 to 1, the first
        // character only.
        Spannable sp = new SpannableString(warningStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does not take
        // the red color.
        sp.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        warningTv.setText(sp);
    }

    @Deprecated
    public void resetIv() {
        // Restores the default card placeholder, dropping whatever image setIv placed.
        idIv.setImageDrawable(context.getResources().getDrawable(R.drawable.imi_step1_id_card_iv_default));
    }

    public ImageView getIdIv() {
        return idIv;
    }

    /**
     * Click handling for the image is left to the caller; this view only forwards the listener to
     * the ImageView.
     */
    public void setIvClickListener(OnClickListener l) {
        idIv.setOnClickListener(l);
    }

    public void setIv(Drawable d) {
        idIv.setImageDrawable(d);
    }

    @Override
    public void onClick(View v) {
        // When the event comes from the delete button, the button is hidden and the placeholder
        // image is restored.
        if (v.getId() == R.id.imi_btn_delete) {
            deleteBtn.setVisibility(View.GONE);
            resetIv();
        }
    }

    @Deprecated
    public void setDeleteBtnVisible(boolean visible) {
        if (visible) deleteBtn.setVisibility(View.VISIBLE);
        else deleteBtn.setVisibility(View.GONE);
    }

    public void setDeleteListener(OnClickListener listener) {
        // A View keeps one click listener, so this replaces any listener set earlier on the delete
        // button.
        deleteBtn.setOnClickListener(listener);
    }

}
