/*
 * Title bar that inflates ivp_title_main into itself and shows or hides its parts according to XML
 * attributes. The constructor reads the type, right-hand text and colour, centre title and back
 * flag, then switches visibility by type. The getters hand out the centre text and buttons so
 * callers can set content or listeners.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

public class Title extends RelativeLayout implements View.OnClickListener {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_RANKING = 1;
    public static final int TYPE_CENTER_RIGHT = 2;
    public static final int TYPE_SEARCH = 3;
    public static final int TYPE_LL_SEARCH = 4;

    public TextView titleCenter;
    public ImageView sortButton;
    public ImageView searchButton;
    public ImageView centerRightButton;

    /**
     * Only an XML constructor exists, so the attrs are always read from the layout.
     */
    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout and returns this view, so the lookups
        // below search its own children.
        View mainView = inflater.inflate(R.layout.ivp_title_main, this);
        View titleParent = mainView.findViewById(R.id.title_parent);

        titleCenter = (TextView) mainView.findViewById(R.id.title_center);
        centerRightButton = (ImageView) mainView.findViewById(R.id.title_center_right);
        sortButton = (ImageView) mainView.findViewById(R.id.title_sort);
        searchButton = (ImageView) mainView.findViewById(R.id.title_search);
        View llSearch = mainView.findViewById(R.id.ll_search);

        TextView tvRightShow = (TextView) mainView.findViewById(R.id.tv_right);
        ImageView ivBack = (ImageView) mainView.findViewById(R.id.iv_back);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Title);
        // With no title_type set, the type is TYPE_NONE and no extra part is shown.
        int type = typedArray.getInt(R.styleable.Title_title_type, TYPE_NONE);
        tvRightShow.setTextColor(typedArray.getColor(R.styleable.Title_right_tv_color,
                Color.BLACK));
        String tvText = typedArray.getString(R.styleable.Title_right_text);
        // A missing string leaves the layout's own text.
        if (tvText != null) {
            tvRightShow.setText(tvText);
        }
        String centerTvText = typedArray.getString(R.styleable.Title_title);
        if (centerTvText != null) {
            titleCenter.setText(centerTvText);
        }
        boolean isShowBack = typedArray.getBoolean(R.styleable.Title_back, false);
        // The back icon is GONE unless back is true.
        ivBack.setVisibility(isShowBack ? VISIBLE : GONE);
        ivBack.setOnClickListener(this);
        // TYPE_RANKING sets a fixed title and shows the title and search button; TYPE_SEARCH shows
        // only search. Types 5 and 6 show the search row and the right-hand text, and every other
        // value, including TYPE_CENTER_RIGHT and TYPE_LL_SEARCH, changes nothing.
        switch (type) {
        case TYPE_RANKING:
            titleCenter.setText("排行榜");
            titleCenter.setVisibility(VISIBLE);
            searchButton.setVisibility(VISIBLE);
            break;
        case TYPE_SEARCH:
            searchButton.setVisibility(VISIBLE);
            break;
        case 5:
            llSearch.setVisibility(VISIBLE);
            break;
        case 6:
            tvRightShow.setVisibility(VISIBLE);
            break;
        default:
            break;
        }
        typedArray.recycle();
    }

    @Override
    public void onClick(View view) {


    }

    /**
     * Callers use these getters to reach the views, for example to attach click listeners.
     */
    public TextView getTitleCenterTv() {
        return titleCenter;
    }

    public ImageView getSortBtn() {
        return sortButton;
    }

    public ImageView getCenterRightBtn() {
        return centerRightButton;
    }

    public ImageView getIvSearch() {
        return searchButton;
    }

    public void setCenterTv(String text) {
        titleCenter.setText(text);
    }
}
