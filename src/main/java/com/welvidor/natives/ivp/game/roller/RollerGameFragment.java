/*
 * Runs a prize roller screen inside a chat room. It loads the user's prize list and reset count
 * from the roller service. When the start button is tapped, it asks the service to draw a prize
 * and spins RollerView to the returned slot. RollerView calls back onRollFinished once the spin
 * settles; that reveals the prize icon, blanks the prize in the list, and clears the spinning flag
 * when the reveal animation ends. The spinning flag makes start and reset taps do nothing from a
 * successful draw until that animation ends. A reset goes through a cost dialog into
 * refreshPrizes, which rebinds the list or offers a recharge.
 */
package com.welvidor.natives.ivp.game.roller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.bean.RollerInfoResponse;
import com.welvidor.natives.ivp.common.bean.RollerInfoResponse.DataBean.PrizeBean;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.roller.ValueHolder;
import app.roller.PrizeAdapter;
import app.roller.RollerPrizes;
import app.roller.FlagHolder;
import app.roller.RollerDialog;

import org.greenrobot.eventbus.EventBus;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import http.ApiFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import api2.UrlBuilder;

import app.network2.ErrorHandlingObserver;

import app.util2.JsonUtils;

import app.net.mapper.StringToJsonMapper;

import app.core.ToastUtil;

import androidx.core.content.ContextCompat;

/**
 * Roller game fragment.
 */

public class RollerGameFragment extends BaseFragment implements RollerView.RollerListener {
    /**
     * The views below are injected by the companion binding class and set back to null on unbind,
     * which is why the callbacks check mIvLottery for null.
     */
    @BindView(R2.id.rollerView)
    public RollerView mRollerView;
    @BindView(R2.id.recycler_roller_prizes)
    public RecyclerView mRecycler;
    @BindView(R2.id.iv_roller_lottery)
    public ImageView mIvLottery;
    @BindView(R2.id.tv_roller_game_count)
    public TextView mTvCount;
    @BindView(R2.id.tv_roller_reset_num)
    public TextView mTvResetNum;

    /**
     * Zero-based index of the drawn prize in prizes, set from the server's one-based position and
     * read again in onRollFinished.
     */
    public int position;
    public String userId;
    public String sessionId;
    /**
     * True from a successful draw until the reveal animation ends; start and reset taps are
     * ignored while it is set.
     */
    public boolean spinning;
    /**
     * Server prize list in server order, refilled in place by bindRollerInfo so that index
     * position addresses the drawn prize.
     */
    public ArrayList<PrizeBean> prizes;
    public PrizeAdapter prizeAdapter;
    public String roomId = "";
    /**
     * Resets left, as reported by the server; the reset button acts only for values 1 to 6, which
     * keeps coinCosts[6 - resetTimes] inside the array.
     */
    public int resetTimes;
    public int[] coinCosts;

    /**
     * The room id travels in the arguments bundle so it is restored with the fragment and read
     * back in onAttach.
     */
    public static RollerGameFragment newInstance(String roomId) {
        RollerGameFragment fragment = new RollerGameFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_roller_game;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        userId = String.valueOf(getUid2());
        sessionId = UserSession.getUserSecretKey2();
        prizes = new ArrayList<>();
        // The cost per reset doubles each time; showRefreshDialog indexes it as 6 - resetTimes, so
        // 6 resets left shows 2000 and 1 left shows 64000.
        coinCosts = new int[]{2000, 4000, 8000, 16000, 32000, 64000};
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // RollerView calls its listener without a null check when a spin ends, so this
        // registration must happen before any spin.
        mRollerView.setListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is created before the data request, so bindRollerInfo finds prizeAdapter
        // set.
        initAdapter();
        loadInitData();
    }

