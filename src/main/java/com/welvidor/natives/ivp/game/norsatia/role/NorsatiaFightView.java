/*
 * Custom LinearLayout that shows two fighter images side by side with an optional lucky badge,
 * configured from XML attributes. Construction reads the styleable attributes first and only then
 * inflates the layout, because inflation applies the stored resource IDs and the lucky flag. The
 * four image views are then exposed through getters so callers can drive the fighters and their
 * animation overlays.
 */
package com.welvidor.natives.ivp.game.norsatia.role;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.sdk.R;

public class NorsatiaFightView extends LinearLayout {

    public final Context context;

    public int fighterAResId;
    public int fighterBResId;
    public boolean lucky;

    public ImageView fighterA;
    public ImageView animA;
    public ImageView fighterB;
    public ImageView animB;

    public NorsatiaFightView(Context context) {
        this(context, null);
    }

    public NorsatiaFightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NorsatiaFightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(AttributeSet attrs) {
        // Missing role attributes yield resource ID 0 and a missing lucky attribute yields false,
        // so a bare view has no fighter images and hides the badge; the TypedArray is recycled
        // once all three values are read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NorsatiaFightView);
        fighterAResId = array.getResourceId(R.styleable.NorsatiaFightView_role_a, 0);
        fighterBResId = array.getResourceId(R.styleable.NorsatiaFightView_role_b, 0);
        lucky = array.getBoolean(R.styleable.NorsatiaFightView_lucky, false);
        array.recycle();
    }

    private void initViews() {
        // Inflating with this as parent attaches the layout's children to this view, so the
        // returned root is this view itself and the lookups below search those children.
        View root = LayoutInflater.from(context).inflate(R.layout.view_norsatia_fight, this);
        fighterA = root.findViewById(R.id.iv_norsatia_fight_a);
        animA = root.findViewById(R.id.iv_norsatia_fight_a_anim);
        fighterB = root.findViewById(R.id.iv_norsatia_fight_b);
        animB = root.findViewById(R.id.iv_norsatia_fight_b_anim);
        ImageView luckyImage = root.findViewById(R.id.iv_norsatia_fight_lucky);

        fighterA.setImageResource(fighterAResId);
        fighterB.setImageResource(fighterBResId);
        luckyImage.setVisibility(lucky ? View.VISIBLE : View.GONE);
    }

    public ImageView getAnimA() {
        return animA;
    }

    public ImageView getAnimB() {
        return animB;
    }

    public ImageView getFighterA() {
        return fighterA;
    }

    public ImageView getFighterB() {
        return fighterB;
    }
}
