/*
 * Shows the lucky-spot board in a bottom dialog and lets the user jump to another room from it.
 * onAttach reads the response, the current spot and the room id from the arguments, and initView
 * builds an empty list and renders everything through appendSpot. A sticky SpotMessage whose curNo
 * differs from mCurrentSpot triggers a new request. A response with result 0 replaces mResponse
 * and renders again. Tapping a list item or the current-spot panel leads to confirmJoinRoom, which
 * asks for confirmation and passes the room id with '*' removed to joinListener. The rule link
 * opens a child LuckySpotRuleDialogFragment.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BottomDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import com.welvidor.natives.ivp.common.bean.response.LuckySpotResponse;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import adapter.LuckySpotAdapter;

import app.api.LiveApi;
import app.base.ItemClickListener;
import app.core.Logger2;
import app.dialog.LiveAlertDialog;
import app.dalnelin.BitmapHelper;
import app.network2.ErrorHandlingObserver;
import app.util2.AppConfig;
import app.util2.SystemUtils;
import app.util2.UnicodeUtils;

import http.RtHttpClient;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Implements ItemClickListener so the adapter's row taps arrive in onItemClick.
 */
public class LuckySpotDialogFragment extends BottomDialogFragment implements ItemClickListener {

    @BindView(R2.id.tv_lucky_spot_next_num)
    public TextView mTvNextNum;
    @BindView(R2.id.tv_lucky_spot_next_hint)
    public TextView mTvNextHint;
    @BindView(R2.id.tv_lucky_spot_condition)
    public TextView mTvCondition;
    @BindView(R2.id.recycler_lucky_spot)
    public RecyclerView mRecycler;
    @BindView(R2.id.tv_item_lucky_spot_num)
    public TextView mTvCurrentNum;
    @BindView(R2.id.iv_item_lucky_spot_gift)
    public ImageView mIvCurrentGift;
    @BindView(R2.id.tv_item_lucky_spot_content)
    public TextView mTvCurrentContent;
    @BindView(R2.id.tv_item_lucky_spot_time)
    public TextView mTvCurrentTime;
    @BindView(R2.id.tv_lucky_spot_current_detail)
    public TextView mTvCurrentDetail;

    /**
     * Created empty in initView and filled only from mResponse.getList() in appendSpot.
     */
    public LuckySpotAdapter mAdapter;
    /**
     * Comes from the arguments at first and is replaced by each successful fetch. It supplies the
     * lucky number, the condition text and the list rows.
     */
    public LuckySpotResponse mResponse;
    /**
     * The spot shown in the current-spot panel. onNewSpot compares curNo against it, and a tap on
     * the panel joins its host's room.
     */
    public SpotMessage mCurrentSpot;
    /**
     * Id of the room the user is in. confirmJoinRoom compares the target id, with '*' removed,
     * against it.
     */
    public String roomId;
    /**
     * Created on the first rule tap and reused for every later tap.
     */
    public LuckySpotRuleDialogFragment mRuleFragment;

    /**
     * May be null, in which case confirming a join does nothing.
     */
    public RoomJoinListener joinListener;

    /**
     * 确认进入其他房间后回调
     */
    public interface RoomJoinListener {
        void onJoinRoom(String roomId);
    }

    /**
     * The keys "spot_info", "current_spot" and "roomId" must match the ones onAttach reads back.
     */
    public static LuckySpotDialogFragment newInstance(LuckySpotResponse response, SpotMessage spot,
            String roomId) {
        LuckySpotDialogFragment fragment = new LuckySpotDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("spot_info", response);
        args.putParcelable("current_spot", spot);
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lucky_spot;
    }

