/*
 * A list-row view built from styled attributes: the three-argument constructor reads the
 * attributes, inflates a fixed row layout into itself, and shows or hides the icon, introduction,
 * description, status, arrow, checkbox and divider line to match. After construction, callers
 * change the row through the setters or reach the child views through the public fields and
 * getters. Every text and icon setter also makes its target view visible, so a part hidden by the
 * attributes reappears once it is set.
 */
package com.welvidor.natives.ivp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.welvidor.natives.ivp.R;

public class CommonItem extends FrameLayout {

    /**
     * Kept so the string-resource overload of setName can resolve text; it is the context passed
     * to the constructor.
     */
    public final Context context;
    /**
     * The child view fields are assigned only in init, so they are null until the constructor
     * finishes and then point into the inflated row.
     */
    public ImageView icon;
    public TextView nameText;
    public TextView descText;
    public ImageView descImage;
    public TextView descStatusText;
    public CheckBox checkBox;

    public CommonItem(Context context) {
        this(context, null);
    }

    public CommonItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attributes and a zero default style, so init
     * runs exactly once per instance.
     */
    public CommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every attribute is read before inflation, and the array is recycled only at the end of
        // init, so no read may move after recycle. When an attribute is absent, the line and arrow
        // are shown, the checkbox is hidden and resource ids are 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItem, defStyleAttr, 0);
        String name = typedArray.getString(R.styleable.CommonItem_imi_commonItem8Name);
        String item_introduction = typedArray.getString(R.styleable.CommonItem_imi_commonItem6Introduction);
        String desc = typedArray.getString(R.styleable.CommonItem_imi_commonItem3Desc);
        String itemStatus = typedArray.getString(R.styleable.CommonItem_imi_commonItem9Status);
        int desc_img = typedArray.getResourceId(R.styleable.CommonItem_imi_commonItem4DescImage, 0);
        int icon_img = typedArray.getResourceId(R.styleable.CommonItem_imi_commonItem5Icon, 0);
        boolean has_line = typedArray.getBoolean(R.styleable.CommonItem_imi_commonItem1Line, true);
        typedArray.getDimension(R.styleable.CommonItem_imi_commonItem7Height, getResources().getDimension(R.dimen.common_item_height));
        boolean has_arrow = typedArray.getBoolean(R.styleable.CommonItem_imi_commonItem0Arrow, true);
        boolean isCanSelect = typedArray.getBoolean(R.styleable.CommonItem_imi_commonItem2CanSelect, false);

        // Passing this as root attaches the inflated row as a child of this frame and returns this
        // container, so the lookups below search the new children.
        View inflate = inflate(context, R.layout.item_common, this);
        icon = inflate.findViewById(R.id.iv_common_item_icon);
        nameText = inflate.findViewById(R.id.tv_common_item_name);
        TextView introductionText = inflate.findViewById(R.id.tv_common_item_introduction);
        descText = inflate.findViewById(R.id.tv_common_item_desc);
        descImage = inflate.findViewById(R.id.iv_common_item_desc);
        descStatusText = inflate.findViewById(R.id.tv_common_item_status);
        View arrow = inflate.findViewById(R.id.iv_common_item_arrow);
        View line = inflate.findViewById(R.id.line_common_item);
        inflate.findViewById(R.id.rl_common_item);
        checkBox = inflate.findViewById(R.id.cb_common_item);

        // A resource id of 0 means the icon attribute was missing, so the icon is removed from the
        // layout rather than left blank.
        if (icon_img == 0) {
            icon.setVisibility(GONE);
        } else {
            icon.setImageResource(icon_img);
        }

        nameText.setText(name);

        // The introduction, description and status are made visible only when their text is
        // non-empty; for null or empty text, the visibility from the layout is left as it is.
        if (!TextUtils.isEmpty(item_introduction)){
            introductionText.setVisibility(VISIBLE);
            introductionText.setText(item_introduction);
        }

        if (!TextUtils.isEmpty(desc)) {
            descText.setVisibility(VISIBLE);
            descText.setText(desc);
        }
        if (!TextUtils.isEmpty(itemStatus)) {
            descStatusText.setVisibility(VISIBLE);
            descStatusText.setText(itemStatus);
        }
        // Set unconditionally, including the 0 default when no description image was given.
        descImage.setImageResource(desc_img);
        arrow.setVisibility(has_arrow ? VISIBLE : GONE);
        checkBox.setVisibility(isCanSelect ? VISIBLE : GONE);
        if (has_line) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
        // Returns the array to the framework; it must stay the last use of typedArray.
        typedArray.recycle();
    }

    public ImageView getDescImageView(){
        return descImage;
    }

    public TextView getNameTextView(){
        return nameText;
    }

    public TextView getDescTextView(){
        return descText;
    }

    public CheckBox getCheckBox(){
        return checkBox;
    }

    /**
     * Resolves the string through the stored context, whereas setDescText(int) hands the id
     * straight to the TextView.
     */
    public void setName(@StringRes int strId){
        nameText.setText(context.getString(strId));
    }

    public void setName(String name){
        nameText.setText(name);
    }

    /**
     * Forces the icon visible, undoing the GONE applied in init when no icon attribute was given.
     */
    public void setIcon(@DrawableRes int resId){
        icon.setVisibility(VISIBLE);
        icon.setImageResource(resId);
    }

    /**
     * Like the other setters, this shows the description even when the text is empty.
     */
    public void setDescText(@StringRes int strId){
        descText.setVisibility(VISIBLE);
        descText.setText(strId);
    }
    public void setDescText(String desc){
        descText.setVisibility(VISIBLE);
        descText.setText(desc);
    }

    /**
     * Shows the status view whatever the value, so null or an empty string leaves a visible but
     * blank view.
     */
    public void setDescStatus(String status){
        descStatusText.setVisibility(VISIBLE);
        descStatusText.setText(status);
    }
    public TextView getDescStatusTextView(){
        return descStatusText;
    }
}
