package com.welvidor.natives.ivp.mission;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMissionResponse;
import com.welvidor.natives.ivp.sdk.R;

import api2.RequestParams;
import app.api.LiveApi;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import base.BaseFragment;
import chat.callback.OnCountChangeListener;
import http.RtHttpClient;

/**
 * The festival tab of the room mission dialog: lists the running festival task's missions and
 * claims a mission's reward (status 1) by its index, as the task assistant's festival dialog does.
 */
public class FestivalMissionFragment extends BaseFragment implements OnCountChangeListener {

    public static final String ARG_ROOM_ID = "roomId";
    /** ACIDs of the festival task list and of its reward claim: the task assistant's festival calls (FestivalDialogFragment). */
    public static final int ACID_FESTIVAL_TASKS = 2161;
    public static final int ACID_FESTIVAL_REWARD = 2162;

    public String roomId;
    public int taskId;
    public MissionFestivalAdapter adapter;

    public static FestivalMissionFragment newInstance(String roomId) {
        FestivalMissionFragment fragment = new FestivalMissionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_festival_mission;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString(ARG_ROOM_ID);
        }
        RecyclerView recycler = view.findViewById(R.id.recycler);
        adapter = new MissionFestivalAdapter(this);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        loadMissions();
    }

    private void loadMissions() {
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchHotTopics(RequestParams.festivalTaskParams(UserSession.getUidOrDefault()), ACID_FESTIVAL_TASKS)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<FestivalMissionResponse>() {
                    @Override
                    public void onNext(FestivalMissionResponse response) {
                        taskId = response.getTaskId();
                        if (response.getList() != null) {
                            adapter.setNewData(response.getList());
                        }
                    }
                });
    }

    /** Called by the adapter with the row position and the mission's index in the task. */
    @Override
    public void onPairChanged(int position, int taskIndex) {
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchEventEntry(RequestParams.festivalRewardParams(UserSession.getUidOrDefault(), taskId, taskIndex), ACID_FESTIVAL_REWARD)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(Object response) {
                        // a claim refused comes as an error; taken, the list shows the mission obtained
                        loadMissions();
                    }
                });
    }
}
