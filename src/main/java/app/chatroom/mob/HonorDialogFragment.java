/*
 * Bottom-anchored dialog with a header of five honor badges above a ranking list of fans. onAttach
 * reads the isMob and isShow flags. onActivityCreated then calls findViews, bindHonorInfo and
 * bindListeners in that order, because binding needs the list and adapter, and the listeners need
 * the filled rank list. setHonorInfo must be called before the activity is created, or nothing is
 * bound. The hour, day, week and month rankings go into one flat list, each entry tagged with a
 * period type and its index within that period. Scrolling uses those tags to pick which period
 * description to show.
 */
package app.chatroom.mob;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.chatroom.entity.BadgeResponse;
import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorResponseInfo;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.sdk.R;

import app.core.Logger2;
import app.core.ScreenUtil;
import app.dialog.HonorBadgeDialog;
import app.gift.HonorAdapter2;
import app.util2.DensityUtil;
import app.util2.SystemUtils;

import base.CommonData;

import java.util.ArrayList;
import java.util.List;

public class HonorDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    /**
     * Chooses how a badge click is handled: with isMob set, the dialog removes itself and opens a
     * per-badge fragment dialog; otherwise it reuses one HonorBadgeDialog.
     */
    public static final String ARG_IS_MOB = "isMob";
    public String TAG = "MobHonorFragment";
    public  boolean    isMob;
    public ListView rankListView;
    public HonorAdapter2 rankAdapter;
    public TextView showDescView;
    public TextView showButton;
    /**
     * All four period rankings in order: hour (type 0), day (1), week (2), month (3). Each is
     * tagged by addRanks, and the adapter and both list listeners index into it.
     */
    public ArrayList<FansRankResponseInfo> fansRanks = new ArrayList<>();

    public ImageView activeImage;
    public ImageView guardImage;
    public ImageView angelImage;
    public ImageView loverImage;
    public ImageView carImage;

    /**
     * Filled by bindHonorInfo with type 0 to 4 set on each badge. They are shown through the
     * dialogs when a header image is clicked.
     */
    public HonorBadgeResponseInfo activeBadge;
    public HonorBadgeResponseInfo guardBadge;
    public HonorBadgeResponseInfo angelBadge;
    public HonorBadgeResponseInfo loverBadge;
    public HonorBadgeResponseInfo carBadge;

    /**
     * Per-period data arrays from the honor info, used by onScroll to build the description for
     * the period whose first row is at the top.
     */
    public int[] hourData;
    public int[] dayData;
    public int[] weekData;
    public int[] monthData;

    public IvpBaseLiveRoomActivity activity;
    public HonorBadgeDialog badgeDialog;
    public aldaza.HonorBadgeDialog mobDialog;
    public SpannableStringBuilder rankDescText;
    /**
     * Comes from the "isShow" argument. When false, findViews hides the show area.
     */
    public boolean showHonorView;

    public HonorResponseInfo honorInfo;

    public HonorDismissCallback dismissCallback;

    public View headerView;
    public View rootView;

    public void setDismissCallback(HonorDismissCallback callback) {
        this.dismissCallback = callback;
    }

    public interface HonorDismissCallback {
        void onDismiss();
    }

    public void setHonorInfo(HonorResponseInfo honorInfo) {
        this.honorInfo = honorInfo;
    }

    /**
     * Only schedules the removal through the activity's fragment manager. With no attached
     * activity it does nothing.
     */
    private void dismissSelf() {
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(this)
                    .commit();
        }
    }

    private void bindListeners() {
        // The show button's clicks go to the hosting live-room activity, not to this fragment's
        // onClick.
        showButton.setOnClickListener(activity);

        rankListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The row at the top of the list decides which period description is shown; while
                // the header is at the top, the first rank row does. The bounds check skips indices
                // past the rank list.
                int rankPos = Math.max(0, firstVisibleItem - rankListView.getHeaderViewsCount());
                if (rankPos < fansRanks.size()) {
                    FansRankResponseInfo rr = fansRanks.get(rankPos);

                    //从头开始
                    if (rr.getRankIndex() == 0) {
                        // Maps the period type to its data array. Example: with 3 hour rows and 2
                        // day rows, fansRanks[3] has type 1 and rankIndex 0, so when it reaches
                        // the top, dayData feeds the description.
                        int[] temp = null;
                        if (rr.getType() == 0) {
                            temp = hourData;
                        } else if (rr.getType() == 1) {
                            temp = dayData;
                        } else if (rr.getType() == 2) {
                            temp = weekData;
                        } else if (rr.getType() == 3) {
                            temp = monthData;
                        }

                        if (temp != null) {
                            rankDescText = SystemUtils.buildHonorText(activity, rr.getType(), temp);
                            showDescView.setText(rankDescText);
                            if (rankDescText != null)
                                activity.setHonorContent(rankDescText.toString());
                        }
                    }
                }
            }
        });
        rankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int headViewsCount = rankListView.getHeaderViewsCount();
                Logger2.info(TAG, "AAA headViewsCount: " + headViewsCount);
                // With a single header, position 0 is the header row, so taps on it are ignored
                // before the header count is subtracted.
                if (position < 1) {
                    return;
                }
                // Turns the list position into a fansRanks index. Example: with one header,
                // position 3 maps to fansRanks[2].
                position = position - headViewsCount;

                if (position < 0)
                    return;
                FansRankResponseInfo rri = fansRanks.get(position);
                // The rank's user id string must parse as an int, or parseInt throws
                // NumberFormatException.
                int userId = Integer.parseInt(rri.getUserId());
                activity.showUserInfoDialog(userId);
            }
        });

    }

    private void findViews() {
        rankListView = (ListView) rootView.findViewById(R.id.lv_honor_rank);
        View showView = rootView.findViewById(R.id.fl_honor_show);
        showDescView = (TextView) rootView.findViewById(R.id.tv_honor_show_desc);
        showButton = (TextView) rootView.findViewById(R.id.tv_honor_show);
        // The adapter is created empty here. bindHonorInfo later hands it fansRanks.
        rankAdapter = new HonorAdapter2(activity);
        rankListView.setAdapter(rankAdapter);

        if (!showHonorView) {
            showView.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the badge dialog lazily. The dismiss listener clears the field, so the next click
     * builds a fresh dialog.
     */
    private void ensureBadgeDialog() {
        if (badgeDialog == null) {
            badgeDialog = new HonorBadgeDialog(activity, R.style.imi_GiftStarDialog);
            badgeDialog.setOnDismissListener(dialog -> badgeDialog = null);
        }
    }

    /**
     * Stores both flags in the arguments, because onAttach reads them from there. The "isShow" key
     * must match the one read in onAttach.
     */
    public static HonorDialogFragment newInstance(boolean isMob,boolean isShow) {
        HonorDialogFragment frg = new HonorDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_MOB,isMob);
        args.putBoolean("isShow",isShow);
        frg.setArguments(args);
        return frg;
    }

    private void createMobDialog(HonorBadgeResponseInfo badgeInfo) {
        mobDialog = aldaza.HonorBadgeDialog.newInstance(badgeInfo);
    }

    private void bindHonorInfo() {
        // Without honor info, no header is added, so the badge images and badge fields stay unset.
        if (honorInfo == null) {
            return;
        }

        // The header is rebuilt first because the badge image fields below point at its views.
        addHeaderView();

        if(honorInfo.getHonorBadgeInfoList() != null && honorInfo.getHonorBadgeInfoList().size() != 0){
            // Only the first badge in the list becomes the active badge.
            activeBadge = honorInfo.getHonorBadgeInfoList().get(0);
            activeBadge.setType(0);

            // A 60 dp square in pixels. Example: at density 3.0, Glide loads the gray badge image
            // at 180 x 180 px.
            int size = (int) (CommonData.screenDensity * 60);

            androidx.fragment.app.FragmentActivity mActivity = getActivity();
            // getActivity() can be null when the fragment is not attached, so the Glide load is
            // skipped then, though the image is still made visible.
            if (mActivity != null) {
                com.bumptech.glide.Glide.with(mActivity)
                        .load(activeBadge.getBadgeImgGray())
                        .override(size, size)
                        .circleCrop()
                        .into(activeImage);
            }

            activeImage.setVisibility(View.VISIBLE);
        }else{
            activeImage.setVisibility(View.GONE);
        }

        if(honorInfo.getBadgeResponse() != null){
            BadgeResponse badgeResponse = honorInfo.getBadgeResponse();

            if (badgeResponse.getGuardInfo() != null) {
                guardBadge = badgeResponse.getGuardInfo();
                guardBadge.setType(1);
                guardBadge.setBadgeName(getString(R.string.imi_host_achievebadge_guard));
            }

            if (badgeResponse.getAngelInfo() != null) {
                angelBadge = badgeResponse.getAngelInfo();
                angelBadge.setType(2);
                angelBadge.setBadgeName(getString(R.string.imi_host_achievebadge_angel));
            }

            if (badgeResponse.getLoverInfo() != null) {
                loverBadge = badgeResponse.getLoverInfo();
                loverBadge.setType(3);
                loverBadge.setBadgeName(getString(R.string.imi_host_achievebadge_lover));
            }

            if (badgeResponse.getCarInfo() != null) {
                carBadge = badgeResponse.getCarInfo();
                carBadge.setType(4);
                carBadge.setBadgeName(getString(R.string.imi_host_achievebadge_car));
            }

            // Each badge image is set only when that badge is in this response or was set by an
            // earlier bind.
            if (guardBadge != null)
                guardImage.setImageBitmap(SystemUtils.toGrayscaleBitmap(activity, R.drawable.ivp_chatroom_honor_guard, guardBadge.getProcess()));
            if (angelBadge != null)
                angelImage.setImageBitmap(SystemUtils.toGrayscaleBitmap(activity, R.drawable.ivp_chatroom_honor_angel, angelBadge.getProcess()));
            if (loverBadge != null)
                loverImage.setImageBitmap(SystemUtils.toGrayscaleBitmap(activity, R.drawable.ivp_chatroom_honor_lover, loverBadge.getProcess()));
            if (carBadge != null)
                carImage.setImageBitmap(SystemUtils.toGrayscaleBitmap(activity, R.drawable.ivp_chatroom_honor_car, carBadge.getProcess()));
        }

        // Clearing first keeps a second bind from adding every rank twice.
        if (!fansRanks.isEmpty()) {
            fansRanks.clear();
        }

        // Each period list must be non-null, because addRanks calls size() on it.
        addRanks(honorInfo.getHourRankList(), 0);
        addRanks(honorInfo.getDayRankList(), 1);
        addRanks(honorInfo.getWeekRankList(), 2);
        addRanks(honorInfo.getMonthRankList(), 3);

        hourData = honorInfo.getHourDataList();
        dayData = honorInfo.getDayDataList();
        weekData = honorInfo.getWeekDataList();
        monthData = honorInfo.getMonthDataList();


        // The adapter gets the same list object that the scroll and click listeners index.
        rankAdapter.setFansRanks(fansRanks);

        // Lists with fewer than three rows get a solid background colour.
        if (fansRanks.size()<3) {
            rankListView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.imi_eighty_black));
        }

    }

    public void addHeaderView() {
        // Removes the earlier header, so repeated binds keep only one header in the list.
        if (rankListView.getHeaderViewsCount() > 0  || headerView != null) {
            rankListView.removeHeaderView(headerView);
        }
        // Inflated with no parent, and added to the list below after all five image fields and
        // click listeners are set.
        headerView = activity.getLayoutInflater().inflate(R.layout.ivp_mob_honor_list_headview,null);
        activeImage = (ImageView) headerView.findViewById(R.id.iv_honor_active);
        guardImage =  (ImageView) headerView.findViewById(R.id.iv_honor_guard);
        angelImage =  (ImageView) headerView.findViewById(R.id.iv_honor_angel);
        loverImage =  (ImageView) headerView.findViewById(R.id.iv_honor_lover);
        carImage =  (ImageView) headerView.findViewById(R.id.iv_honor_car);

        activeImage.setOnClickListener(this);
        guardImage.setOnClickListener(this);
        angelImage.setOnClickListener(this);
        loverImage.setOnClickListener(this);
        carImage.setOnClickListener(this);


        rankListView.addHeaderView(headerView);
    }

    /**
     * rankIndex counts from 0 within each period, which is how onScroll finds the first row of a
     * period.
     */
    public void addRanks(List<FansRankResponseInfo> fansRankers, int type) {
        for (int i = 0, size = fansRankers.size(); i < size; i++) {
            FansRankResponseInfo fr = fansRankers.get(i);
            fr.setRankIndex(i);
            fr.setType(type);
            fansRanks.add(fr);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        bindHonorInfo();
        bindListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an IvpBaseLiveRoomActivity, or this cast throws ClassCastException.
        this.activity = (IvpBaseLiveRoomActivity) context;

        Bundle args = getArguments();
        // getArguments() must be non-null, so the fragment should come from newInstance.
        showHonorView = args.getBoolean("isShow");
        isMob = args.getBoolean(ARG_IS_MOB, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_honor_active) {
            // commit() in dismissSelf only schedules the removal, so getFragmentManager() is still
            // available when the badge dialog is shown.
            if (isMob) {
                dismissSelf();
                createMobDialog(activeBadge);
                mobDialog.show(getFragmentManager(), "mobHonorDialog");
            } else {
                ensureBadgeDialog();
                // A dialog already on screen is left as it is, so repeated taps do not re-show or
                // re-size it.
                if (!badgeDialog.isShowing()) {
                    badgeDialog.showBadge(activeBadge);
                    badgeDialog.show();
                    sizeDialog(badgeDialog);
                }
            }

        } else if (v.getId() == R.id.iv_honor_guard) {
            if (isMob) {
                dismissSelf();
                createMobDialog(guardBadge);
                mobDialog.show(getFragmentManager(),"mGuardInfo");
            } else {
                ensureBadgeDialog();
                if (!badgeDialog.isShowing()) {
                    badgeDialog.showBadge(guardBadge);
                    badgeDialog.show();
                    sizeDialog(badgeDialog);
                }
            }

        } else if (v.getId() == R.id.iv_honor_angel) {
            if (isMob) {
                dismissSelf();
                createMobDialog(angelBadge);
                mobDialog.show(getFragmentManager(),"mAngelInfo");
            } else {
                ensureBadgeDialog();
                if (!badgeDialog.isShowing()) {
                    badgeDialog.showBadge(angelBadge);
                    badgeDialog.show();
                    sizeDialog(badgeDialog);
                }
            }

        } else if (v.getId() == R.id.iv_honor_lover) {
            if (isMob) {
                dismissSelf();
                createMobDialog(loverBadge);
                mobDialog.show(getFragmentManager(),"mLoverInfo");
            } else {
                ensureBadgeDialog();
                if (!badgeDialog.isShowing()) {
                    badgeDialog.showBadge(loverBadge);
                    badgeDialog.show();
                    sizeDialog(badgeDialog);
                }
            }

        } else if (v.getId() == R.id.iv_honor_car) {
            if (isMob) {
                dismissSelf();
                createMobDialog(carBadge);
                mobDialog.show(getFragmentManager(),"mCarInfo");
            } else {
                ensureBadgeDialog();
                if (!badgeDialog.isShowing()) {
                    badgeDialog.showBadge(carBadge);
                    badgeDialog.show();
                    sizeDialog(badgeDialog);
                }
            }
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style with NoBackgroundDimDialog applies to the dialog created for this
        // fragment.
        setStyle(STYLE_NO_TITLE,R.style.NoBackgroundDimDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog window gets a transparent background, sits at the bottom and uses the
        // slide-style animation. This happens before the layout is inflated.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);

        rootView = inflater.inflate(R.layout.ivp_mob_honor, container, false);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is optional. It runs after the framework's own dismiss handling.
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full screen width by 260 dp, reapplied on each resume.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth(activity),
                DensityUtil.dp2px(activity, 260));
    }

    /**
     * Sets a 340 x 420 dp window. Example: at density 2.0 the dialog becomes 680 x 840 px.
     */
    public void sizeDialog(Dialog dialog) {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (340 * CommonData.screenDensity);
        layoutParams.height = (int) (420 * CommonData.screenDensity);
        dialog.getWindow().setAttributes(layoutParams);
    }
}
