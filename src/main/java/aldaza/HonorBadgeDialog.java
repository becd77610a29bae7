/*
 * Shows a bottom-anchored dialog describing one honor badge from a HonorBadgeResponseInfo passed
 * through the fragment arguments. After the activity is created it reads the info, looks up its
 * views, and fills them by badge type. Gift badges load images by URL, guard and angel badges add
 * a single prize line, and lover and car badges list fixed icons with counts. Badge rows are
 * collected in the badges list and laid out by addBadgeViews into one or two rows. The window is
 * stretched to screen width on resume, and on teardown the live room input switcher is hidden.
 */
package aldaza;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.mobile.bean.HonorBadgeIvBean;
import com.welvidor.natives.ivp.sdk.R;

import app.dalnelin.BitmapHelper;
import app.core.Logger2;
import app.core.ScreenUtil;
import api2.UrlBuilder;
import base.CommonData;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 荣耀徽章
 */
public class HonorBadgeDialog extends DialogFragment {
    public static final String TAG = "MobHonorDialog";

    public Context context;

    public View rootView;
    public TextView nameView;
    public TextView moodView;
    public TextView defaultView;
    public LinearLayout container;
    public ImageView headImage;
    public LinearLayout container2;
    /**
     * Set by readArguments; it stays null until onActivityCreated runs, and showBadge dereferences
     * it.
     */
    public HonorBadgeResponseInfo honorInfo;

    /**
     * Filled by showBadge for the gift, lover and car types and read by addBadgeViews; the shown
     * code only appends to it and never clears it.
     */
    public List<HonorBadgeIvBean> badges = new ArrayList<>();

    /**
     * The info goes into the Bundle under the same key that readArguments reads, so both strings
     * must stay in step; putSerializable requires the info type to be Serializable.
     */
    public static HonorBadgeDialog newInstance(HonorBadgeResponseInfo honorBadgeResponseInfo) {
        HonorBadgeDialog fragment = new HonorBadgeDialog();
        Bundle args = new Bundle();
        args.putSerializable("honorBadgeResponseInfo", honorBadgeResponseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored as the context used for resource lookups, view creation and the host check in
        // onDestroyView.
        this.context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, combined here with the NoBackgroundDimDialog
        // theme.
        setStyle(1, R.style.NoBackgroundDimDialog);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreateView()");
        // The dialog already exists by onCreateView, so its window is set up here: no title,
        // transparent background, bottom gravity and a custom enter/exit animation.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));
        requireDialog().getWindow().setGravity(Gravity.BOTTOM);
        requireDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
        rootView = inflater.inflate(R.layout.ivp_live_honor_pop, container);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger2.debug(TAG, "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
        // Order matters: showBadge needs honorInfo from readArguments and the views from
        // bindViews, so running it earlier would hit null fields.
        readArguments();
        bindViews();
        onViewBound();
        showBadge();
    }

    private void onViewBound() {
    }

    public void readArguments() {
        honorInfo = (HonorBadgeResponseInfo) getArguments().getSerializable("honorBadgeResponseInfo");
    }

    private void showGiftBadges() {
        BitmapHelper.loadUrl(context, headImage, honorInfo.getBadgeImgLight());
        moodView.setText(honorInfo.getBadgeDesc());
        // giftId, giftNum and giftLimit are parallel arrays indexed together, and the length of
        // giftId sets the count, so the other two must be at least that long. For example, ids {5,
        // 9} with nums {3, 0} and limits {10, 1} give two badges whose text is formatted with (3,
        // 10) and (0, 1).
        int[] giftId = honorInfo.getGiftId();
        int size = giftId.length;
        int[] giftNum = honorInfo.getGiftNum();
        int[] giftLimit = honorInfo.getGiftLimit();
        for (int i = 0; i < size; i++) {
            String resourceUrl = UrlBuilder.getGiftPngUrl(giftId[i]);
            int giftCount = giftNum[i];
            int giftMaxCount = giftLimit[i];
            badges.add(
                    new HonorBadgeIvBean(R.string.imi_chatroom_honor_activity_html, resourceUrl, giftCount,
                            giftMaxCount));
        }
        // Passing true selects the URL path, where each image is its own child view rather than a
        // compound drawable.
        addBadgeViews(true);
    }

    /**
     * add badge views
     */
    private void addBadgeViews(boolean isUrlResource) {

        TextView textView;
        // Horizontal padding for each label; half of it separates a compound drawable from its
        // text.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.imi_gap_10dp);
        int imageSize = context.getResources().getDimensionPixelSize(R.dimen.imi_live_honor_iv);

        for (HonorBadgeIvBean badge : badges) {
            textView = new TextView(context);
            if (isUrlResource) {
                ImageView imageView = new ImageView(context);
                // The image is added straight to container before its label, so on this path it
                // also counts toward the container child count checked below.
                BitmapHelper.loadUrl(context, imageView, badge.getResourceUrl());
                container.addView(imageView);
                textView.setText(Html.fromHtml(context.getResources()
                        .getString(badge.getStrId(), badge.getCountInt(), badge.getLimitCountInt())));

            } else {
                // Compound drawables need explicit bounds to be drawn, so each is sized to a
                // square of imageSize and placed left of the text.
                Drawable drawable = getResources().getDrawable(badge.getResourceId());
                drawable.setBounds(0, 0, imageSize, imageSize);
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(padding / 2);
                textView.setText(Html.fromHtml(context.getResources()
                        .getString(badge.getStrId(), badge.getCountInt())));
            }
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.imi_white));
            textView.setPadding(padding, 0, padding, 0);
            // The size is in scaled pixels, the unit of setTextSize(float).
            textView.setTextSize(15);

            // Up to three labels share one row. With more, each label gets a fixed width of 150
            // times CommonData.screenDensity pixels, and the overflow goes to container2. For the
            // four car badges, the first two labels fill container and the last two go to
            // container2. On the URL path the image views also count, so after the first badge
            // container already holds two children and every later label goes to container2.
            if (badges.size() <= 3) {
                container.addView(textView);
            } else {
                textView.setWidth((int) (CommonData.screenDensity * 150f));
                if (container.getChildCount() < 2) {
                    container.addView(textView);
                } else {
                    container2.addView(textView);
                }
            }
        }
    }

