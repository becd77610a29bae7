/*
 * Shows a dialog built from a WorshipBean passed in the arguments: avatar, today's received count,
 * remaining attempts and the visitor's nickname in two alternating colours. Pressing the worship
 * button sends a request with the bean's user id, getWorshipUid value and room id. Success shows a
 * toast with the returned amount, error code 400 swaps this dialog for
 * WorshipRechargeDialogFragment, and other errors use the observer's default handling. The close
 * icon only dismisses.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.entity.WorshipBean;
import com.welvidor.natives.ivp.common.bean.response.WorshipResponse;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseDialogFragment;

import java.util.HashMap;

import app.dalnelin.BitmapHelper;

import http.RtHttpClient;

import org.jetbrains.annotations.NotNull;

import app.core.ToastUtil;

import app.api.LiveApi;

import api2.RequestParams;

import app.network2.ErrorHandlingObserver;

import androidx.core.content.ContextCompat;

public class WorshipDialogFragment extends BaseDialogFragment {

    public static final String ARG_WORSHIP_BEAN = "worship_bean";
    @BindView(R2.id.iv_worship_bg)
    public ImageView mIvBg;
    @BindView(R2.id.iv_worship_avatar_bg)
    public ImageView mIvAvatarBg;
    @BindView(R2.id.iv_worship_avatar)
    public ImageView mIvAvatar;
    @BindView(R2.id.tv_worship_time)
    public TextView mTvTime;
    @BindView(R2.id.tv_worship_content)
    public TextView mTvContent;
    @BindView(R2.id.tv_worship_note)
    public TextView mTvNote;
    @BindView(R2.id.btn_worship)
    public Button mBtnWorship;
    @BindView(R2.id.iv_worship_close)
    public ImageView mIvClose;
    /**
     * Set only from the arguments in onAttach; initView and requestWorship call its getters
     * unchecked, so create the fragment through newInstance with a non-null bean.
     */
    public WorshipBean worshipBean;

    /**
     * The bean travels as a Parcelable in the arguments, so it survives fragment recreation;
     * WorshipBean must implement Parcelable.
     */
    public static WorshipDialogFragment newInstance(WorshipBean bean) {
        WorshipDialogFragment fragment = new WorshipDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_WORSHIP_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_worship;
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A fully transparent window background leaves only the layout's own drawables
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            worshipBean = arguments.getParcelable(ARG_WORSHIP_BEAN);
        }
    }

    @Override
    public void initView() {
        super.initView();
        BitmapHelper.loadUrl(context, mIvAvatar, worshipBean.getAvatarUrl());

        final int colorDark = ContextCompat.getColor(context, R.color.worship_dark);
        int colorLight = ContextCompat.getColor(context, R.color.worship_light);

        // With getRemainNum 3 the second line reads the remaining-count label followed by 3; at 0
        // or below the fixed all-used message replaces it.
        String remainNumText = "";
        if (worshipBean.getRemainNum() > 0) {
            remainNumText = "剩余膜拜次数：" + worshipBean.getRemainNum();
        } else {
            remainNumText = "今日膜拜次数已满";
        }

        // Both text blocks follow one pattern: fixed wording in colorDark, the variable parts
        // (worship count with its unit, and the nickname) in colorLight; the embedded newline
        // splits each block over two lines.
        SpanUtils timeSpan = new SpanUtils().append("今日已接受").setForegroundColor(colorDark)
                .append(worshipBean.getWorshipNum() + "人").setForegroundColor(colorLight)
                .append("的膜拜\n" + remainNumText)
                .setForegroundColor(colorDark);
        mTvTime.setText(timeSpan.create());

        SpanUtils contentSpan = new SpanUtils().append(worshipBean.getNickname()).setForegroundColor(colorLight)
                .append("降临到你身边\n诚心膜拜就可以获得贝壳奖励哦!").setForegroundColor(colorDark);
        mTvContent.setText(contentSpan.create());

        // Activated state only selects state-list styling; the button stays clickable, and
        // onViewClicked still sends the request when no attempts remain.
        mBtnWorship.setActivated(worshipBean.getRemainNum() > 0);

    }

    @OnClick({R2.id.btn_worship, R2.id.iv_worship_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_worship) {
            requestWorship();
        } else if (id == R.id.iv_worship_close) {
            dismiss();
        }
    }

    private void requestWorship() {
        HashMap<String, Object> params = RequestParams.worshipParams(worshipBean.getUserId(),
                worshipBean.getWorshipUid(), worshipBean.getRoomId());
        // bindUntilEvent(DESTROY_VIEW) ends the stream when the view is destroyed, so the
        // callbacks do not run against a torn-down dialog.
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchStarStatus(params, 2403).compose(
                        bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<WorshipResponse>() {
                    @Override
                    public void onNext(WorshipResponse result) {

                        ToastUtil.show("膜拜成功，获得" + result.getNum() + "贝壳！");

                    }

                    @Override
                    public void onResultError(ApiException e) {
                        // The recharge dialog opens with the same room id through this fragment's
                        // manager before this dialog dismisses itself; other codes go to the
                        // superclass handler.
                        if (e.getCode() == 400) {
                            // 贝壳不足
                            WorshipRechargeDialogFragment.newInstance(worshipBean.getRoomId()).show(
                                    getFragmentManager(), null);
                            dismiss();
                        } else {
                            super.onResultError(e);
                        }
                    }
                });
    }
}
