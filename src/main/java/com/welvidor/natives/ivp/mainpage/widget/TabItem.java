/*
 * Bottom navigation tab. When built from XML, it inflates an icon, a label and a count badge, then
 * picks its icon and label from the tabIcon attribute. In the default mode it chooses between two
 * icon arrays based on a stored preference value; other modes leave the icon and label as the
 * layout has them. Callers then change the icon, the colors and the badge visibility through the
 * setters.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvidor.natives.ivp.R;

import app.core.SharedPrefs;

public class TabItem extends ConstraintLayout implements View.OnClickListener {

    /**
     * Cast from the constructor's context, so the two-argument constructor requires an Activity.
     */
    public Activity activity;

    public View itemView;
    public ImageView iconIv;
    public TextView nameTv;
    public TextView countTv;

    /**
     * 0 serves as both the default tab index and the default mode.
     */
    public final int defaultType = 0;
    /**
     * Position in the icon arrays and selector of the label, from 0 to 4; other values set
     * neither.
     */
    public int iconIndex;
    public int iconMode;

    public TabItem(Context context) {
        super(context);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (Activity) context;
        itemView = LayoutInflater.from(context).inflate(R.layout.ivp_item_tab, this);
        iconIv = (ImageView) itemView.findViewById(R.id.tab_iv);
        nameTv = (TextView) itemView.findViewById(R.id.tab_tv_name);
        countTv = (TextView) itemView.findViewById(R.id.tab_tv_count);
        // The badge stays hidden until setRedPointVisible shows it.
        countTv.setVisibility(View.GONE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.imi_ItemTab);
        iconIndex = a.getInt(R.styleable.imi_ItemTab_imi_tabIcon, defaultType);
        iconMode = a.getInt(R.styleable.imi_ItemTab_imi_tabMode, defaultType);

        // Both arrays are read by position, so each must list icons in the same order as the
        // labels in setTabContent: live, audio, rank, found, mine.
        TypedArray activeIconArray = getResources().obtainTypedArray(R.array.navigation_annual_off_icons);
        TypedArray defaultIconArray = getResources().obtainTypedArray(R.array.navigation_default_off_icons);
        // The preference is a numeric string: an empty or missing value or 0 selects the default
        // icons, and any other number selects the annual ones; for example "1" picks the annual
        // icons.
        String value = SharedPrefs.getDefault().getString("KEY_ANNUAL_CEREMONY");
        if (iconMode == defaultType) {
            if (TextUtils.isEmpty(value) || Integer.valueOf(value) == 0) {
                setTabContent(defaultIconArray);
            } else {
                setTabContent(activeIconArray);
            }
        }
        // The arrays can be recycled here because setTabContent has already copied the resource id
        // it needed.
        activeIconArray.recycle();
        defaultIconArray.recycle();
        a.recycle();
    }

    private void setTabContent(TypedArray array) {
        switch (iconIndex) {
            case 0:
                // getResourceId returns 0 for a missing entry, and setImageResource(0) leaves the
                // icon empty.
                iconIv.setImageResource(array.getResourceId(iconIndex, 0));
                nameTv.setText(activity.getResources().getString(R.string.imi_tab_live));
                break;
            case 1:
                iconIv.setImageResource(array.getResourceId(iconIndex, 0));
                nameTv.setText(activity.getResources().getString(R.string.imi_tab_audio));
                break;
            case 2:
                iconIv.setImageResource(array.getResourceId(iconIndex, 0));
                nameTv.setText(activity.getResources().getString(R.string.imi_tab_rank));
                break;
            case 3:
                iconIv.setImageResource(array.getResourceId(iconIndex, 0));
                nameTv.setText(activity.getResources().getString(R.string.imi_tab_found));
                break;
            case 4:
                iconIv.setImageResource(array.getResourceId(iconIndex, 0));
                nameTv.setText(activity.getResources().getString(R.string.imi_tab_mine));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        nameTv.requestFocus();
        countTv.requestFocus();
        // The listener is registered on the whole tab, so a click anywhere on it fires the
        // listener.
        super.setOnClickListener(l);
    }

    public void setIv(int resId) {
        iconIv.setImageResource(resId);
    }

    public ImageView getIv() {
        return iconIv;
    }

    public void setNameTvColor(int colorId) {
        // The int is handed straight to setTextColor, so it is a color value, not a resource id.
        nameTv.setTextColor(colorId);
    }

    public void setCountTvColor(int colorId) {
        countTv.setTextColor(colorId);
    }

    public void setRedPointVisible(int visibility) {
        // Takes a View visibility constant directly; this is the same count badge that the
        // constructor hides.
        countTv.setVisibility(visibility);
    }


}
