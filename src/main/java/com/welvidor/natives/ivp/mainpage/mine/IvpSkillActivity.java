/*
 * Lists the current user's skills in a vertical list and lets the user open, activate or upgrade
 * them. initIntent keeps the roomId extra, and initView builds the adapter over dataList with this
 * activity as its click listener. initEvent starts loadSkills, which replaces the list with the
 * server's and pads short lists with a placeholder row. Activating skill "3" goes through
 * requestWizard, and any other skill goes through upgradeSkill, which reloads the list on success.
 * Every request is bound to the DESTROY event, and onDestroy stops the adapter's countdown.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillBean;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillListResponse;
import com.welvidor.natives.ivp.common.bean.mainpage.WizardBeanResponse;
import com.welvidor.natives.ivp.mainpage.mine.adapter.SkillAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;

import app.network2.ErrorHandlingObserver;

import http.RtHttpClient;

import app.api.LiveApi;

import app.core.ToastUtil;

import listener.SkillActionListener;

import app.util2.DialogUtils2;

import base.BaseListActivity;

import api2.RequestParams;

/**
 * Registered under this route path, so it can be opened through ARouter by path as well as
 * directly.
 */
@Route(path = "/app/activity/skill")
public class IvpSkillActivity extends BaseListActivity implements SkillActionListener {

    /**
     * Starts empty, but getStringExtra returns null when the extra is missing, so after initIntent
     * roomId may be null; it is passed unchanged to the detail screen.
     */
    public String roomId = "";

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_skill;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        roomId = getIntent().getStringExtra("roomId");
    }

    @Override
    public void initView() {
        // dataList and adapter are inherited fields; loadSkills later replaces dataList with the
        // response list and hands it to the adapter with setNewData.
        dataList = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        adapter = new SkillAdapter(dataList);
        adapter.setListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the skill list with request id 2355, showing the loading indicator from subscription
     * until the stream ends, whether it succeeds or fails.
     */
    public void loadSkills() {
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchSeatState(RequestParams.getSkillListParams(), 2355)
                        .doOnSubscribe(subscription -> showLoading())
                        .doOnTerminate(() -> hideLoading())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<SkillListResponse>() {
                    @Override
                    public void onNext(SkillListResponse skillListResponse) {
                        // An empty response returns early and keeps whatever rows are already
                        // shown.
                        if (skillListResponse.getList().isEmpty()) {
                            return;
                        }
                        dataList = skillListResponse.getList();
                        // Only a single-row list reaches here. A lone skill at level "0" with
                        // status "0" is flagged to show how to upgrade, then a placeholder row
                        // whose name and description are both the wait text is appended, so one
                        // server row becomes two rows.
                        if (dataList.size() <= 1) {
                            if (dataList.size() == 1 && dataList.get(0).getLevel().equals("0") && dataList.get(0).getStatus()
                                    .equals("0")) {
                                dataList.get(0).setShowHowToUpgrade(true);
                            }
                            SkillBean skillBean = new SkillBean();
                            skillBean.setName(getResources().getString(R.string.imi_skill_name_wait));
                            skillBean.setDesc(getResources().getString(R.string.imi_skill_name_wait));
                            skillBean.setLevel("0");
                            dataList.add(skillBean);
                        }

                        // The response-wide gift count is copied onto every row, the placeholder
                        // included, so each row can read it from its own bean.
                        for (SkillBean bean : dataList) {
                            bean.setSkillGiftOneNum(skillListResponse.getSkillGiftOneNum());
                        }

                        adapter.setNewData(dataList);
                    }
                });
    }

    @Override
    public void initEvent() {
        loadSkills();
    }

    @Override
    public void onSkillClick(SkillBean skillBean) {
        // Opens the detail screen for the tapped skill, passing along the roomId from the
        // launching Intent.
        IvpSkillDetailActivity.start(this, skillBean, roomId);
    }

    @Override
    public void onActivateClick(String skillId, String skillLevel) {
        // skill type "3" is handled by the wizard request
        if (skillId.equals("3")) {
            requestWizard();
        } else {
            upgradeSkill(skillId, skillLevel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null-checked because it is assigned only in initView.
        if (adapter != null) {
            adapter.cancelCountdown();
        }
    }

    /** The skill activation / upgrade request. */
    public static final int ACID_SKILL_UPGRADE = 2356;

    /**
     * Activates or upgrades the skill of the given type to the given level; the server's message
     * is shown and the list is reloaded so the row shows the new state.
     */
    public void upgradeSkill(String skillId, String skillLevel) {
        // The request body is the common params plus skillType and level, sent with request id
        // ACID_SKILL_UPGRADE.
        java.util.HashMap<String, Object> params = RequestParams.create();
        params.put("skillType", skillId);
        params.put("level", skillLevel);
        RtHttpClient.getInstance()
                .setObservable(app.api.ShowApi.fetchShowDetail(params, ACID_SKILL_UPGRADE)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<org.json.JSONObject>() {
                    @Override
                    public void onNext(org.json.JSONObject response) {
                        String message = response.optString("message");
                        // optString yields an empty string when the response has no message, so no
                        // toast is shown then; the list is reloaded either way.
                        if (!message.isEmpty()) {
                            ToastUtil.showToast(IvpSkillActivity.this, message);
                        }
                        loadSkills();
                    }
                });
    }

    public void requestWizard() {
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchRoomCover(RequestParams.getWizardParams(), 2361)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<WizardBeanResponse>() {
                    @Override
                    public void onNext(WizardBeanResponse response) {
                        // Only result 1 shows the server message in a dialog and gives the first
                        // row whose skillType is "3" a nextTime of 86399 before redrawing; any
                        // other result just toasts the message.
                        if (response.getResult() == 1) {
                            DialogUtils2.showMessageNoTitle(IvpSkillActivity.this,
                                    response.getMessage(), R.string.imi_positive_btn_text_known, null);
                            for (SkillBean bean : dataList) {
                                if (bean.getSkillType().equals("3")) {
                                    bean.setNextTime(86399);
                                    adapter.notifyDataSetChanged();
                                    // Only the first matching row is updated, and the adapter is
                                    // notified once.
                                    break;
                                }
                            }
                            return;
                        }

                        ToastUtil.showToast(IvpSkillActivity.this, response.getMessage());
                    }
                });
    }
}
