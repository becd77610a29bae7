/*
 * Row for one skill with an icon, a cost text and an action button; each constructor inflates the
 * same layout into itself and the setters fill those three views.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

public class SkillDetailItem extends RelativeLayout {

    public ImageView iconIv;
    public TextView countTv;
    public Button costBtn;

    public SkillDetailItem(Context context) {
        super(context);
        initView(context);
    }

    public SkillDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SkillDetailItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children under this RelativeLayout, so
        // the lookups below search them.
        View view = inflater.inflate(R.layout.ivp_item_skill_detail,this);
        iconIv = (ImageView) view.findViewById(R.id.skill_detail_iv_count);
        countTv = (TextView) view.findViewById(R.id.skill_detail_consume_tv_count);
        costBtn = (Button) view.findViewById(R.id.skill_detail_btn_cost);
    }

    public void setIv(int resId) {
        // The resource is applied as the background rather than the image, so it stretches to the
        // view's bounds.
        iconIv.setBackgroundResource(resId);
    }

    public void setCostTv(String costCount) {
        countTv.setText(costCount);
    }

    /**
     * Sets label, background and click listener together; the listener replaces any earlier one on
     * the button.
     */
    public void setCostButton(String text, OnClickListener l, int bgResId) {
        costBtn.setText(text);
        costBtn.setBackgroundResource(bgResId);
        costBtn.setOnClickListener(l);
    }
}