    /**
     * Adds one white 15 sp line whose HTML string resource is formatted with num; the guard and
     * angel types use it in place of badge rows.
     */
    private void addPrizeText(int resId, int num) {
        TextView textView = new TextView(context);
        textView.setText(Html.fromHtml(context.getResources().getString(resId, num)));
        textView.setTextColor(context.getResources().getColor(R.color.imi_white));
        textView.setTextSize(15);
        container.addView(textView);
    }

    public void showBadge() {
        Logger2.debug(TAG, "initData()" + this.honorInfo.toString());
        nameView.setText(this.honorInfo.getBadgeName());
        // Types 0 to 4 each fill the head image, description and rows; any other type leaves only
        // the name set.
        switch (this.honorInfo.getType()) {
            case 0:
                showGiftBadges();
                break;
            case 1:
                headImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_guard_small);
                headImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_guard);

                moodView.setText(context.getResources().getString(R.string.imi_chatroom_honor_guard_desc));
                addPrizeText(R.string.imi_chatroom_host_new_guard_html, this.honorInfo.getNum());

                break;
            case 2:
                headImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_angel);

                moodView.setText(context.getResources().getString(R.string.imi_chatroom_honor_angel_desc));
                addPrizeText(R.string.imi_chatroom_host_getprize_html, this.honorInfo.getNum());

                break;
            case 3:
                headImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_lover);

                moodView.setText(context.getResources().getString(R.string.imi_chatroom_honor_lover_desc));
                // Lover badges use the drawable path; the rose and kiss rows share one format
                // string but use different counts.
                badges.add(new HonorBadgeIvBean(R.drawable.ivp_chatroom_honor_marry,
                        R.string.imi_chatroom_honor_lover_num_1_html, this.honorInfo.getProposeNum()));
                badges.add(new HonorBadgeIvBean(R.drawable.ivp_chatroom_honor_rose,
                        R.string.imi_chatroom_honor_lover_num_2_html, this.honorInfo.getRoseNum()));
                badges.add(new HonorBadgeIvBean(R.drawable.ivp_chatroom_honor_kiss,
                        R.string.imi_chatroom_honor_lover_num_2_html, this.honorInfo.getKissNum()));

                addBadgeViews(false);

                break;
            case 4:
                headImage.setBackgroundResource(R.drawable.ivp_chatroom_honor_car);

                moodView.setText(context.getResources().getString(R.string.imi_chatroom_honor_car_desc));
                // Four car rows are more than three, so addBadgeViews splits them across container
                // and container2 with fixed widths.
                badges.add(new HonorBadgeIvBean(R.drawable.ivp_chatroom_honor_motorcade,
                        R.string.imi_chatroom_honor_car_num_1_html, this.honorInfo.getCarFleetNum()));
                badges.add(new HonorBadgeIvBean(R.drawable.ivp_chatroom_honor_flametank,
                        R.string.imi_chatroom_honor_car_num_2_html, this.honorInfo.getChariotNum()));
                badges.add(new HonorBadgeIvBean(R.drawable.ivp_chatroom_honor_sportcar,
                        R.string.imi_chatroom_honor_car_num_3_html, this.honorInfo.getCarNum()));
                badges.add(new HonorBadgeIvBean(R.drawable.ivp_chatroom_honor_spirit,
                        R.string.imi_chatroom_honor_car_num_4_html, this.honorInfo.getSpiritNum()));

                addBadgeViews(false);
                break;
        }
    }

    /**
     * bind the views for later use
     */
    private void bindViews() {
        nameView = (TextView) rootView.findViewById(R.id.ivp_pop_user_tv_name);
        moodView = (TextView) rootView.findViewById(R.id.ivp_pop_user_tv_mood);
        defaultView = (TextView) rootView.findViewById(R.id.ivp_live_honor_tv_default);
        headImage = (ImageView) rootView.findViewById(R.id.ivp_live_honor_head);
        container = (LinearLayout) rootView.findViewById(R.id.container);
        container2 = (LinearLayout) rootView.findViewById(R.id.container_2);
    }

    @Override
    public void onResume() {
        super.onResume();

        // keep width same as screen width
        requireDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The instanceof check leaves other hosts untouched; a live room host has its input
        // switcher hidden when the dialog's view goes away.
        if (context instanceof IvpBaseLiveRoomActivity) {
            ((IvpBaseLiveRoomActivity) context).setInputSwitcherVisible(false);
        }
    }

}