    /**
     * Called by RollerView about 1.1 s after the cursor stops, and needs prizes to hold an entry
     * at position, which bindRollerInfo supplies. It loads the icon, replaces the matching adapter
     * entry with an id-0 bean, then scales and fades the icon in over 1500 ms; spinning is cleared
     * only when that animation ends.
     */
    @Override
    public void onRollFinished() {
        if (prizes != null) {
            int prizeId = prizes.get(position).getId();
            if (mIvLottery != null) {
                RollerPrizes.loadPrizeIcon(context, mIvLottery, prizeId);
            }

            //prize already drew, do not show again
            PrizeBean emptyBean = new PrizeBean();
            emptyBean.setId(0);
            emptyBean.setNum("");
            prizeAdapter.change(RollerPrizes.mapPrizePosition(position), emptyBean);

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mIvLottery, "scaleX", 0f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mIvLottery, "scaleY", 0f, 1f);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(mIvLottery, "alpha", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2, animator3);
            animatorSet.setDuration(1500);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    // The view may already be unbound by the time the animation starts.
                    if (mIvLottery != null) {
                        mIvLottery.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    spinning = false;
                    // Two prize ids add a toast after the reveal; every other id finishes
                    // silently.
                    if (prizeId == 33) {
                        ToastUtil.show(R.string.imi_roller_goodnum_1);
                    } else if (prizeId == 34) {
                        ToastUtil.show(R.string.imi_roller_goodnum_2);
                    }
                }
            });
            animatorSet.start();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Without arguments, roomId keeps its empty default.
        if (bundle != null) {
            roomId = bundle.getString("roomId");
        }
    }

    /**
     * Updates the play count from ValueHolder events; MAIN delivery keeps the TextView update on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCount(ValueHolder holder) {
        int count = holder.getValue();
        mTvCount.setText(String.valueOf(count));
    }

    @OnClick({R2.id.ib_roller_start, R2.id.ib_roller_reset})
    public void onViewClicked(View v) {
        int i = v.getId();
        if (i == R.id.ib_roller_start) {
            //start roller
            if (!spinning) {
                requestLottery();
            }
        } else if (i == R.id.ib_roller_reset) {
            //refresh prizes
            if (!spinning) {
                // With zero resets left, or a value above 6, the reset button does nothing.
                if (resetTimes <= 6 && resetTimes > 0) {
                    showRefreshDialog();
                }
            }
        }
    }

    /**
     * bindUntilEvent drops the response once the view is destroyed, so no callback touches
     * released views.
     */
    private void requestLottery() {
        String url = UrlBuilder.getGameRollerBaseUrl() + "prize/lottery";
        ApiFactory.getPlainApi().drawRollerPrize(url
                , userId, roomId, sessionId)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Only results 1, -7 and -9 are handled; any other result is ignored.
                        int result = jsonObject.optInt("result");
                        if (result == 1) {
                            //drew prize success
                            int jsonPosition = jsonObject.optJSONObject("data").optInt("position");
                            // The server position is one-based: position 5 becomes index 4, and
                            // RollerView then stops on the fifth border cell.
                            position = jsonPosition - 1;
                            startRolling();
                            // Announces the successful draw to other EventBus subscribers with an
                            // enabled FlagHolder.
                            FlagHolder holder = new FlagHolder();
                            holder.setEnabled(true);
                            EventBus.getDefault().post(holder);
                        } else if (result == -7) {
                            // Here position is read from the top level of the response, not from
                            // data; values other than -1 and -2 still show the dialog, with an
                            // empty message.
                            int jsonPosition = jsonObject.optInt("position");
                            String message = "";
                            if (jsonPosition == -1) {
                                message = context.getString(R.string.imi_roller_empty_prompt);
                            } else if (jsonPosition == -2) {
                                message = context.getString(R.string.imi_roller_getprize_prompt);
                            }
                            showMessageDialog(message);
                        } else if (result == -9) {
                            showMessageDialog(context.getString(R.string.imi_roller_need_refresh));
                        }
                    }
                });
    }

    /**
     * The reset count sits between two fixed literals and is set in 15 dp in the roller yellow
     * colour.
     */
    private SpanUtils buildResetText(int resetTime) {
        return new SpanUtils()
                .append("重置")
                .append(String.valueOf(resetTime))
                .setFontSize(15, true)
                .setForegroundColor(ContextCompat.getColor(context, R.color.yellow_roller))
                .append("次");
    }

    private void initAdapter() {
        prizeAdapter = new PrizeAdapter(new ArrayList<>());
        mRecycler.setAdapter(prizeAdapter);
    }

    private void loadInitData() {
        String url = UrlBuilder.getGameRollerBaseUrl() + "user/loadInitData";
        ApiFactory.getPlainApi().loadRollerInfo(url
                , userId, sessionId)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The JSONObject is turned back into text so JsonUtils can map it onto
                        // RollerInfoResponse; a result other than 1 leaves the screen unchanged.
                        RollerInfoResponse response = JsonUtils.fromJson(jsonObject.toString(), RollerInfoResponse.class);
                        if (response.getResult() == 1) {
                            bindRollerInfo(response);
                        }
                    }
                });
    }

    private void refreshPrizes() {
        String url = UrlBuilder.getGameRollerBaseUrl() + "user/refresh";
        ApiFactory.getPlainApi().refreshRollerPrizes(url
                , userId, roomId, sessionId)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        RollerInfoResponse response = JsonUtils.fromJson(jsonObject.toString(), RollerInfoResponse.class);
                        int result = response.getResult();
                        // Any result other than -8 or 1 is ignored.
                        if (result == -8) {
                            //need charge
                            showChargeDialog();
                        } else if (result == 1) {
                            bindRollerInfo(response);
                        }
                    }
                });
    }

    private void bindRollerInfo(RollerInfoResponse response) {
        List<PrizeBean> list = response.getData().getPrize();
        // The list is cleared and refilled rather than reassigned, so it keeps the server's order
        // for indexing the next draw.
        prizes.clear();
        prizes.addAll(list);

        prizeAdapter.addAll(RollerPrizes.buildPrizeList(list));

        // The new count both labels the reset button and limits further resets.
        resetTimes = response.getData().getResetTime();
        SpanUtils spanUtils = buildResetText(resetTimes);
        mTvResetNum.setText(spanUtils.create());
    }

    private void showMessageDialog(String message) {
        new RollerDialog.Builder(context).setMessage(message).create().show();
    }

    private void showChargeDialog() {
        new RollerDialog.Builder(context)
                .setMessage(R.string.imi_roller_charge)
                .setPositiveButton(R.string.imi_roller_charge_ok, (dialog, i) -> {
                    dialog.dismiss();
                    // The host activity must be a RoomLayoutInitActivity, otherwise the cast
                    // throws.
                    if (getActivity() != null) {
                        ((RoomLayoutInitActivity) getActivity()).onRecharge(31);
                    }
                })
                .setNegativeButton(R.string.imi_roller_charge_cancel)
                .create()
                .show();
    }

    private void showRefreshDialog() {
        // The cost is picked by resets left: with 4 left, coinCosts[2] gives 8000.
        new RollerDialog.Builder(context).setMessage(context.getString(R.string.imi_roller_refresh_coins
                , coinCosts[6 - resetTimes]))
                .setPositiveButton(null, (dialog, which) -> {
                    dialog.dismiss();
                    // Prizes are refreshed only after the user confirms; cancelling or touching
                    // outside does nothing.
                    refreshPrizes();
                })
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
    }

    private void startRolling() {
        if (mIvLottery != null) {
            // The previous prize icon is hidden during the new spin; onRollFinished shows it
            // again.
            mIvLottery.setImageDrawable(null);
            mIvLottery.setVisibility(View.GONE);
        }
        //start roller
        mRollerView.spinTo(position);
        spinning = true;
    }
}
