/*
 * Renders a host tile. The attribute constructor inflates the tile layout into this LinearLayout,
 * caches its child views, and uses the imi_hostItemMode attribute to choose between a top-label
 * style and a bottom-overlay style. Callers then set the image URL, name and count text, and may
 * resize the tile with setImageSize, which scales from the screen width.
 */
package com.welvidor.natives.ivp.mainpage.live.multirecyclerview.host;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.welvidor.natives.ivp.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.core.Logger2;
import app.core.ScreenUtil;

import com.bumptech.glide.Glide;

public class LiveHostItem extends LinearLayout {
    public static final String TAG = "LiveHostItem";
    /**
     * These are final fields with constant initialisers, so the constructor's switch can use them
     * as case labels.
     */
    public final int modeOne = 1;
    public final int modeTwo = 2;

    //控件查找
    public Context context;
    public View parentView;
    public ImageView hostIv;
    public ImageView hostPersonIv;
    public ImageView ivBadge;
    public TextView nameTv;
    public TextView bottomNameTv;
    public TextView countTv;
    public RelativeLayout bottomLayout;
    public TextView bottomCountTv;
    public View ivAnnualTag;

    public LiveHostItem(Context context) {
        super(context);
    }

    public void setImageSize(double height, int logo) {
        // 以屏幕宽度为基准计算图片宽高
        double widthUnit = (ScreenUtil.getScreenWidth(context) -
                context.getResources().getDimensionPixelOffset(R.dimen.imi_gap_10dp)*2.5) / 4.5;
        // One unit is the screen width minus 2.5 ten-dp gaps, divided by 4.5, and its height is
        // two thirds of its width; the height argument scales both. Example: 1080 px wide with a
        // 30 px gap gives 223.3 x 148.9. Height 2 gives 446 x 297 after truncation, and logo 40
        // makes the tile 446 x 337.
        double heightUnit = widthUnit * 2 / 3;
        int imageWidth = (int) (widthUnit * height);
        int imageHeight = (int) (heightUnit * height);
        Logger2.debug(TAG, "(int)(imageWidthUnit*width)+(int)(imageHeightUnit*height)" +
                imageWidth + "    " + imageHeight);
        ScreenUtil.setLayoutSize(parentView, imageWidth, imageHeight + logo);
    }

    public LiveHostItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //当前Item的状态
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.imi_HostItem);
        // The default 0 matches no case in the switch.
        int mode = a.getInteger(R.styleable.imi_HostItem_imi_hostItemMode, 0);

        View view = inflate(context, R.layout.ivp_live_host_item_rl, this);
        parentView = view.findViewById(R.id.parent);
        hostIv = view.findViewById(R.id.ivp_host_iv);
        hostPersonIv = view.findViewById(R.id.ivp_host_iv_person);
        ivBadge = view.findViewById(R.id.ivp_host_iv_badge);
        nameTv = view.findViewById(R.id.ivp_host_tv_name);
        bottomNameTv = view.findViewById(R.id.ivp_host_tv_bottom_name);
        countTv = view.findViewById(R.id.ivp_live_host_count);
        bottomCountTv = view.findViewById(R.id.ivp_live_host_bottom_count);
        bottomLayout = view.findViewById(R.id.ivp_host_rl_bottom);
        ivAnnualTag = findViewById(R.id.iv_annual_tag);

        switch (mode) {
            // Mode 1 shows the name and count labels and hides the badge and bottom overlay; mode
            // 2 inverts all four. Any other value leaves the visibilities as inflated.
            case modeOne:
                //关闭蒙层
                bottomLayout.setVisibility(GONE);
                ivBadge.setVisibility(GONE);
                nameTv.setVisibility(VISIBLE);
                countTv.setVisibility(VISIBLE);
                break;
            case modeTwo:
                //显示蒙层
                ivBadge.setVisibility(VISIBLE);
                nameTv.setVisibility(GONE);
                countTv.setVisibility(GONE);
                bottomLayout.setVisibility(VISIBLE);
                break;
            default:
                break;
        }

        // The TypedArray must be recycled once the mode has been read; it is not used after this.
        a.recycle();
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    public ImageView getHostIv() {
        return hostIv;
    }

    public View getIvAnnualTag() {
        return ivAnnualTag;
    }

    public void setCountTv(String countStr) {
        countTv.setText(countStr);
    }

    public void setHostIv(String url) {
        // CenterCrop runs before RoundedCornersTransformation, so the corners (5 dp radius, no
        // margin) are cut on the cropped image. Priority.IMMEDIATE asks Glide to schedule this
        // load ahead of lower-priority ones.
        CenterCrop glEngine = new CenterCrop();

        Glide.with(context).load(url)
                .priority(Priority.IMMEDIATE)
                .transform(glEngine,
                        new RoundedCornersTransformation(context.getResources()
                                .getDimensionPixelOffset(R.dimen.imi_gap_5dp), 0))
                .into(hostIv);
    }

    public void setNameTv(String nameStr) {
        String name = nameStr;
        nameTv.setText(name);
    }

}