    @Override
    public void initView() {
        super.initView();

        mAdapter = new LuckySpotAdapter(new ArrayList<>());
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(mAdapter);
        // Registered after setAdapter, so row taps resolve positions against mAdapter's data.
        mAdapter.setOnItemClickListener(this);

        Logger2.debug(mCurrentSpot.toString());
        // Needs mCurrentSpot and mResponse from onAttach, because appendSpot and updateCurrentSpot
        // dereference both.
        appendSpot(mCurrentSpot);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current data, which appendSpot last refreshed.
        SpotMessage spot = mAdapter.getData().get(position);
        String roomId = spot.getRoomId();
        Logger2.debug("roomId: " + roomId + ", current room: " + this.roomId);
        // A list row passes its own roomId, while the current panel passes getHostId. tn is shown
        // in the prompt and area is checked against the divide type.
        confirmJoinRoom(spot.getTn(), spot.getArea(), roomId);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Without arguments, the response, the spot and the room id all stay null.
        if (arguments != null) {
            mResponse = arguments.getParcelable("spot_info");
            mCurrentSpot = arguments.getParcelable("current_spot");
            roomId = arguments.getString("roomId");
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Sticky delivery hands over the last posted SpotMessage as soon as this subscriber registers,
     * and ThreadMode.MAIN lets the handler touch views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewSpot(SpotMessage spot) {
        Logger2.debug(spot.toString());
        // Removing the sticky event stops the same message from being delivered again to later
        // registrations.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(spot);
        // 数字相同不处理
        if (spot.getCurNo() == mCurrentSpot.getCurNo()) {
            return;
        }
        // For example, if the current curNo is 7, an event with curNo 7 is dropped and an event
        // with curNo 8 fetches a fresh response first. The new spot is rendered only after that
        // response arrives.
        requestLuckySpot(spot);
    }

    private void requestLuckySpot(final SpotMessage spot) {
        // bindUntilEvent(DESTROY_VIEW) ends the subscription once the view is destroyed, so onNext
        // cannot write into views that are gone.
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchUserLevel(null, 2410)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<LuckySpotResponse>() {
                    @Override
                    public void onNext(LuckySpotResponse response) {
                        // Any result other than 0 leaves the old mResponse and the views as they
                        // were.
                        if (response.getResult() == 0) {
                            // 保存数据
                            mResponse = response;
                            // 更新信息
                            appendSpot(spot);
                        }
                    }
                });
    }

    private void updateCurrentSpot(SpotMessage spot) {
        // Stored before any view is updated, so onNewSpot's comparison and the panel tap see the
        // new spot.
        mCurrentSpot = spot;
        int textColor = Color.parseColor("#fee88c");

        mTvCurrentNum.setText(String.valueOf(spot.getCurNo()));
        // An isLuck of 0 gets the plain background and white text, and any other value gets the
        // lucky background and color.
        if (spot.getIsLuck() == 0) {
            mTvCurrentNum.setBackgroundResource(R.drawable.spot_bg_num);
            mTvCurrentNum.setTextColor(Color.WHITE);
        } else {
            mTvCurrentNum.setBackgroundResource(R.drawable.spot_lucky_bg_num);
            mTvCurrentNum.setTextColor(ContextCompat.getColor(context, R.color.spot_lucky));
        }

        BitmapHelper.loadServerUrl(context, mIvCurrentGift, spot.getGiftSn());

        // The gift content uses the fixed highlight color from the line above, and the connecting
        // words stay white.
        mTvCurrentContent.setText(buildSpotSpans(textColor, spot).create());

        mTvCurrentTime.setText(spot.getTimestamp());

        // Area 1 gets the first name and every other value gets the second. confirmJoinRoom
        // compares the same area against AppConfig.getDivideType().
        String areaName = spot.getArea() == 1 ? "花样年华" : "青葱岁月";
        // %1$s takes the area name and %2$d takes getTotalPrice(), which must be an integer type
        // or String.format throws.
        String detail = String.format(
                Locale.getDefault(),
                "本条焦点属于：%1$s。当前焦点价值%2$d金豆",
                areaName, spot.getTotalPrice());
        mTvCurrentDetail.setText(detail);
    }

    /**
     * Builds the text "fn 送给了 tn, count 个 giftName". Each setForegroundColor styles the segment
     * appended just before it. Both names are unescaped and then shortened.
     */
    private SpanUtils buildSpotSpans(int textColor, SpotMessage spot) {
        return new SpanUtils()
                .append(SystemUtils.shortenText(UnicodeUtils.unescapeUnicodeSequences(spot.getFn())))
                .setForegroundColor(textColor)
                .append("送给了")
                .setForegroundColor(Color.WHITE)
                .append(SystemUtils.shortenText(UnicodeUtils.unescapeUnicodeSequences(spot.getTn())))
                .setForegroundColor(textColor)
                .append(String.valueOf(spot.getGiftNum()))
                .setForegroundColor(textColor)
                .append("个")
                .setForegroundColor(Color.WHITE)
                .append(spot.getGiftName())
                .setForegroundColor(textColor);
    }

    /**
     * Order: the header comes from mResponse, then addAll replaces the list with the response's,
     * which holds every spot, then the current-spot views are set.
     */
    private void appendSpot(SpotMessage spot) {
        updateNextSpotInfo(spot);

        mAdapter.addAll(mResponse.getList());
        // Scrolls so that the last row of the refreshed list is on screen.
        mRecycler.scrollToPosition(mAdapter.getData().size() - 1);

        updateCurrentSpot(spot);
    }

    private void updateNextSpotInfo(SpotMessage spot) {
        // For example, with luckNum 20, a spot with curNo 20 gets "本条为幸运焦点" and a spot with curNo
        // 19 gets "下一个幸运焦点".
        int nextNum = mResponse.getLuckNum();
        mTvNextNum.setText(String.valueOf(nextNum));

        if (spot.getCurNo() == nextNum) {
            mTvNextHint.setText("本条为幸运焦点");
        } else {
            mTvNextHint.setText("下一个幸运焦点");
        }

        mTvCondition.setText(mResponse.getAddTerm());
    }

    @OnClick({
            R2.id.tv_lucky_spot_rule,
            R2.id.ll_lucky_spot_current,
    })
    public void onViewClicked(View view) {
        // The branch uses R.id while the @OnClick annotation lists R2.id. Both name the same two
        // views.
        int id = view.getId();
        if (id == R.id.tv_lucky_spot_rule) {
            showRuleDialog();
        } else if (id == R.id.ll_lucky_spot_current) {
            // The panel tap is ignored until a current spot exists.
            if (mCurrentSpot != null) {
                confirmJoinRoom(mCurrentSpot.getTn(), mCurrentSpot.getArea(), mCurrentSpot.getHostId());
            }
        }
    }

    /**
     * Returns without any feedback when the room counts as the current one or the area differs.
     * The room test ignores '*', so "*123" counts as room "123".
     */
    private void confirmJoinRoom(String tn, int area, String roomId) {
        // 已在该房间内则不处理
        if (roomId.replace("*", "").equals(this.roomId)) {
            // Reached when the id matches the current room. roomId must not be null because
            // replace is called on it, while a null this.roomId only fails the equals test.
            return;
        }

        // 分区不一致不处理
        if (area != AppConfig.getDivideType()) {
            // For example, a spot with area 1 is ignored when AppConfig.getDivideType() returns 2.
            return;
        }

        // 去掉房间ID中的星号
        String finalRoomId = roomId.replace("*", "");

        // The prompt uses UnicodeUtils.unescape, while the list text uses
        // unescapeUnicodeSequences.
        String content = "是否进入" + UnicodeUtils.unescape(tn) + "的房间";
        new LiveAlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(R.string.imi_common_button_ok, (dialog, which) -> {
                    // finalRoomId is the star-free id, so "*123" reaches the listener as "123".
                    if (joinListener != null) {
                        joinListener.onJoinRoom(finalRoomId);
                    }
                })
                .setNegativeButton(R.string.imi_common_button_cancel, null)
                .create()
                .show();
    }

    private void showRuleDialog() {
        if (mRuleFragment == null) {
            // Created once and shown again on later taps.
            mRuleFragment = LuckySpotRuleDialogFragment.newInstance();
        }
        // Shown through the child fragment manager, so it belongs to this dialog, and no tag is
        // given.
        mRuleFragment.show(getChildFragmentManager(), null);
    }

    /**
     * Must be set before the user confirms a join, or the confirmation has no effect.
     */
    public void setJoinListener(RoomJoinListener listener) {
        this.joinListener = listener;
    }
}
