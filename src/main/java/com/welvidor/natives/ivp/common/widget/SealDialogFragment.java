/*
 * Bottom dialog where the user picks a seal to stamp on another user in a room, and which sends
 * the request. newInstance packs user id, nickname, room id and a seal id into the arguments, and
 * onAttach reads them back. initView puts three UserInfoSealPage pages into a ViewPager linked to
 * a PagerIndicator. Pages 0 and 1 belong to the standard tab and page 2 to the senior tab, with
 * the title price switched to match. A seal click runs onSealSelected, which checks the id and may
 * raise it; sendSealRequest then posts a SealSuccessEvent on success, and both handled outcomes
 * dismiss the dialog.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import app.util.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.event.SealSuccessEvent;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import base.BottomDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.core.Logger2;
import app.core.ToastUtil;

import adapter.ViewListPagerAdapter;

import app.chatroom.popup.UserInfoSealPage;

import app.api.ShowApi;

import api2.RequestParams;

import http.RtHttpClient;

import app.network2.ErrorHandlingObserver;

public class SealDialogFragment extends BottomDialogFragment implements ViewPager.OnPageChangeListener {
    @BindView(R2.id.tv_seal_title)
    public TextView mTvTitle;
    @BindView(R2.id.pager_seal)
    public ViewPager mPager;
    @BindView(R2.id.pager_indicator_seal)
    public PagerIndicator mPagerIndicator;
    @BindView(R2.id.tv_seal_standard)
    public TextView mTvStandard;
    @BindView(R2.id.tv_seal_senior)
    public TextView mTvSenior;
    public String roomId;
    public int userId;
    public String nickname;
    /**
     * Seal id from the arguments, compared against the chosen seal in onSealSelected.
     */
    public int sealId;
    /**
     * Length 3 matches the page loop in initView.
     */
    public UserInfoSealPage[] sealPages = new UserInfoSealPage[3];
    public List<View> pageViews = new ArrayList<>();

    public static SealDialogFragment newInstance(int userId, String nickname, String roomId, int sealId) {
        SealDialogFragment dialog = new SealDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("seal_id", sealId);
        bundle.putString("roomId", roomId);
        bundle.putString("nickname", nickname);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Builds four coloured segments: grey prefix, white nickname, grey middle text, then the gold
     * amount in pink, formatted with the default locale.
     */
    private SpanUtils buildTitleSpan(String nickname, int gold) {
        @ColorInt int greyColor = Color.parseColor("#a0a0b2");
        @ColorInt int pinkColor = Color.parseColor("#fc4b90");
        return new SpanUtils().append("对 ").setForegroundColor(greyColor).append(nickname).setForegroundColor(Color.WHITE).append(" 盖章 ").setForegroundColor(greyColor)
                .append(String.format(Locale.getDefault(), "（%1$d金豆）", gold)).setForegroundColor(pinkColor);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_seal;
    }

    /**
     * Positions 0 and 1 select the standard tab; every higher position selects the senior tab.
     */
    @Override
    public void onPageSelected(int position) {
        if (position < 2) {
            selectStandardTab();
        } else {
            selectSeniorTab();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void initView() {
        super.initView();
        for (int i = 0; i < 3; i++) {
            sealPages[i] = new UserInfoSealPage(context, i);
            // The lambda parameter shadows the sealId field, so onSealSelected receives the id
            // reported by the clicked page.
            sealPages[i].setOnSealClickListener(sealId -> onSealSelected(sealId));
            pageViews.add(sealPages[i]);
        }
        // The adapter must be set before setViewPager, because setViewPager builds nothing for a
        // pager without an adapter.
        mPager.setAdapter(new ViewListPagerAdapter(pageViews));
        mPager.setCurrentItem(0);
        mPager.addOnPageChangeListener(this);
        mPagerIndicator.setViewPager(mPager);
        // setCurrentItem(0) runs before this fragment is registered as a listener, so the initial
        // tab state is applied directly.
        selectStandardTab();
    }

    /**
     * Without arguments, userId and sealId stay 0 and roomId and nickname stay null.
     */
    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("userId");
            sealId = bundle.getInt("seal_id");
            roomId = bundle.getString("roomId");
            nickname = bundle.getString("nickname");
        }
    }

    private void onSealSelected(int sealId) {
        Logger2.debug("sealId>>" + sealId);
        // A dialog opened with an id above 4100 rejects a chosen id below 4100. A chosen id of
        // exactly 4100 passes both checks and is zeroed below.
        if (this.sealId > 4100 && sealId < 4100) {
            ToastUtil.showToast(R.string.imi_room_seal_no_over_senior);
            dismiss();
            return;
        }
        if (sealId >= 4101) {
            // The first value is read from UserSession.getUidOrDefault, and the second from the
            // current user's rich level.
            int vip = UserSession.getUidOrDefault();
            int rich = UserSession.getUser().getRichLevel();
            Logger2.debug("vip>>" + vip);
            Logger2.debug("rich>>" + rich);
            // Example: 8 and 27 turn 4101 into 4301; 8 and 26 give 4201; 7 shows a toast and
            // dismisses. A value above 7 with a rich level of 25 or less sends the id unchanged.
            if (vip > 7 && rich > 26) {
                sealId += 200;
            } else if (vip > 7 && rich > 25) {
                sealId += 100;
            } else if (vip < 8) {
                ToastUtil.showToast(R.string.imi_room_seal_senior_seal_vip_limited);
                dismiss();
                return;
            }
        } else if (sealId < 4001 || sealId > 4030) {
            // Ids below 4101 are sent only if they fall within 4001–4030; otherwise they become 0
            // and no request is made.
            sealId = 0;
        }
        if (sealId > 0) {
            sendSealRequest(sealId);
        }
        Logger2.debug("sId>>" + sealId);
    }

    /**
     * Sends the caller's uid and nickname, the target user and nickname, the final seal id and the
     * room id.
     */
    private void sendSealRequest(final int sealId) {
        HashMap<String, Object> params = RequestParams.buildSealParams(getUid(),
                UserSession.getUser().getNickName(),
                userId,
                nickname,
                sealId,
                roomId);
        // bindUntilEvent ends the subscription when the fragment's view is destroyed, so late
        // callbacks are dropped.
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(params, 1099).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        // This one error code shows a charge tip in place of the observer's
                        // default error handling.
                        if (e.getCode() == 10431) {
                            ToastUtil.showToast(R.string.imi_const_tip_charge);
                        } else {
                            super.onResultError(e);
                        }
                        dismiss();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // optLong yields 0 when "amount" is absent; the event carries the seal id
                        // as adjusted in onSealSelected.
                        long gold = jsonObject.optLong("amount");
                        EventBus.getDefault().post(new SealSuccessEvent(gold, sealId));
                        dismiss();
                    }
                });
    }

    /**
     * A background resource of 0 clears the other tab's highlight; the title shows a price of 2000
     * here and 400 on the standard tab.
     */
    private void selectSeniorTab() {
        mTvStandard.setBackgroundResource(0);
        mTvSenior.setBackgroundResource(R.drawable.user_seal_bg_tab);
        mTvTitle.setText(buildTitleSpan(nickname, 2000).create());
    }

    private void selectStandardTab() {
        mTvStandard.setBackgroundResource(R.drawable.user_seal_bg_tab);
        mTvSenior.setBackgroundResource(0);
        mTvTitle.setText(buildTitleSpan(nickname, 400).create());
    }

    @OnClick({R2.id.tv_seal_standard, R2.id.tv_seal_senior})
    public void onViewClicked(View view) {
        // Only the pager is moved here; the tab highlight and title then follow through
        // onPageSelected.
        int id = view.getId();
        if (id == R.id.tv_seal_standard) {
            mPager.setCurrentItem(0);
        } else if (id == R.id.tv_seal_senior) {
            mPager.setCurrentItem(2);
        }
    }
}
