/*
 * Shows a bottom-sheet card for one room member and runs the actions offered on it: gift, seal,
 * worship, profile, garage, kick, mute, talk, whisper and follow. onAttach copies the arguments
 * into fields. initView then fetches the member's details, builds audienceInfo and binds the
 * views, and clicks are ignored until that fetch has succeeded. Each action either posts a
 * UserActionEvent on the EventBus, routes through ARouter, opens another dialog, or sends a server
 * request bound to DESTROY_VIEW that usually dismisses the sheet on success. Mute state is kept in
 * step with ShutupUtils and follow state with FocusIdStore and FollowEvent.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import app.api.ShowApi;

import app.vip.BadgeAdapter;

import base.BottomDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.ivp.core.data.ShutupUser;
import com.welvidor.natives.ivp.chatroom.entity.WorshipBean;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WorshipDialogFragment;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.event.FollowEvent;
import com.welvidor.natives.ivp.common.bean.event.UserActionEvent;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.core.Logger2;
import app.core.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dialog.LiveAlertDialog;

import http.RtHttpClient;

import app.dalnelin.BitmapHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.network2.ErrorHandlingObserver;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.relation.FocusIdStore;

import api2.RequestParams;
import api2.UrlBuilder;

import app.util.ShutupUtils;
import app.util.UserSession;

import app.util2.CodeListParser;
import app.util2.JsonUtils;
import app.util2.LevelFormatter;

public class LiveUserDialogFragment extends BottomDialogFragment {
    @BindView(5436)
    public CircleImageView mIvAvatar;
    @BindView(5437)
    public ImageView mIvCar;
    @BindView(5438)
    public ImageView mIvRich;
    @BindView(5439)
    public ImageView mIvVip;
    @BindView(5723)
    public LinearLayout mLlBottom;
    @BindView(5935)
    public RecyclerView mRecyclerBadges;
    @BindView(6357)
    public TextView mTvFocus;
    @BindView(6358)
    public TextView mTvGift;
    @BindView(6359)
    public TextView mTvId;
    @BindView(6360)
    public TextView mTvKick;
    @BindView(6361)
    public TextView mTvNick;
    @BindView(6362)
    public TextView mTvProfile;
    @BindView(6363)
    public TextView mTvSeal;
    @BindView(6364)
    public TextView mTvShut;
    @BindView(6365)
    public TextView mTvTalk;
    @BindView(6366)
    public TextView mTvWhisper;
    @BindView(6367)
    public TextView mTvWorship;
    /**
     * Comes from the "seal_id" argument, and Bundle.getInt gives 0 when that key is absent. It is
     * passed on to SealDialogFragment and copied into audienceInfo only when it is above 0.
     */
    public int sealId;
    public String roomId;
    public int userId;
    /**
     * Picks the anchor level icon over the rich level icon, routes an unfollow of an already
     * followed user through a confirmation dialog, and is sent in FollowEvent.
     */
    public boolean isHost;
    /**
     * When set, bindInfo hides the identifying views, openSealDialog does nothing, and
     * loadUserInfo stamps the flag onto audienceInfo instead of reading it from the response.
     */
    public boolean isMysteryMan;
    /**
     * Seeded from ShutupUtils in bindInfo. It is flipped by a successful mute or unmute, and also
     * by a mute request that fails with code 600; toggleShut reads it to choose between the two
     * requests.
     */
    public boolean isShut;
    /**
     * Null until loadUserInfo succeeds, so every click handler runs only after a successful fetch.
     */
    public RoomAudienceInfo audienceInfo;
    /**
     * Called only after a kick request succeeds, and after the sheet has been dismissed.
     */
    public KickListener kickListener;

    /**
     * Sets only userId and roomId, so onAttach reads sealId as 0 and isHost and isMysteryMan as
     * false.
     */
    public static LiveUserDialogFragment newInstance(int userId, String roomId) {
        LiveUserDialogFragment liveUserDialogFragment = new LiveUserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putString("roomId", roomId);
        liveUserDialogFragment.setArguments(bundle);
        return liveUserDialogFragment;
    }

    /**
     * Used when the card is opened with a known seal. The sealId passed here replaces any seal
     * value the member record would otherwise have.
     */
    public static LiveUserDialogFragment newSealInstance(int userId,
            String roomId,
            int sealId,
            boolean isHost) {
        LiveUserDialogFragment liveUserDialogFragment = new LiveUserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putString("roomId", roomId);
        bundle.putInt("seal_id", sealId);
        bundle.putBoolean("is_host", isHost);
        liveUserDialogFragment.setArguments(bundle);
        return liveUserDialogFragment;
    }

    /**
     * Unlike the other factories, this one can set the mystery flag, which makes bindInfo hide the
     * name, avatar and most actions.
     */
    public static LiveUserDialogFragment newMysteryInstance(int userId,
            String roomId,
            boolean isMysteryMan,
            boolean isHost) {
        LiveUserDialogFragment liveUserDialogFragment = new LiveUserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putString("roomId", roomId);
        bundle.putBoolean("mystery_man", isMysteryMan);
        bundle.putBoolean("is_host", isHost);
        liveUserDialogFragment.setArguments(bundle);
        return liveUserDialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_user;
    }

    @Override
    public void initView() {
        super.initView();
        loadUserInfo(userId);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getInt("userId");
            sealId = arguments.getInt("seal_id");
            roomId = arguments.getString("roomId");
            isHost = arguments.getBoolean("is_host");
            isMysteryMan = arguments.getBoolean("mystery_man");
        }
    }

    @OnClick({R2.id.iv_live_user_car,
            R2.id.tv_live_user_gift,
            R2.id.tv_live_user_seal,
            R2.id.tv_live_user_worship,
            R2.id.tv_live_user_profile,
            R2.id.tv_live_user_kick,
            R2.id.tv_live_user_shut,
            R2.id.tv_live_user_talk,
            R2.id.tv_live_user_whisper,
            R2.id.tv_live_user_focus})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // If the fetch is still running or has failed, the click is dropped without feedback.
        if (audienceInfo == null) {
            return;
        }
        if (viewId == R.id.iv_live_user_car) {
            openGarageList();
        } else if (viewId == R.id.tv_live_user_gift) {
            sendGift();
        } else if (viewId == R.id.tv_live_user_seal) {
            openSealDialog();
        } else if (viewId == R.id.tv_live_user_worship) {
            // The worship dialog is shown first and this sheet is dismissed after, so the activity
            // is still reachable when showWorship runs.
            showWorship();
            dismiss();
        } else if (viewId == R.id.tv_live_user_profile) {
            ARouter.getInstance()
                    .build("/app/activity/profile")
                    .withInt("userId", audienceInfo.getId())
                    .withString("nickname", audienceInfo.getName())
                    .navigation();
        } else if (viewId == R.id.tv_live_user_kick) {
            kickUser();
        } else if (viewId == R.id.tv_live_user_shut) {
            toggleShut();
        } else if (viewId == R.id.tv_live_user_talk) {
            // Talk posts action code 1; gift posts code 0 and whisper code 2, each carrying the
            // loaded audienceInfo.
            if (userId == getUid()) {
                ToastUtil.showToast(R.string.imi_const_tip_nottakl_to_yourself);
            } else {
                dismiss();
                EventBus.getDefault()
                        .post(new UserActionEvent(1, audienceInfo));
            }
        } else if (viewId == R.id.tv_live_user_whisper) {
            // A user is blocked only when both checks fail. For example, rich level 7 with vip2 0
            // is refused, while rich level 7 with vip2 1 or rich level 8 with vip2 0 may whisper.
            if (UserSession.getUser().getRichLevel() < 8 && UserSession.getVip2() < 1) {
                ToastUtil.showToast(R.string.imi_const_tip_whisper_limited);
                return;
            }
            if (userId == getUid()) {
                ToastUtil.showToast(R.string.imi_const_tip_nottakl_to_yourself);
            } else {
                dismiss();
                EventBus.getDefault()
                        .post(new UserActionEvent(2, audienceInfo));
            }
        } else if (viewId == R.id.tv_live_user_focus) {
            if (getUid() == userId) {
                ToastUtil.showToast(R.string.imi_follow_self_tip);
                return;
            }
            // For a host the sheet closes and a confirmation dialog takes over, and the unfollow
            // is sent only if the user confirms there.
            if (isHost && audienceInfo.isFollow()) {
                dismiss();
                showUnfollowConfirm();
                return;
            }
            // Passes the current follow state. toggleFollow(true) unfollows and toggleFollow(false)
            // follows.
            toggleFollow(audienceInfo.isFollow());
        }
    }

    /**
     * Opens your own garage list when the card is your own, and the other user's garage list
     * otherwise. The sheet is dismissed before navigating.
     */
    private void openGarageList() {
        dismiss();
        String path = "/app/activity/user_garage_list";
        if (userId == getUid()) {
            path = "/app/activity/garage_list";
        }
        ARouter.getInstance()
                .build(path)
                .withInt("userId", userId)
                .withString("nickname", audienceInfo.getName())
                .navigation();
    }

    private void kickUser() {
        // The checks run in order: logged in (uid above 0), not yourself, and target currently in
        // the room. The first one that fails shows a toast and stops the request.
        if (getUid() <= 0) {
            ToastUtil.showToast(R.string.imi_chatroom_not_login_prompt);
            return;
        }
        if (getUid() == userId) {
            ToastUtil.showToast("不能踢自己哦");
            return;
        }
        if (!audienceInfo.isAtRoom()) {
            ToastUtil.showToast("用户当前不在房间中");
            return;
        }
        HashMap<String, Object> options = RequestParams.kickUserParams(getUid(), userId, roomId);
        Observable<JSONObject> result = ShowApi.fetchShowDetail(options, 2187);
        // Binding to DESTROY_VIEW drops the response once the view is gone, so the callback never
        // touches a destroyed sheet. Errors are left to ErrorHandlingObserver's default handling.
        RtHttpClient.getInstance()
                .setObservable(result.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        ToastUtil.showToast(R.string.imi_chatroom_kick_success);
                        dismiss();
                        if (kickListener != null) {
                            kickListener.onKicked();
                        }
                    }
                });
    }

    private void openSealDialog() {
        // For a mystery user this returns without dismissing, and mTvSeal is also disabled in
        // bindInfo.
        if (isMysteryMan) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SealDialogFragment.newInstance(userId, audienceInfo.getName(), roomId, sealId)
                    .show(activity.getSupportFragmentManager(), null);
        } else {
            Logger2.debug("activity null");
        }
        // Runs even when the activity is null, so the sheet closes whether or not the seal dialog
        // was shown.
        dismiss();
    }

    private void toggleShut() {
        if (getUid() <= 0) {
            ToastUtil.showToast(R.string.imi_chatroom_not_login_prompt);
            return;
        }
        // You may act on yourself only to unmute. For example, when userId equals your uid and
        // isShut is false you get a toast; when isShut is true, recoverShut runs. For anyone else,
        // isShut chooses between recoverShut and shutUser.
        if (getUid() != userId || isShut) {
            if (isShut) {
                recoverShut();
            } else {
                shutUser();
            }
        } else {
            ToastUtil.showToast("不能禁言自己哦");
        }
    }

    private void sendGift() {
        // Sending a gift to yourself is refused. Otherwise the sheet closes and the gift action is
        // left to EventBus subscribers.
        if (getUid() == userId) {
            ToastUtil.showToast(R.string.imi_const_tip_sendgift_notself);
        } else {
            dismiss();
            // 发送送礼事件
            EventBus.getDefault()
                    .post(new UserActionEvent(0, audienceInfo));
        }
    }

    private void loadUserInfo(int userId) {
        // Takes roomId from the field and the viewer uid together with the target id.
        HashMap<String, Object> options = RequestParams.userDetailParams(roomId, getUid(), userId);
        Observable<JSONObject> result = ShowApi.fetchShowDetail(options, 2185);
        RtHttpClient.getInstance()
                .setObservable(result.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        // A new record is built on each response. optInt gives 0 for missing keys,
                        // and "follows" and "atRoom" count as true only when they equal 1.
                        audienceInfo = new RoomAudienceInfo();
                        audienceInfo.setId(data.optInt("userId"));
                        audienceInfo.setGoodNum(data.optInt("goodnum"));
                        audienceInfo.setName(data.optString("nickName"));
                        audienceInfo.setAvatarUrl(data.optString("avatar"));
                        audienceInfo.setLevel(data.optInt("level"));
                        audienceInfo.setRichLevel(data.optInt("richLevel"));
                        audienceInfo.setVip(data.optInt("vipLevel"));
                        audienceInfo.setBadgeIds(data.optString("badgeIds"));
                        audienceInfo.setCar(data.optInt("car"));
                        audienceInfo.setFollow(data.optInt("follows") == 1);
                        audienceInfo.setGuardType(data.optInt("guardType"));
                        audienceInfo.setAtRoom(data.optInt("atRoom") == 1);
                        // The mystery flag comes from the fragment argument, not from the server.
                        audienceInfo.setMystery(isMysteryMan);
                        if (sealId > 0) {
                            audienceInfo.setSeal(sealId);
                        }
                        JSONObject worship = data.optJSONObject("worship");
                        // A missing "worship" object is replaced by an empty one, so the parser
                        // always gets JSON text, and bindInfo and showWorship read counts from its
                        // result.
                        if (worship == null) {
                            worship = new JSONObject();
                        }
                        RoomAudienceInfo.WorshipBean worshipBean = JsonUtils.fromJson(worship.toString(),
                                RoomAudienceInfo.WorshipBean.class);
                        audienceInfo.setWorshipBean(worshipBean);

                        bindInfo(audienceInfo);
                    }
                });
    }

    /**
     * Sends the same parameters as shutUser under a different request index. On success it clears
     * the local flag and the ShutupUtils record; the label is not updated because the sheet
     * closes.
     */
    private void recoverShut() {
        HashMap<String, Object> params = RequestParams.shutParams(getUid(), userId, roomId);
        Observable<JSONObject> result = ShowApi.fetchShowDetail(params, 2425);
        RtHttpClient.getInstance()
                .setObservable(result.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        ToastUtil.showToast(R.string.imi_chatroom_shut_recover_success);
                        isShut = false;
                        ShutupUtils.removeShutup(userId);
                        dismiss();
                    }
                });
    }

    /**
     * On success it saves a ShutupUser stamped with the current time, which bindInfo's
     * ShutupUtils.isShutup check later reads, and then closes the sheet.
     */
    private void shutUser() {
        HashMap<String, Object> params = RequestParams.shutParams(getUid(), userId, roomId);
        Observable<JSONObject> result = ShowApi.fetchShowDetail(params, 2186);
        RtHttpClient.getInstance()
                .setObservable(result.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        // Code 600 is treated as "already muted": the flag and label switch to the
                        // muted state, but no ShutupUser is saved. The error is still passed to
                        // the default handler.
                        if (e.getCode() == 600) {
                            isShut = true;
                            updateShutText(true);
                        }
                        super.onResultError(e);
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        isShut = true;
                        ShutupUser shutupUser = new ShutupUser();
                        shutupUser.id = userId;
                        shutupUser.roomId = roomId;
                        shutupUser.shutupTimeMillis = System.currentTimeMillis();
                        ShutupUtils.saveShutupUser(shutupUser);
                        ToastUtil.showToast(R.string.imi_chatroom_shut_success);
                        dismiss();
                    }
                });
    }

    /**
     * Badge ids are parsed from the comma-separated string, along with guard type and rich level,
     * and then padded with zeros to at least 7 slots. For example, 3 parsed ids get 4 zeros for 7
     * slots, while 9 ids are left as they are.
     */
    private void setupBadges(RoomAudienceInfo info) {
        ArrayList<Integer> badgeIdList = CodeListParser.parseCodeList(info.getBadgeIds(), ",", info.getGuardType(),
                info.getRichLevel());
        int badgeCount = badgeIdList.size();
        if (badgeCount < 7) {
            for (int i = 0; i < 7 - badgeCount; i++) {
                badgeIdList.add(0);
            }
        }
        mRecyclerBadges.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts empty and is filled after it is attached.
        BaseListAdapter<Integer> adapter = new BadgeAdapter(new ArrayList<Integer>());
        mRecyclerBadges.setAdapter(adapter);
        adapter.addAll(badgeIdList);
        adapter.setOnItemClickListener((view, position) -> {
            FragmentActivity fragmentHost = getActivity();
            // The padded list is captured here, so a tap on a zero filler slot does nothing. A tap
            // on a real badge sends the whole list, zeros included, to the badge list screen.
            Integer badgeId = badgeIdList.get(position);
            if (fragmentHost != null && badgeId > 0) {
                ARouter.getInstance()
                        .build("/app/activity/user_badge_list")
                        .withString("nickname", audienceInfo.getName())
                        .withIntegerArrayList("user_badge_list", badgeIdList)
                        .navigation();
                dismiss();
            }
        });
    }

    private void bindInfo(RoomAudienceInfo audienceInfo) {
        // Reads the record passed in, which is the same object loadUserInfo just stored in the
        // field.
        if (audienceInfo == null) {
            return;
        }
        // The mystery branch skips the avatar, level, VIP, id, worship, car and badge binding
        // altogether.
        if (isMysteryMan) {
            mIvAvatar.setImageResource(R.drawable.mystery_avatar);
            mTvNick.setText(getString(R.string.mystery_man));
            mTvProfile.setVisibility(View.GONE);
            mTvFocus.setVisibility(View.GONE);
            mIvRich.setVisibility(View.GONE);
            mIvVip.setVisibility(View.GONE);
            mTvId.setVisibility(View.GONE);
            mTvWorship.setVisibility(View.GONE);
            mIvCar.setVisibility(View.GONE);
            mTvSeal.setEnabled(false);
            mRecyclerBadges.setVisibility(View.GONE);
            mTvWhisper.setVisibility(View.GONE);
        } else {
            BitmapHelper.loadUrlSized(context, mIvAvatar, audienceInfo.getAvatarUrl(),
                    R.drawable.ivp_common_default_avatar_80);
            mTvNick.setText(audienceInfo.getName());
            mTvFocus.setText(audienceInfo.isFollow() ? "已关注" : "+关注");
            if (isHost) {
                mIvRich.setImageResource(LevelFormatter.levelIcon(audienceInfo.getLevel()));
            } else {
                mIvRich.setImageResource(LevelFormatter.richLevelIcon(audienceInfo.getRichLevel()));
            }
            int vipLevel = audienceInfo.getVip();
            if (vipLevel > 0) {
                mIvVip.setVisibility(View.VISIBLE);
                mIvVip.setImageResource(LevelFormatter.vipIcon(vipLevel));
            } else {
                mIvVip.setVisibility(View.GONE);
            }
            if (audienceInfo.getGoodNum() > 0) {
                int goodNum = audienceInfo.getGoodNum();
                // Below 10000 one number icon is used, and from 10000 up the other. For example,
                // 888 gets ivp_common_zunnum and 12345 gets ivp_common_goodnum. With no good
                // number, the plain id is shown instead, such as "ID 123".
                if (goodNum < 10000) {
                    mTvId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ivp_common_zunnum, 0, 0, 0);
                } else {
                    mTvId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ivp_common_goodnum, 0, 0, 0);
                }
                mTvId.setText(String.valueOf(audienceInfo.getGoodNum()));
            } else {
                mTvId.setText(String.format(Locale.getDefault(), "ID %1$d", audienceInfo.getId()));
            }
            // The worship button is shown only when the worship count is positive.
            int worship = audienceInfo.getWorshipBean().getWorship();
            mTvWorship.setVisibility(worship > 0 ? View.VISIBLE : View.GONE);
            int car = audienceInfo.getCar();
            // A car value of 0 hides the car icon; any other value loads the large car image built
            // from it.
            if (car == 0) {
                mIvCar.setVisibility(View.GONE);
            } else {
                String carUrl = UrlBuilder.getCarPngBigUrl(car);
                BitmapHelper.loadUrlSafe(context, mIvCar, carUrl);
            }
            setupBadges(audienceInfo);
        }
        // Mute state is read for mystery users too, so the mute button label is always set.
        isShut = ShutupUtils.isShutup(userId, roomId);
        updateShutText(isShut);
    }

    /**
     * Sets only the button label; isShut is passed in and left unchanged here.
     */
    private void updateShutText(boolean isShut) {
        mTvShut.setText(isShut ? "恢复" : "禁言");
    }

    /**
     * The positive button keeps the follow and only closes. The negative button unfollows by
     * passing the current followed state, true, to toggleFollow.
     */
    private void showUnfollowConfirm() {
        new LiveAlertDialog.Builder(context).setMessage("取消关注后不能收到\n主播开播的通知哦~~")
                .setPositiveButton("继续关注", (dialog, which) -> {
                    dismiss();
                })
                .setNegativeButton("取消关注", (dialog, which) -> {
                    toggleFollow(true);
                    dismiss();
                })
                .create()
                .show();
    }

    /**
     * Copies the target's ids, name, avatar and the remaining and used worship counts into a new
     * WorshipBean for WorshipDialogFragment. It does nothing if the fragment has no activity.
     */
    private void showWorship() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            WorshipBean worshipBean = new WorshipBean();
            worshipBean.setRoomId(roomId);
            worshipBean.setWorshipUid(userId);
            worshipBean.setUserId(getUid());
            worshipBean.setNickname(audienceInfo.getName());
            worshipBean.setAvatarUrl(audienceInfo.getAvatarUrl());
            RoomAudienceInfo.WorshipBean audienceWorshipBean = audienceInfo.getWorshipBean();
            worshipBean.setRemainNum(audienceWorshipBean.getSurplus());
            worshipBean.setWorshipNum(audienceWorshipBean.getHadNum());
            WorshipDialogFragment.newInstance(worshipBean)
                    .show(activity.getSupportFragmentManager(),
                            WorshipDialogFragment.class.getSimpleName());
        }
    }

    /**
     * 关注或取消关注对方
     *
     * @param isFollow 是否已经关注
     */
    private void toggleFollow(boolean isFollow) {
        // The request index depends on the current state: already followed (true) sends 1026 and
        // unfollows, not followed (false) sends 1025 and follows.
        int urlIndex = isFollow ? 1026 : 1025;
        HashMap<String, Object> params = RequestParams.followParams(getUid(), userId);
        Observable result = ShowApi.fetchRoomInfo(params, urlIndex);
        RtHttpClient.getInstance()
                .setObservable(result.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        // On success FocusIdStore is updated, and FollowEvent carries the new
                        // state, which is the opposite of isFollow, along with isHost.
                        if (!isFollow) {
                            ToastUtil.showToast(R.string.imi_toast_attention_following_seccess);
                            FocusIdStore.addFocusId(String.valueOf(userId));
                        } else {
                            ToastUtil.showToast("已取消关注");
                            FocusIdStore.removeFocusId(String.valueOf(userId));
                        }
                        EventBus.getDefault()
                                .post(new FollowEvent(!isFollow, isHost));
                        dismiss();
                    }
                });
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops the callback.
     */
    public void setKickListener(KickListener kickListener) {
        this.kickListener = kickListener;
    }

    /**
     * The host can use this to react once a kick has gone through.
     */
    public interface KickListener {
        void onKicked();
    }
}
