/*
 * Shows a room's task list in a RecyclerView, loads it from the server once events are
 * initialised, and handles taps and reward claims through MissionCallback, which it hands to
 * MissionAdapter as itself. missionType comes from the fragment arguments and picks the request
 * parameters and event ids for both the list load and the claim call. It also decides whether
 * mission 5 counts toward the red dot. After every load or claim, the fragment checks the adapter
 * data for any task with status 1 and posts a RedDotEvent on EventBus tagged with missionType.
 * Most tap actions go to the host activity, cast to RoomLayoutInitActivity. Both network calls are
 * bound to DESTROY_VIEW, so a response that arrives after the view is gone is dropped.
 */
package app.alvovan;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.AlvoVanBean;
import com.welvidor.natives.ivp.chatroom.entity.AlvoVanResponse;
import com.welvidor.natives.ivp.chatroom.entity.ObtainGoddnessMissionResponse;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.mission.MissionAdapter;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import api2.RequestParams;
import api2.UrlBuilder;
import app.api.LiveApi;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.util2.MarketRater;
import app.util2.RoomNavigator;
import base.BaseActivity;
import base.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import http.RtHttpClient;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class AlvoVanFragment extends BaseFragment implements MissionCallback {

    public static final String ARG_ROOM_ID = "roomId";
    public static final String ARG_TYPE = "type";
    /**
     * The type values equal the pager positions used by MissionPagerAdapter, but that adapter
     * opens FestivalMissionFragment at position 2, so it never passes TYPE_FESTIVAL here.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SPECIAL = 1;
    public static final int TYPE_FESTIVAL = 2;

    public static final int REQUEST_CODE = 1002;

    /**
     * Set in onAttach from the arguments. Without arguments roomId stays null and missionType
     * stays 0, which is TYPE_DEFAULT.
     */
    public String roomId;
    public int missionType;

    public MissionAdapter missionAdapter;
    /**
     * Created lazily by whichever of removeHiddenMission or handleCheckInMission runs first.
     */
    public MarketRater missionHelper;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        RecyclerView missionRecycler = view.findViewById(R.id.recycler);
        TextView text = view.findViewById(R.id.imi_shark_goddness_tv_default_1);
        // Html.fromHtml lets markup inside the string resource render as styled text.
        text.setText(Html.fromHtml(getString(R.string.imi_shark_goddness_mission_default_1)));

        // Android attaches a fragment before it creates its view, so missionType is already read
        // from the arguments when the adapter gets it.
        missionAdapter = new MissionAdapter(this, missionType);
        missionRecycler.setLayoutManager(new LinearLayoutManager(context));
        missionRecycler.setAdapter(missionAdapter);

        // Only the special type reveals the bottom layout; the other types keep whatever
        // visibility the layout file gives it.
        if (missionType == TYPE_SPECIAL) {
            View bottomLayout = view.findViewById(R.id.imi_shark_goddness_bottom);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_sprite;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        loadMissionList();
    }

    // ==================== 数据加载 ====================

    private void loadMissionList() {
        // Only TYPE_DEFAULT uses the list params with event 2371. Every other type, TYPE_FESTIVAL
        // included, uses the special-mission params with 2366.
        boolean isDefault = missionType == TYPE_DEFAULT;
        int eventId = isDefault ? 2371 : 2366;

        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchRoomAnnounce(isDefault ? RequestParams.alvoVanListParams() : RequestParams.specialMissionListParams(), eventId)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<AlvoVanResponse>() {
            @Override
            public void onNext(AlvoVanResponse alvoVanResponse) {
                // A null list keeps the adapter's old data, but the red dot is still recomputed
                // from that data.
                if (alvoVanResponse.getList() != null) {
                    missionAdapter.setNewData(removeHiddenMission(alvoVanResponse.getList()));
                    missionAdapter.notifyDataSetChanged();
                }
                updateRedDot();
            }
        });
    }

    // Drops mission 5 once the rater reports it as done
    private List<AlvoVanBean> removeHiddenMission(List<AlvoVanBean> missionList) {
        // hasRated is only consulted for an id-5 entry, because the && short-circuits on the id
        // check first.
        if (missionHelper == null) {
            missionHelper = new MarketRater();
        }
        // Removing inside a for-each is allowed here only because of the break right after it;
        // keeping the loop going would throw ConcurrentModificationException. Only the first id-5
        // entry is dropped, and the caller's list itself is changed and returned.
        for (AlvoVanBean missionBean : missionList) {
            if (missionBean.getId() == 5 && missionHelper.hasRated(context)) {
                missionList.remove(missionBean);
                break;
            }
        }
        return missionList;
    }

    private void updateRedDot() {
        boolean hasUnclaimed = false;
        for (AlvoVanBean bean : missionAdapter.getData()) {
            // Mission 5 is skipped for non-default types. Example: with a special-type list where
            // only id 5 has status 1, no dot shows; the same list under TYPE_DEFAULT shows the
            // dot.
            if (missionType == TYPE_DEFAULT || bean.getId() != 5) {
                if (bean.getStatus() == 1) {
                    hasUnclaimed = true;
                    break;
                }
            }
        }
        postRedDotEvent(hasUnclaimed);
    }

    private void postRedDotEvent(boolean showDot) {
        // missionType goes out as the event index, so a listener can tell which tab the dot
        // belongs to.
        RedDotEvent event = new RedDotEvent(showDot, missionType);
        EventBus.getDefault().post(event);
    }

    // ==================== 任务点击 ====================

    @Override
    public void onMissionClick(int position, int childPosition, AlvoVanBean missionBean) {
        int guideId = missionBean.getGuideId();
        switch (guideId) {
            // Guide 0 is routed by mission id, not by guide id.
            case 0:
                handleSpecialGuide(position, missionBean);
                break;
            case 1:
                dismissMissionDialog();
                if (getActivity() != null) {
                    ((RoomLayoutInitActivity) getActivity()).onRecharge(51);
                }
                break;
            case 2:
                dismissMissionDialog();
                openGiftPanel();
                break;
            case 3:
                if (isLoggedIn()) {
                    requestAttention();
                    // The row is updated locally right away, without waiting on requestAttention,
                    // and updateRedDot is not called here. The dot therefore stays unchanged until
                    // the next load or claim.
                    missionAdapter.getData().get(position).setProcess("1/1");
                    missionAdapter.getData().get(position).setStatus(1);
                    missionAdapter.notifyItemChanged(position);
                } else {
                    showLoginPrompt();
                }
                break;
            case 4:
                IvpWebViewActivity.launch(context, missionBean.getGuideUrl(), missionBean.getGuideName(), null);
                break;
            case 5:
                ToastUtil.showToast(missionBean.getGuideMessage());
                break;
            default:
                break;
        }
    }

    /**
     * Only ids 1, 13, 6 and 5 act. Any other id does nothing, and the dialog stays open.
     */
    private void handleSpecialGuide(int position, AlvoVanBean missionBean) {
        int id = missionBean.getId();
        if (id == 1) {
            dismissMissionDialog();
            RoomNavigator.openLogin();
            return;
        }
        if (id == 13) {
            dismissMissionDialog();
            if (isLoggedIn()) {
                showWebPanel();
            } else {
                showLoginPrompt();
            }
            return;
        }
        if (id == 6) {
            dismissMissionDialog();
            ARouter.getInstance().build("/app/activity/bind_mobile").navigation();
            return;
        }
        if (id == 5) {
            // The next list load hides mission 5 again once the rater reports it as done.
            handleCheckInMission(position);
        }
    }

    // ==================== UI 操作 ====================

    private void dismissMissionDialog() {
        // Precondition: the host must be a RoomLayoutInitActivity, or the cast throws. A detached
        // fragment gets null and skips the call.
        RoomLayoutInitActivity activity = (RoomLayoutInitActivity) getActivity();
        if (activity != null) {
            activity.dismissMissionDialog();
        }
    }

    private void openGiftPanel() {
        RoomLayoutInitActivity activity = (RoomLayoutInitActivity) getActivity();
        if (activity != null) {
            activity.showGiftPanel();
        }
    }

    private void requestAttention() {
        RoomLayoutInitActivity activity = (RoomLayoutInitActivity) getActivity();
        if (activity != null) {
            activity.requestAttention();
        }
    }

    private void showLoginPrompt() {
        BaseActivity activity = (RoomLayoutInitActivity) getActivity();
        if (activity != null) {
            activity.showLiveLoginPromptDlg(2333);
        }
    }

    private void showWebPanel() {
        RoomLayoutInitActivity activity = (RoomLayoutInitActivity) getActivity();
        if (activity != null) {
            activity.showWebPanelByUrl(UrlBuilder.getLiaoMeiUrl(roomId));
        }
    }

    private void handleCheckInMission(int position) {
        dismissMissionDialog();
        if (missionHelper == null) {
            missionHelper = new MarketRater();
        }
        missionHelper.rateApp(context);
    }

    // ==================== 奖励领取 ====================

    @Override
    public void onRewardClaim(int position, int missionId) {
        obtainReward(position, missionId);
    }

    private void obtainReward(final int position, final int missionId) {
        // The event id follows the same split as loadMissionList: 2372 for TYPE_DEFAULT, 2367 for
        // every other type.
        int eventId = missionType == TYPE_DEFAULT ? 2372 : 2367;

        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchEventEntry(RequestParams.obtainMissionParams(roomId, missionId), eventId)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<ObtainGoddnessMissionResponse>() {
            @Override
            public void onNext(ObtainGoddnessMissionResponse response) {
                // Result 0 only shows the server message. Result 1 marks the row as status 2,
                // which updateRedDot no longer counts. Any other result just recomputes the dot.
                if (response.getResult() == 0) {
                    ToastUtil.showToast(context, response.getMessage());
                } else if (response.getResult() == 1) {
                    if (missionId == 5) {
                        ToastUtil.showToast(context, response.getMessage());
                    }
                    // position is the index captured at tap time, so it points at the right row
                    // only if the list has not been replaced since then.
                    missionAdapter.getData().get(position).setStatus(2);
                    missionAdapter.notifyItemChanged(position);
                }
                updateRedDot();
            }
        });
    }

    // ==================== 生命周期 ====================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString(ARG_ROOM_ID);
            missionType = args.getInt(ARG_TYPE);
        }
    }

    /**
     * Arguments are stored in a Bundle so roomId and type survive the fragment being recreated;
     * onAttach reads them back.
     */
    public static AlvoVanFragment newInstance(String roomId, int type) {
        AlvoVanFragment fragment = new AlvoVanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_ID, roomId);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }
}
