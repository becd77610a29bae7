/*
 * Shows one family's home page and lets the user check in, apply to join, answer family
 * invitations and switch to another of their families. The family id arrives in the launching
 * Intent; every onResume requests the home data, which parseHomeInfo splits into sections (header,
 * ranks, donation log, emcees, VIPs, invitation banner) and binds to the views. For a logged-in
 * user it also requests the user's own family data, which parseFamilyInfo stores in fields that
 * only the my-family dialog reads. bindFamilyInfo sets actionBtnState, and that state decides what
 * a tap on the main button does. onCreate must run bindViews before initContent, because
 * initContent configures views that bindViews looks up.
 */
package com.welvidor.natives.ivp.family;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.profile.ProfileActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.api.ShowApi;
import app.core.Logger2;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import base.BaseActivity;
import http.RtHttpClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getUid, showLoading, hideLoading, showToast, loadImageFromUrl, enterChatroom and doLogin are
 * called unqualified here and come from BaseActivity's hierarchy, so this class depends on that
 * base for the session user and image loading.
 */
public class IvpFamilyHomeActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "IvpFamilyHomeActivity";

    private ImageView familyIcon;
    private ImageView familyLevelImg;
    private TextView familyNameTv;

    private ImageView popularRankImg, consumeRankImg, fightRankImg;

    private ViewFlipper donateFlipper;
    private GridView emceesGridView;
    private EmceeGridAdapter emceeAdapter;
    private LinearLayout vipGroup;

    /**
     * Read from the launching Intent in initContent, then overwritten by bindFamilyInfo with the
     * id in each loaded baseInfo. After the user picks another family from the dialog, later
     * check-in, join, invite-reply and detail/donate calls therefore target that family.
     */
    private int familyId;   // 家族ID

    /**
     * Stays null until the first home response is bound, so onActionButtonClick ignores taps that
     * arrive before the data has loaded.
     */
    private FamilyActionBtnState actionBtnState = null; // 记录当前actionButton的状态
    private Button actionButton;    // 主按钮
    private View inviteLayout;
    private TextView inviteMsgTv;

    // 我的家族
    private String familyBadgeWord; // 家族勋章文字
    /**
     * Rebuilt by parseFamilyInfo on each successful user-family response. Its order is the row
     * order of the my-family dialog after the optional header row.
     */
    private ArrayList<Bundle> myFamilies;   // 我的家族
    /**
     * The user's own family, loaded when the dialog's header row (position 0) is tapped while
     * hasFamily is true.
     */
    private int myFamilyId;
    private int userBadgeType;  // 用户勋章类型

    /**
     * Set by bindVips when the session uid equals a VIP entry's userId, and forwarded to the
     * detail page together with isMember.
     */
    private boolean isVip = false;  // 该用户是否本家族的会员
    private boolean isMember = false;   // 该用户是否本家族成员
    private boolean isEmcee = false;    // 是否在家族签约了
    private boolean hasFamily = false;  // 是否拥有家族

    /**
     * Created in initContent and reused by onResume and respondInvite, so every user-family
     * response ends up in parseFamilyInfo.
     */
    private OnFamilyLoadListener familyInfoCallback;

    /**
     * 进入家族信息页
     *
     * @param context
     * @param familyId
     */
    public static void start(Context context, int familyId) {
        // The extra key "familyId" must match the key initContent reads, otherwise the page loads
        // family 0.
        Intent toProfile = new Intent(context, IvpFamilyHomeActivity.class);
        Bundle params = new Bundle();
        params.putInt("familyId", familyId);
        toProfile.putExtras(params);
        context.startActivity(toProfile);
    }

    /**
     * 加载用户的所有的家族信息（uid -> familyId）
     *
     * @param context
     */
    public static void loadFamilyInfo(Context context, int uid, OnFamilyLoadListener listener) {
        // Thin entry point that lets callers request a user's family data without passing the
        // extra flag.
        fetchFamilyInfo(context, uid, listener, true);
    }

    /**
     * Static so that other screens can reuse it with their own listener. The listener must be
     * non-null because onNext calls it directly, and it receives the response's toString form.
     * Unlike the instance requests below, this one shows no loading indicator.
     */
    public static void fetchFamilyInfo(Context context, int uid, final OnFamilyLoadListener listener, boolean isShow) {
        final HashMap<String, Object> params = RequestParams.uidParams(uid);

        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(params, 2142))
        .subscribe(new ErrorHandlingObserver() {
            @Override
            public void onNext(Object response) {
                Logger2.debug(TAG, response.toString());
                listener.onInfoLoaded(response.toString());
            }
        });
    }

    /**
     * Needs bindViews to have run first, since it configures donateFlipper and emceesGridView.
     */
    private void initContent() {
        donateFlipper.setInAnimation(this, R.anim.scroll_up_in);
        donateFlipper.setOutAnimation(this, R.anim.scroll_up_out);

        emceeAdapter = new EmceeGridAdapter();
        emceesGridView.setAdapter(emceeAdapter);
        emceesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter's current list, and its roomId string is what
                // opens the emcee's chat room.
                GridView gridView = (GridView) parent;
                EmceeItem item = (EmceeItem) gridView.getAdapter().getItem(position);
                enterChatroom(item.roomId);
            }
        });

        // With no extras familyId stays 0, and the first loadHomeInfo in onResume requests family
        // 0.
        Bundle params = getIntent().getExtras();
        if (params != null) {
            familyId = params.getInt("familyId");
        }

        familyInfoCallback = new OnFamilyLoadListener() {
            @Override
            public void onInfoLoaded(String jsonStr) {
                parseFamilyInfo(jsonStr);
            }
        };
    }

    /**
     * 签到
     */
    private void checkIn() {
        // Uses the current familyId field, which may already point to a family chosen from the
        // dialog rather than the launch family.
        final HashMap<String, Object> params = RequestParams.familyParams(getUid(), familyId);

        // The loading indicator shows while the request is in flight, and bindUntilEvent(DESTROY)
        // disposes the subscription when the activity is destroyed, so the callbacks do not touch
        // the views afterwards.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(params, 2143)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(()-> hideLoading())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
        .subscribe(new ErrorHandlingObserver() {
            @Override
            public void onNext(Object response) {
                // Updates the button locally instead of reloading, so a second tap hits the
                // AlreadyCheckedIn branch and only shows the repeat prompt.
                actionButton.setText(R.string.imi_already_checked_in);
                actionBtnState = FamilyActionBtnState.AlreadyCheckedIn;
                showCheckInSuccessDialog();
            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.imi_apply_for_join_failed);
            }
        });
    }

    // 创建粉丝团VIP条目布局参数
    private LinearLayout.LayoutParams createVipLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 20dp to pixels and truncates; for example, density 2.75 gives 55px and density
        // 1.5 gives 30px. Only the left margin is set, which spaces the VIP items apart
        // horizontally.
        int margin = (int) (20 * getResources().getDisplayMetrics().density);
        layoutParams.setMargins(margin, 0, 0, 0);
        return layoutParams;
    }

    // 绑定家族View
    private void bindViews() {
        findViewById(R.id.family_header_layout).setOnClickListener(this);
        findViewById(R.id.donate_log_layout).setOnClickListener(this);
        findViewById(R.id.popular_rank_layout).setOnClickListener(this);
        findViewById(R.id.consume_rank_layout).setOnClickListener(this);
        findViewById(R.id.fight_rank_layout).setOnClickListener(this);
        inviteLayout = findViewById(R.id.invite_layout);
        inviteMsgTv = (TextView) findViewById(R.id.invite_msg_tv);
        // Selection is what lets a TextView configured for marquee scrolling actually scroll long
        // text.
        inviteMsgTv.setSelected(true);
        // INVISIBLE rather than GONE keeps the banner's space reserved, so the layout does not
        // shift when an invitation appears or is answered.
        inviteLayout.setVisibility(View.INVISIBLE);

        familyIcon = (ImageView) findViewById(R.id.family_icon);
        familyLevelImg = (ImageView) findViewById(R.id.family_home_level);

        popularRankImg = (ImageView) findViewById(R.id.popular_rank_img);
        consumeRankImg = (ImageView) findViewById(R.id.consume_rank_img);
        fightRankImg = (ImageView) findViewById(R.id.fight_rank_img);

        familyNameTv = (TextView) findViewById(R.id.family_home_name);
        actionButton = (Button) findViewById(R.id.family_home_action_button);
        actionButton.setOnClickListener(this);

        vipGroup = (LinearLayout) findViewById(R.id.vip_group);
        donateFlipper = (ViewFlipper) findViewById(R.id.donate_viewFlipper);

        ImageView gridEmptyView = (ImageView) findViewById(R.id.grid_empty_view);
        emceesGridView = (GridView) findViewById(R.id.emcees_gridView);
        // The GridView shows this image instead whenever the emcee adapter reports zero items.
        emceesGridView.setEmptyView(gridEmptyView);
    }

    // 处理用户的家族信息
    private void parseFamilyInfo(String response) {
        JSONObject mainObj = null;
        try {
            mainObj = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mainObj != null && mainObj.optString("code").equals("200")) {
            JSONObject data = mainObj.optJSONObject("data");
            // optInt returns 0 when a key is absent, so missing flags read as false.
            hasFamily = data.optInt("hasFamily") == 1 ? true : false;
            myFamilyId = data.optInt("familyId");
            familyBadgeWord = data.optString("familyBadgeWord");
            userBadgeType = data.optInt("userBadgeType");
            isEmcee = data.optInt("isEmcee") == 1 ? true : false;

            JSONArray gustFamilyIds = data.optJSONArray("gustFamilyIds");
            // The existing list is cleared rather than replaced, so the list is emptied before the
            // new entries are added.
            if (myFamilies == null) {
                myFamilies = new ArrayList<Bundle>();
            } else {
                myFamilies.clear();
            }
            // Each guest entry becomes a Bundle holding familyId and familyName, in server order,
            // which showMyFamilyDialog maps to row positions.
            if(gustFamilyIds != null && gustFamilyIds.length() > 0) {
                int count = gustFamilyIds.length();
                for (int i = 0; i < count; i++) {
                    JSONObject gustFamilyObj = gustFamilyIds.optJSONObject(i);
                    int gustFamilyId = gustFamilyObj.optInt("familyId");
                    String gustFamilyName = gustFamilyObj.optString("familyName");
                    Bundle myFamilyBundle = new Bundle();
                    myFamilyBundle.putInt("familyId", gustFamilyId);
                    myFamilyBundle.putString("familyName", gustFamilyName);
                    myFamilies.add(myFamilyBundle);
                }
            }
        }
    }

    /**
     * 申请入家族
     */
    private void joinFamily() {
        // Only shows a toast on success; actionBtnState and the button label stay unchanged until
        // the next home reload.
        final HashMap<String, Object> params = RequestParams.familyParams(getUid(), familyId);

        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(params, 2144)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(()-> hideLoading())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
        .subscribe(new ErrorHandlingObserver() {
            @Override
            public void onNext(Object response) {
                showToast(R.string.imi_apply_for_join_success);
            }
        });
    }

    /**
     * 网络请求加载家族信息
     *
     * @param familyId 家族id
     */
    private void loadHomeInfo(final int familyId) {
        // The familyId parameter shadows the field; the field changes only when bindFamilyInfo
        // reads the returned baseInfo.
        final HashMap<String, Object> params = RequestParams.familyParams(getUid(), familyId);

        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(params, 2141)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(()-> hideLoading())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
        .subscribe(new ErrorHandlingObserver() {
            @Override
            public void onNext(Object response) {
                Logger2.debug(TAG, response.toString());
                parseHomeInfo(response.toString());
            }
        });
    }

    /**
     * 处理家族详情数据
     *
     * @param response
     */
    private void parseHomeInfo(String response) {
        // Same success test as parseFamilyInfo: an unparsable body or a code other than "200"
        // leaves every section as it was.
        JSONObject mainObj = null;
        try {
            mainObj = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mainObj != null && mainObj.optString("code").equals("200")) {
            JSONObject data = mainObj.optJSONObject("data");
            JSONObject basicInfo = data.optJSONObject("baseInfo");
            JSONObject familyRank = data.optJSONObject("rankInfo");
            JSONArray donateLog = data.optJSONArray("donateLog");
            JSONArray emcees = data.optJSONArray("familyEmcees");
            JSONArray vips = data.optJSONArray("familyVips");
            // Each flag means yes only when it equals 1; bindFamilyInfo and bindInvite treat any
            // other value, including a missing key (0), as no.
            int isMemberFlag = data.optInt("isFamilyMember");
            int isSignedFlag = data.optInt("isSignedToday");
            int receiveEmceeInvite = data.optInt("receiveFamilyEmceeInvite");
            int receiveVipInvite = data.optInt("receiveVipEmceeInvite");

            // bindFamilyInfo must run before bindInvite, because the invitation text is formatted
            // from the family name that bindFamilyInfo writes into familyNameTv.
            bindFamilyInfo(basicInfo, isMemberFlag, isSignedFlag);
            bindRanks(familyRank);
            bindDonateLog(donateLog);
            bindEmcees(emcees);
            bindVips(vips);
            bindInvite(receiveEmceeInvite, receiveVipInvite);
        }
    }

    /**
     * Written by bindInvite and showVipInvite to record which invitation the banner currently
     * shows.
     */
    private InviteType inviteType = null;
    /**
     * Shared between the accept and cancel listeners and respondInvite. It is set just before each
     * reply and read again in onNext to choose the follow-up.
     */
    private boolean accepting = false;

    /**
     * An emcee invitation takes precedence. If the VIP flag is also 1, the VIP invitation is
     * offered after the emcee one has been answered, through showVipInvite. If neither flag is 1,
     * the banner and its buttons are left untouched.
     */
    private void bindInvite(int emceeInvite, final int vipInvite) {
        if (emceeInvite == 1) { // 邀请签约
            inviteType = InviteType.EmceesInvite;
            String format = getString(R.string.imi_invite_emcees_msg);
            // The string resource's placeholder is filled with the family name as currently
            // displayed.
            String msg = String.format(format, familyNameTv.getText());
            inviteMsgTv.setText(msg);
            inviteLayout.setVisibility(View.VISIBLE);

            findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                // Each anonymous listener has its own flag, so this button offers the VIP
                // follow-up at most once until the next load creates new listeners.
                public boolean clicked = false;

                @Override
                public void onClick(View v) {
                    inviteLayout.setVisibility(View.INVISIBLE);

                    // Must be set before respondInvite, which reads it synchronously to build the
                    // reply status.
                    accepting = true;
                    // 接受签约邀请
                    respondInvite();

                    // 显示vip邀请
                    if (!clicked) {
                        // With vipInvite other than 1, showVipInvite does nothing, so only the
                        // emcee reply is sent.
                        showVipInvite(vipInvite);
                        clicked = true;
                    }
                }
            });

            findViewById(R.id.cancel_accept).setOnClickListener(new View.OnClickListener() {
                public boolean clicked = false;

                @Override
                public void onClick(View v) {
                    inviteLayout.setVisibility(View.INVISIBLE);
                    accepting = false;
                    // 拒绝签约邀请
                    respondInvite();

                    // 显示vip邀请
                    if (!clicked) {
                        showVipInvite(vipInvite);
                        clicked = true;
                    }
                }
            });
        } else if (vipInvite == 1) {    // 邀请VIP
            // A view holds one click listener at a time, so these listeners replace any
            // emcee-invite listeners left from an earlier load.
            inviteType = InviteType.VipInvite;
            String format = getString(R.string.imi_invite_vip_msg);
            String msg = String.format(format, familyNameTv.getText());
            inviteMsgTv.setText(msg);
            inviteLayout.setVisibility(View.VISIBLE);

            findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inviteLayout.setVisibility(View.INVISIBLE);
                    accepting = true;
                    // 接受粉丝团vip邀请
                    respondInvite();
                }
            });

            findViewById(R.id.cancel_accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inviteLayout.setVisibility(View.INVISIBLE);
                    accepting = false;
                    // 拒绝粉丝团vip邀请
                    respondInvite();
                }
            });
        }
    }

    /**
     * 回应签约或vip邀请
     */
    private void respondInvite() {
        // For example, tapping accept sets accepting to true, which sends status 2; tapping cancel
        // sends 3.
        int status = accepting ? 2 : 3; // 响应状态(2:接受,3:拒绝)
        final HashMap<String, Object> params = RequestParams.inviteReplyParams(getUid(), familyId, status);

        RtHttpClient.getInstance().setObservable(ShowApi.fetchRoomInfo(params, 2151)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(()-> hideLoading())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
        .subscribe(new ErrorHandlingObserver() {
            @Override
            public void onNext(Object response) {
                // Accepting can change membership and signing, so both the page and the user's
                // family data are reloaded. A refusal only shows a toast.
                if (accepting) {
                    showToast(R.string.imi_accepted);
                    // 重新加载家族信息
                    loadHomeInfo(familyId);
                    // 重新加载签约信息
                    loadFamilyInfo(IvpFamilyHomeActivity.this, getUid(), familyInfoCallback);
                } else {
                    showToast(R.string.imi_refused);
                }
            }
        });
    }

    // 显示粉丝团vip邀请选择
    private void showVipInvite(int vipInvite) {
        // The accept and cancel buttons keep the emcee-invite listeners, whose clicked flag is now
        // true, so answering this VIP prompt sends respondInvite without offering the VIP
        // invitation again.
        if (vipInvite == 1) {
            inviteType = InviteType.VipInvite;
            String format = getString(R.string.imi_invite_vip_msg);
            String msg = String.format(format, familyNameTv.getText());
            inviteMsgTv.setText(msg);
            // The banner was just hidden by the click, and it reappears one second later with the
            // VIP text.
            inviteLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inviteLayout.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
    }

    /**
     * 绑定家族信息
     *
     * @param base
     * @param isMember
     * @param isSigned
     */
    private void bindFamilyInfo(JSONObject base, int isMember, int isSigned) {
        // Overwrites the page's familyId, which makes this family the target of later check-in,
        // join, reply and navigation calls.
        familyId = base.optInt("familyId");
        String familyName = base.optString("familyName");
        String familyIconUrl = base.optString("familyImgUrl");
        int level = base.optInt("familyLevel");

        // An empty name leaves the previous text in place, so the invitation message still has a
        // name to format.
        if (!TextUtils.isEmpty(familyName)) {
            familyNameTv.setText(familyName);
            familyNameTv.setSelected(true);
        }

        loadImageFromUrl(familyIcon, familyIconUrl);
        // The level selects the matching state of a level-based drawable, so the family level maps
        // directly to an image.
        familyLevelImg.setImageLevel(level);

        // Member and signed-today gives AlreadyCheckedIn, member only gives NeedCheckIn, and
        // anyone else gives NeedJoinFamily; the label and the state are always set together.
        if (isMember == 1) {    // 家族成员
            this.isMember = true;
            if (isSigned == 1) {    // 已签到
                actionButton.setText(R.string.imi_already_checked_in);
                actionBtnState = FamilyActionBtnState.AlreadyCheckedIn;
            } else {    // 未签到
                actionButton.setText(R.string.imi_check_in);
                actionBtnState = FamilyActionBtnState.NeedCheckIn;
            }
        } else {    // 非家族成员
            this.isMember = false;
            actionButton.setText(R.string.imi_apply_for_join);
            actionBtnState = FamilyActionBtnState.NeedJoinFamily;
        }
    }

    /**
     * 绑定排行榜
     *
     * @param rankInfo
     */
    private void bindRanks(JSONObject rankInfo) {
        int popular = rankInfo.optInt("popularRank");
        int consume = rankInfo.optInt("consumeRank");
        int fight = rankInfo.optInt("fightRank");

        // Ranks above 20 share level 21; for example, rank 35 shows level 21 and rank 7 shows
        // level 7. A missing rank reads as 0.
        popularRankImg.setImageLevel(popular > 20 ? 21 : popular);
        consumeRankImg.setImageLevel(consume > 20 ? 21 : consume);
        fightRankImg.setImageLevel(fight > 20 ? 21 : fight);
    }

    /**
     * 绑定捐赠日志
     *
     * @param donateLog
     */
    private void bindDonateLog(JSONArray donateLog) {
        // At most three entries are bound. For example, five logs fill children 0 to 2 and two
        // logs fill 0 and 1. The flipper must already hold at least that many TextView children,
        // and it starts flipping even when the array is empty.
        int count = (donateLog.length() >= 3) ? 3 : donateLog.length();
        for (int i = 0; i < count; i++) {
            JSONObject logObj = donateLog.optJSONObject(i);
            String log = logObj.optString("log");
            TextView msgTv = (TextView) donateFlipper.getChildAt(i);
            msgTv.setText(log);
        }
        donateFlipper.startFlipping();
    }

    /**
     * 绑定家族签约主播信息
     *
     * @param emcees
     */
    private void bindEmcees(JSONArray emcees) {
        // The old list is cleared and then replaced by a new list, so the grid never mixes emcees
        // from two loads.
        emceeAdapter.clearEmcees();
        ArrayList<EmceeItem> members = new ArrayList<EmceeItem>();
        for (int i = 0; i < emcees.length(); i++) {
            EmceeItem item = new EmceeItem();
            JSONObject obj = emcees.optJSONObject(i);
            item.uid = obj.optInt("uid");
            item.isLive = obj.optInt("isLive");
            item.level = obj.optInt("level");
            item.roomPeople = obj.optInt("roomPeople");
            item.nickName = obj.optString("nickName");
            item.imgUrl = obj.optString("imgUrl");
            // Kept as a string because it is passed unchanged to enterChatroom when the grid item
            // is tapped.
            item.roomId = obj.optString("roomId");
            item.city = obj.optString("city");
            members.add(item);
        }

        emceeAdapter.setEmcees(members);
    }

    /**
     * 绑定粉丝团VIP
     *
     * @param vips
     */
    private void bindVips(JSONArray vips) {
        // Removing all views first keeps repeated loads from stacking duplicates.
        vipGroup.removeAllViews();
        int count = vips.length();
        // An empty list adds one unfilled item view with no tag or click handler as a placeholder.
        if (count == 0) {
            View ivpVipItemView = View.inflate(this,
                    R.layout.ivp_common_item_vip_item, null);
            vipGroup.addView(ivpVipItemView, createVipLayoutParams());
        } else if (count > 0) {
            for (int i = 0; i < count; i++) {
                JSONObject vipObj = vips.optJSONObject(i);
                final String nickName = vipObj.optString("nickName");
                String avatarUrl = vipObj.optString("avatarUrl");
                final int userId = vipObj.optInt("userId");
                // 判断该用户是否为VIP会员
                if (getUid() == userId) {
                    isVip = true;
                }

                View ivpVipItemView = View.inflate(this,
                        R.layout.ivp_common_item_vip_item, null);
                // The tag holds the VIP's userId so the view can be matched to that user.
                ivpVipItemView.setTag(userId);
                ImageView avatar = (ImageView) ivpVipItemView.findViewById(R.id.settled_vip_avatar);
                TextView name = (TextView) ivpVipItemView.findViewById(R.id.settled_vip_name);
                loadImageFromUrl(avatar, avatarUrl, true);
                name.setText(nickName);
                name.setSelected(true);

                // nickName and userId are final locals captured per iteration, so each item opens
                // its own profile.
                ivpVipItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startProfile(userId, nickName);
                    }
                });
                // Every item gets its own LayoutParams from createVipLayoutParams, including the
                // same 20dp left margin.
                vipGroup.addView(ivpVipItemView, createVipLayoutParams());
            }
        }
    }

    /**
     * 打开个人信息
     *
     * @param uid
     * @param name
     */
    private void startProfile(int uid, String name) {
        // mContext is an inherited context field that ProfileActivity's launcher uses to start the
        // profile screen.
        ProfileActivity.launcher.start(mContext, uid, name);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks of every view bindViews registered with this activity as listener;
        // ids not listed here are ignored.
        int id = v.getId();
        if (id == R.id.family_header_layout) { // 家族头像
            openDetailInfo();
        } else if (id == R.id.donate_log_layout) { // 家族捐赠日志
            openDonate();
        } else if (id == R.id.popular_rank_layout) { // 人气榜
            openRankList(FamilyRankType.Popular);
        } else if (id == R.id.consume_rank_layout) { // 消费榜
            openRankList(FamilyRankType.Consume);
        } else if (id == R.id.fight_rank_layout) { // 战斗力榜
            openRankList(FamilyRankType.Fight);
        } else if (id == R.id.family_home_action_button) { // 加入/签到按钮
            onActionButtonClick();
        }
    }

    /**
     * Request code shared by openDetailInfo and onActivityResult; a result carrying any other code
     * goes to the superclass.
     */
    private static final int REQ_FAMILY_HOME = 0x333;

    // 点击主按钮
    private void onActionButtonClick() {
        // Only the join branch checks the session uid; getUid() greater than 0 is treated as
        // logged in.
        if (actionBtnState != null) {
            if (actionBtnState == FamilyActionBtnState.NeedCheckIn) {
                checkIn();
            } else if (actionBtnState == FamilyActionBtnState.NeedJoinFamily) {
                if (getUid() > 0) {
                    joinFamily();
                } else {
                    ToastUtil.show(this, R.string.imi_profile_not_login_tips);
                }
            } else if (actionBtnState == FamilyActionBtnState.AlreadyCheckedIn) {
                showToast(R.string.imi_check_in_repeat_prompt);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The page reloads only when the detail page returns RESULT_OK with exit_family_result set
        // to true, so the button switches back to join.
        if (requestCode == REQ_FAMILY_HOME && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                boolean result = extras.getBoolean("exit_family_result");
                if (result) { // 退家族了
                    loadHomeInfo(familyId);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_family_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews calls findViewById, so the layout must already be set up once super.onCreate
        // has returned.
        super.onCreate(savedInstanceState);
        bindViews();
        initContent();
    }

    // 打开家族详细信息
    private void openDetailInfo() {
        // Started for a result with REQ_FAMILY_HOME, so that leaving the family on the detail page
        // can trigger a reload here. It passes the membership flags from the last loads.
        Intent toIntent = new Intent(IvpFamilyHomeActivity.this,
                IvpFamilyDetailInfoActivity.class);
        Bundle params = new Bundle();
        params.putInt("familyId", familyId);
        params.putBoolean("isVIP", isVip);
        params.putBoolean("isMember", isMember);
        toIntent.putExtras(params);
        startActivityForResult(toIntent, REQ_FAMILY_HOME);
    }

    // 打开家族捐赠页
    private void openDonate() {
        Intent toIntent = new Intent(IvpFamilyHomeActivity.this,
                IvpFamilyDonateActivity.class);
        Bundle params = new Bundle();
        params.putInt("familyId", familyId);
        toIntent.putExtras(params);
        startActivity(toIntent);
    }

    /**
     * Reached only from the options menu and passes the current familyId.
     */
    private void openMall() {
        Intent toIntent = new Intent(IvpFamilyHomeActivity.this,
                IvpFamilyMallActivity.class);
        Bundle params = new Bundle();
        params.putInt("familyId", familyId);
        toIntent.putExtras(params);
        startActivity(toIntent);
    }

    // 打开家族排行榜
    private void openRankList(FamilyRankType type) {
        // Passes only the rank type, as a Serializable enum under "familyRankType".
        Bundle bundle = new Bundle();
        bundle.putSerializable("familyRankType", type);
        Intent toIntent = new Intent(this, IvpFamilyRankListActivity.class);
        toIntent.putExtras(bundle);
        startActivity(toIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.family_home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.family_home_my_family) {
            // A guest gets a login prompt instead of the dialog, because the dialog's data is
            // loaded only for uid greater than 0.
            if (getUid() > 0) {
                showMyFamilyDialog();
            } else {
                showToast(R.string.imi_login_prompt_dlg_msg);
                doLogin();
            }
            return true;
        } else if (id == R.id.family_home_mall) {
            openMall();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the dialog rows from myFamilies. When hasFamily is true, the adapter adds a header
     * row for the user's own family at position 0, so the list positions shift by one.
     */
    private void showMyFamilyDialog() {
        final Dialog dialog = new Dialog(this, R.style.imi_dialog);
        View dlgMyFamily = View.inflate(this, R.layout.ivp_common_dlg_my_family_dlg, null);
        ListView familyListView = (ListView) dlgMyFamily.findViewById(R.id.dlg_my_family_listview);
        View emptyListTv = dlgMyFamily.findViewById(R.id.empty_my_family_list);
        familyListView.setEmptyView(emptyListTv);

        // If the user-family data has not arrived yet, myFamilies is null and the list is empty,
        // which shows the empty view.
        ArrayList<FamilyInfo> items = new ArrayList<FamilyInfo>();
        if (myFamilies != null) {
            for (Bundle b : myFamilies) {
                FamilyInfo f = new FamilyInfo();
                f.familyName = b.getString("familyName");
                f.familyId = b.getInt("familyId");
                items.add(f);
            }
        }

        FamilyAdapter adapter = new FamilyAdapter(items, false);
        adapter.setHeader(userBadgeType, familyBadgeWord, isEmcee, hasFamily);
        familyListView.setAdapter(adapter);
        familyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long inId) {
                int loadFamilyId;
                if (hasFamily) {
                    // For example, with hasFamily true and two guest families, position 0 loads
                    // myFamilyId and position 2 loads myFamilies.get(1). With hasFamily false,
                    // position 1 loads myFamilies.get(1).
                    loadFamilyId = (position == 0) ? myFamilyId : myFamilies.get(position - 1).getInt("familyId");
                } else {
                    loadFamilyId = myFamilies.get(position).getInt("familyId");
                }
                // The chosen family loads into this same page; bindFamilyInfo then moves the
                // familyId field to it.
                loadHomeInfo(loadFamilyId);
                dialog.dismiss();
            }
        });

        dialog.setContentView(dlgMyFamily);
        // Touches outside the dialog do not close it, so it is dismissed only through the close
        // button or by picking a family.
        dialog.setCanceledOnTouchOutside(false);
        dlgMyFamily.findViewById(R.id.dlg_myFamily_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        Logger2.debug(TAG, "onResume");

        super.onResume();
        // Reloads every time the page returns to the foreground, which also picks up changes made
        // on the screens it opened.
        loadHomeInfo(familyId);
        if (getUid() > 0) {
            loadFamilyInfo(this, getUid(), familyInfoCallback);
        }
    }

    // 我的家族列表适配器
    public static class FamilyAdapter extends BaseAdapter {
        public class MyFamilyViewHolder {
            ImageView badgeBg;
            TextView familyBadgeNameTv;
            TextView badgeTv;   // 成员
        }

        private ArrayList<FamilyInfo> items;

        // 第一个位置显示"我"的家族信息
        private boolean hasHeader;
        private int badgeType;
        private String badgeWord;
        private boolean isEmceeList;
        private boolean isProfile;

        /**
         * The last argument turns the header row on or off, so call this before attaching the
         * adapter so that getCount includes the header.
         */
        public void setHeader(int badgeType, String badgeWord, boolean isEmceeList, boolean hasHeader) {
            this.hasHeader = hasHeader;
            this.badgeType = badgeType;
            this.badgeWord = badgeWord;
            this.isEmceeList = isEmceeList;
        }

        public FamilyAdapter(ArrayList<FamilyInfo> items, boolean isProfile) {
            this.items = items;
            this.isProfile = isProfile;
        }

        public void setItems(ArrayList<FamilyInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            if (items != null) {
                // For example, two families with a header give three rows, and a null list with a
                // header still gives one row.
                return hasHeader ? items.size() + 1 : items.size();
            } else {
                return hasHeader ? 1 : 0;
            }
        }

        @Override
        public FamilyInfo getItem(int i) {
            if (items != null) {
                // With a header, position 0 must not be passed here, because it maps to index -1;
                // getView handles the header row without calling this method.
                return hasHeader ? items.get(i - 1) : items.get(i);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyFamilyViewHolder holder;
            // Recycled rows reuse the holder stored in the tag, so the findViewById lookups happen
            // only when a row is first inflated.
            if (convertView == null) {
                if (isProfile) {
                    convertView = View.inflate(parent.getContext(), R.layout.ivp_common_item_profile_my_family_item, null);
                } else {
                    convertView = View.inflate(parent.getContext(), R.layout.ivp_common_item_my_family_dlg_item, null);
                }
                holder = new MyFamilyViewHolder();
                holder.badgeBg = (ImageView) convertView.findViewById(R.id.user_badge_bg_iv);
                holder.familyBadgeNameTv = (TextView) convertView.findViewById(R.id.family_badge_name_tv);
                holder.badgeTv = (TextView) convertView.findViewById(R.id.user_badge_tv);
                convertView.setTag(holder);
            } else {
                holder = (MyFamilyViewHolder) convertView.getTag();
            }

            // The header row uses the badge values passed to setHeader instead of a list item.
            if(hasHeader && position == 0) {
                holder.badgeBg.setImageLevel(badgeType);
                holder.familyBadgeNameTv.setText(badgeWord);
                holder.badgeTv.setText(parent.getContext().getString(R.string.imi_family_member));
            } else {
                holder.badgeBg.setImageLevel(getItem(position).badgeLevel);
                holder.familyBadgeNameTv.setText(getItem(position).badgeName);
                // A single flag labels every non-header row, either as emcee or as VIP.
                if (isEmceeList) { // 主播
                    holder.badgeTv.setText(parent.getContext().getString(R.string.imi_family_emcee));
                } else { // 会员
                    holder.badgeTv.setText(parent.getContext().getString(R.string.imi_family_vip));
                }
            }
            return convertView;
        }
    }

    public static class FamilyInfo {
        public String familyName;  // 家族名称
        public String badgeName;   // 勋章名称
        public int badgeLevel; // 勋章等级
        public int familyId;
    }

    /**
     * Caches the three child views of an emcee grid cell, stored as the cell's tag.
     */
    public static class EmceeGridHolder {
        ImageView avatarImg;
        TextView nameTv;
        TextView roomPeopleTv;
    }

    // 1、加入 / 签到
    public enum FamilyActionBtnState {
        // 还未加入/申请过该家族
        NeedJoinFamily,
        // 已加入家族，还未签到
        NeedCheckIn,
        // 已加入家族，已签到
        AlreadyCheckedIn
    }

    // 2、家族邀请
    public enum InviteType {
        /**
         * Values recorded in inviteType for the banner currently shown.
         */
        EmceesInvite, VipInvite
    }

    // 3、家族排行榜类型
    public enum FamilyRankType {
        /**
         * Sent to the rank list screen as the "familyRankType" extra.
         */
        Popular, Consume, Fight
    }

    // 处理网络返回
    public static abstract class OnFamilyLoadListener {
        /**
         * Receives the response's string form, which callers here pass to parseFamilyInfo.
         */
        public abstract void onInfoLoaded(String jsonStrt);
    }

    /**
     * An inner, non-static class; the grid reads roomId for taps and nickName, imgUrl and
     * roomPeople for display.
     */
    public class EmceeItem {
        int uid;
        String nickName;
        String imgUrl;
        int isLive;
        String roomId;
        int level;
        String city;
        int roomPeople;
    }

    /**
     * Non-static, so getView can call the activity's loadImageFromUrl.
     */
    public class EmceeGridAdapter extends BaseAdapter {
        private ArrayList<EmceeItem> emcees;

        /**
         * Before the first bind the list is null, and this does nothing.
         */
        public void clearEmcees() {
            if (emcees != null) {
                emcees.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Keeps the caller's list object rather than a copy, so later changes by the caller appear
         * in the grid after the next notify.
         */
        public void setEmcees(ArrayList<EmceeItem> emcees) {
            this.emcees = emcees;
            notifyDataSetInvalidated();
        }

        @Override
        public int getCount() {
            return emcees != null ? emcees.size() : 0;
        }

        @Override
        public EmceeItem getItem(int i) {
            return emcees != null ? emcees.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmceeGridHolder holder;
            if (convertView == null) {
                holder = new EmceeGridHolder();
                convertView = View.inflate(parent.getContext(), R.layout.ivp_common_item_family_zhubo_grid_item, null);
                holder.avatarImg = (ImageView) convertView.findViewById(R.id.emcees_avatar);
                holder.nameTv = (TextView) convertView.findViewById(R.id.emcees_name);
                holder.roomPeopleTv = (TextView) convertView.findViewById(R.id.emcees_roomPeople);
                convertView.setTag(holder);
            } else {
                holder = (EmceeGridHolder) convertView.getTag();
            }

            loadImageFromUrl(holder.avatarImg, getItem(position).imgUrl);
            holder.nameTv.setText(getItem(position).nickName);
            // Converted to a string because setText(int) would treat the number as a string
            // resource id.
            holder.roomPeopleTv.setText("" + getItem(position).roomPeople);

            holder.nameTv.setSelected(true);
            holder.roomPeopleTv.setSelected(true);

            return convertView;
        }
    }

    /**
     * Parses the resource strings as HTML so markup in them renders. The dialog closes only
     * through its OK button or the standard dismiss actions.
     */
    private void showCheckInSuccessDialog() {
        final Dialog dialog = new Dialog(this, R.style.imi_dialog);
        View dlgView = View.inflate(this, R.layout.ivp_common_dlg_family_checkin_success_dlg, null);
        TextView successTitle = (TextView) dlgView.findViewById(R.id.checkin_success_title_tv);
        TextView successMsg = (TextView) dlgView.findViewById(R.id.checkin_success_msg_tv);
        successTitle.setText(Html.fromHtml(getString(R.string.imi_check_in_success_title)));
        successMsg.setText(Html.fromHtml(getString(R.string.imi_check_in_msg)));
        dlgView.findViewById(R.id.check_in_success_okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dlgView);
        dialog.show();
    }
}
