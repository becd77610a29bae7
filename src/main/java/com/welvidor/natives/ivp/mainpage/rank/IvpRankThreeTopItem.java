/*
 * Provides one podium slot of a top-three rank view: it inflates its own layout into itself and
 * styles the background, tag and name color from the imi_topThreePlace XML attribute. bind fills
 * the slot from a RankTabBean. What the count text shows, whether the avatar or the gift image is
 * used, and what a tap opens all depend on the rank type passed in. The setters are small helpers
 * that bind also uses.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api2.UrlBuilder;

import app.dalnelin.BitmapHelper;
import app.rank.RankTabItemBinder;
import app.core.ScreenUtil;
import app.util.UserSession;
import app.util2.LevelFormatter;
import app.util2.RoomNavigator;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;
import com.welvidor.natives.ivp.profile.ProfileActivity;

import java.util.Locale;

/**
 * 排行榜-自定义ViewPageTop3
 */

public class IvpRankThreeTopItem extends RelativeLayout {
    public ImageView avatarImage;
    public ImageView giftAvatarImage;
    public ImageView liveIcon;
    public RelativeLayout livingLayout;
    public TextView nameText;
    public ImageView richIcon;
    public TextView countText;

    /**
     * There are only attribute-taking constructors, so the slot is meant to be declared in XML,
     * where its place attribute is set.
     */
    public IvpRankThreeTopItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public IvpRankThreeTopItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children directly to this layout.
        View view = layoutInflater.inflate(R.layout.ivp_rank_top_three_item, this);
        avatarImage = (ImageView) view.findViewById(R.id.ivp_top_three_iv_head);
        giftAvatarImage = (ImageView) view.findViewById(R.id.ivp_top_three_iv_gift_head);
        liveIcon = (ImageView) view.findViewById(R.id.iv_is_live);
        livingLayout = (RelativeLayout) view.findViewById(R.id.ivp_rank_rl_living);
        RelativeLayout bgLayout = (RelativeLayout) view.findViewById(R.id.ivp_top_three_rl_bg);
        nameText = (TextView) view.findViewById(R.id.ivp_top_three_tv_name);
        richIcon = (ImageView) view.findViewById(R.id.ivp_top_three_iv_rich);
        ImageView tagImage = (ImageView) view.findViewById(R.id.ivp_top_three_iv_tag);
        countText = (TextView) view.findViewById(R.id.ivp_top_three_tv_count);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.imi_TopThreeItem);
        // Place 1 is styled as second, 2 as first and 3 as third; the default 0, or any other
        // value, leaves the layout unstyled.
        int place = typedArray.getInt(R.styleable.imi_TopThreeItem_imi_topThreePlace, 0);
        // Measured before the switch because the pivot needs real sizes; the width is read from
        // the same measure pass.
        int bgHeight = ScreenUtil.measureHeight(bgLayout);
        int bgWidth = bgLayout.getMeasuredWidth();

        switch (place) {
            case 1:
                // 第二
                bgLayout.setScaleX(0.8f);
                bgLayout.setScaleY(0.8f);
                // The pivot is bottom-center, so the 0.8 scale shrinks toward the base. Example: a
                // 200x300 background gets pivot (100, 300) and stays bottom-aligned with the
                // first-place slot.
                bgLayout.setPivotX(bgWidth / 2);
                bgLayout.setPivotY(bgHeight);
                bgLayout.setBackgroundResource(R.drawable.ivp_rank_second_bg);
                tagImage.setBackgroundResource(R.drawable.ivp_rank_second_tag);
                nameText.setTextColor(context.getResources().getColor(R.color.imi_top_three_name_1));
                break;
            case 2:
                // 第一
                bgLayout.setBackgroundResource(R.drawable.ivp_rank_first_bg);
                tagImage.setBackgroundResource(R.drawable.ivp_rank_first_tag);
                nameText.setTextColor(context.getResources().getColor(R.color.imi_top_three_name_2));
                break;
            case 3:
                // 第三
                bgLayout.setScaleX(0.8f);
                bgLayout.setScaleY(0.8f);
                bgLayout.setPivotX(bgWidth / 2);
                bgLayout.setPivotY(bgHeight);
                bgLayout.setBackgroundResource(R.drawable.ivp_rank_third_bg);
                tagImage.setBackgroundResource(R.drawable.ivp_rank_third_tag);
                nameText.setTextColor(context.getResources().getColor(R.color.imi_top_three_name_3));
                break;
            default:
                break;
        }
        typedArray.recycle();
    }

    /**
     * Shows the default avatar drawable while the image loads or if it fails.
     */
    public void loadAvatar(Context context, String url) {
        BitmapHelper.loadUrlSizedNoFade(context, avatarImage, url, R.drawable.ivp_common_defualt_avatar_60);
    }

    /**
     * Common fields are set first, then the per-type switch overrides parts of them. A non-zero
     * gift count first sets a send or receive text based on the logged-in user's authentication
     * flag. For types 1–5 the switch then either hides countText or replaces that text.
     */
    public void bind(Context context, RankTabBean bean, int rankType) {
        loadAvatar(context, bean.getImgUrl());
        setNameTv(bean.getNickname());
        setRichIv(bean.getRichLevel());
        if (bean.getGiftNum() != 0) {
            if (UserSession.getUser().getIsAuthenticated() == 1) {
                setCountTv(String.format(Locale.getDefault(), context.getResources().getString(R.string.imi_rank_gift_receive), bean.getGiftNum()));
            } else {
                setCountTv(String.format(Locale.getDefault(), context.getResources().getString(R.string.imi_rank_gift_send), bean.getGiftNum()));
            }
        }
        if (bean.getIsLive() == 1) {
            livingLayout.setVisibility(VISIBLE);
            liveIcon.setBackgroundResource(R.drawable.ivp_rank_anim_live);
            // Removing before adding keeps a rebind from registering the same shared listener
            // twice.
            liveIcon.removeOnAttachStateChangeListener(RankTabItemBinder.LIVE_ANIM_LISTENER);
            liveIcon.addOnAttachStateChangeListener(RankTabItemBinder.LIVE_ANIM_LISTENER);
        } else {
            livingLayout.setVisibility(GONE);
        }
        switch (rankType) {
            case 1:
                // 财富榜
                countText.setVisibility(GONE);
                break;
            case 2:
                // 在线房间榜
                setVip(bean.getLevel());
                countText.setVisibility(GONE);
                break;
            case 3:
                // 明星榜
                countText.setVisibility(GONE);
                break;
            case 4:
                // 魅力榜
                countText.setVisibility(VISIBLE);
                countText.setText("收到" + bean.getGiftName() + bean.getGiftNum() + "个");
                break;
            case 5:
                // 礼物榜
                avatarImage.setVisibility(GONE);
                BitmapHelper.loadUrlSizedNoFade(context, giftAvatarImage, UrlBuilder.getGiftPngUrl(bean.getGiftSn()), R.color.imi_white);
                countText.setVisibility(VISIBLE);
                countText.setText("送出" + bean.getGiftNum() + "个");
                break;
            default:
                break;
        }

        // The listener is replaced on each bind and captures this bean and type. Types 2 and 4
        // open the room, types 1, 3 and 5 open the profile, and any other type does nothing.
        this.setOnClickListener(v -> {
            switch (rankType) {
                case 2:
                    // 在线房间榜
                    RoomNavigator.openRoom(context, bean.getRoomId());
                    break;
                case 1:
                case 3:
                case 5:
                    // 财富榜
                    // 明星榜
                    // 礼物榜
                    ProfileActivity.launcher.start(context, bean.getUserId(), bean.getNickname());
                    break;
                case 4:
                    // 魅力榜
                    RoomNavigator.openRoom(context, bean.getRoomId());
                    break;
            }
        });
    }

    public void setCountTv(String text) {
        countText.setText(text);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setCountVisible(int visible) {
        countText.setVisibility(visible);
    }

    public void setNameTv(String name) {
        nameText.setText(name);
    }

    public void setRichIv(int rich) {
        richIcon.setImageResource(LevelFormatter.getRichLevelRes(rich));
    }

    public void setVip(int vip) {
        richIcon.setImageResource(LevelFormatter.getVipLevelRes(vip));
    }
}
